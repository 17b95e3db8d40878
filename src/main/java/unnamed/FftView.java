/*
 * Plots the spectrum from magnitudes() as one stroked path, recomputed on every draw, and labels
 * the strongest bin's frequency at the top left.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Locale;

/**
 * The magnitude spectrum (dB) of the latest buffer over a linear frequency axis, and its peak.
 */
public class FftView extends VisualizerView
{
	private final Path path = new Path();

	public FftView(Context context, AudioSettings audioSettings)
	{
		super(context, audioSettings);
	}

	@Override protected void onDraw(Canvas canvas)
	{
		double[] db = magnitudes();
		int peak = 0;
		path.rewind();
		for (int k = 0; k < db.length; k++)
		{
			float x = (float) getWidth() * k / db.length;
			// 0 dB lands on the top edge and the -96 dB floor on the bottom edge.
			float y = (float) (getHeight() * db[k] / floorDb);
			if (k == 0)
				path.moveTo(x, y);
			else
				path.lineTo(x, y);
			// The strict comparison keeps the lowest bin when levels tie.
			if (db[k] > db[peak])
				peak = k;
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.CYAN);
		canvas.drawPath(path, paint);
		// Each bin spans sampleRate / n Hz, so bin 42 of 2048 at 44100 Hz gives 904.4, shown as
		// 904.
		double peakFrequency = (double) peak * audioSettings.getSampleRate() / samples.length;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawText(String.format(Locale.US, "Peak %.0f Hz", peakFrequency), 0, -paint.ascent(), paint);
	}
}
