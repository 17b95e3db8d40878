package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The spectrum of the latest buffer in logarithmically spaced bands from 20 Hz up, as bars.
 */
public class SpectrumView extends VisualizerView
{
	/* Bands */
	private static final int bands = 32;
	private static final double lowestFrequency = 20;

	public SpectrumView(Context context, AudioSettings audioSettings)
	{
		super(context, audioSettings);
	}

	@Override protected void onDraw(Canvas canvas)
	{
		double[] db = magnitudes();
		double binWidth = audioSettings.getSampleRate() / (2.0 * db.length);
		double ratio = db.length * binWidth / lowestFrequency;
		float barWidth = getWidth() / (float) bands;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.CYAN);
		for (int band = 0; band < bands; band++)
		{
			int low = (int) (lowestFrequency * Math.pow(ratio, (double) band / bands) / binWidth);
			int high = (int) (lowestFrequency * Math.pow(ratio, (band + 1.0) / bands) / binWidth);
			// a band narrower than a bin still shows the bin it starts in
			double level = floorDb;
			for (int k = low; k < Math.max(high, low + 1) && k < db.length; k++)
				level = Math.max(level, db[k]);
			canvas.drawRect(band * barWidth + 1, (float) (getHeight() * level / floorDb),
					(band + 1) * barWidth - 1, getHeight(), paint);
		}
	}
}
