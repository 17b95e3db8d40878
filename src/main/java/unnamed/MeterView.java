/*
 * Sums squares and finds the largest magnitude over the whole buffer on each draw, then draws two
 * labelled bars, RMS above peak.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Locale;

/**
 * The RMS and peak level of the latest buffer in dBFS, as bars and as numbers.
 */
public class MeterView extends VisualizerView
{
	public MeterView(Context context, AudioSettings audioSettings)
	{
		super(context, audioSettings);
	}

	@Override protected void onDraw(Canvas canvas)
	{
		double sum = 0;
		int peak = 0;
		for (short sample : samples)
		{
			sum += sample * sample;
			peak = Math.max(peak, Math.abs(sample));
		}
		// A half-scale sine has RMS 0.354, about -9.0 dBFS, and peak 0.5, about -6.0; silence
		// gives log10(0) and is clamped to the floor.
		drawLevel(canvas, 0, "RMS", decibels(Math.sqrt(sum / samples.length) / 32768), Color.GREEN);
		drawLevel(canvas, 1, "Peak", decibels(peak / 32768.0), Color.YELLOW);
	}

	/* Level */
	private void drawLevel(Canvas canvas, int row, String name, double db, int colour)
	{
		float height = getHeight() / 4f;
		// The height is split into quarters: row 0 fills the second and row 1 the fourth, with
		// each label just above its bar.
		float top = height * (2 * row + 1);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(colour);
		canvas.drawRect(0, top, (float) (getWidth() * (1 - db / floorDb)), top + height, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(String.format(Locale.US, "%s %.1f dBFS", name, db), 0, top - paint.descent(), paint);
	}
}
