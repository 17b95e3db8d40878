package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The base of every utility view: while audio runs, it reads the latest buffer once a buffer's
 * length of time and draws it again.
 */
public abstract class VisualizerView extends View
{
	// the bottom of every dB scale, below a 16-bit sample's smallest step
	protected static final double floorDb = -96;

	protected final AudioSettings audioSettings;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected short[] samples;

	/* Frame Loop */
	private final Runnable frame = new Runnable()
	{
		@Override public void run()
		{
			if (audioSettings.read(samples) > 0)
			{
				onSamples();
				redraw();
			}
			postDelayed(this, 1000L * samples.length / audioSettings.getSampleRate());
		}
	};

	public VisualizerView(Context context, AudioSettings audioSettings)
	{
		super(context);
		this.audioSettings = audioSettings;
		samples = new short[audioSettings.getBufferSize()];
		paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
		setBackgroundColor(Color.BLACK);
	}

	/* Reload */
	public void reload()
	{
		audioSettings.open();
		if (samples.length != audioSettings.getBufferSize())
			samples = new short[audioSettings.getBufferSize()];
		removeCallbacks(frame);
		post(frame);
	}

	/* Redraw */
	public void redraw()
	{
		invalidate();
	}

	// called with each new buffer
	protected void onSamples()
	{
	}

	@Override protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		removeCallbacks(frame);
	}

	/* Decibels */
	static double decibels(double level)
	{
		return Math.max(floorDb, 20 * Math.log10(level));
	}

	/* Spectrum */
	// dBFS of bins 0 to n/2 - 1 of the Hann-windowed buffer, whose size is a power of two
	protected double[] magnitudes()
	{
		int n = samples.length;
		double[] re = new double[n];
		double[] im = new double[n];
		for (int i = 0; i < n; i++)
			re[i] = samples[i] / 32768.0 * (0.5 - 0.5 * Math.cos(2 * Math.PI * i / n));
		fft(re, im);
		// the window halves a tone's amplitude: a full-scale tone reads 0 dB
		double[] db = new double[n / 2];
		for (int k = 0; k < db.length; k++)
			db[k] = decibels(4 * Math.hypot(re[k], im[k]) / n);
		return db;
	}

	/* FFT */
	// in place, iterative radix-2
	private static void fft(double[] re, double[] im)
	{
		int n = re.length;
		for (int i = 1, j = 0; i < n; i++)
		{
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1)
				j ^= bit;
			j |= bit;
			if (i < j)
			{
				double t = re[i]; re[i] = re[j]; re[j] = t;
				t = im[i]; im[i] = im[j]; im[j] = t;
			}
		}
		for (int length = 2; length <= n; length <<= 1)
		{
			double angle = -2 * Math.PI / length;
			for (int start = 0; start < n; start += length)
			{
				for (int k = 0; k < length / 2; k++)
				{
					double cos = Math.cos(angle * k);
					double sin = Math.sin(angle * k);
					int a = start + k;
					int b = a + length / 2;
					double tr = re[b] * cos - im[b] * sin;
					double ti = re[b] * sin + im[b] * cos;
					re[b] = re[a] - tr;
					im[b] = im[a] - ti;
					re[a] += tr;
					im[a] += ti;
				}
			}
		}
	}
}
