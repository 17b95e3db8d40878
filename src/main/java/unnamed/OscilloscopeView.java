/*
 * Traces every sample of the latest buffer as one stroked path, with the first sample on the left
 * edge and the last on the right.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The latest buffer as a waveform across the view.
 */
public class OscilloscopeView extends VisualizerView
{
	private final Path path = new Path();

	public OscilloscopeView(Context context, AudioSettings audioSettings)
	{
		super(context, audioSettings);
	}

	@Override protected void onDraw(Canvas canvas)
	{
		float width = getWidth();
		float middle = getHeight() / 2f;
		path.rewind();
		for (int i = 0; i < samples.length; i++)
		{
			float x = width * i / (samples.length - 1);
			// Full positive scale maps to the top and zero to the middle, so a half-scale sine
			// peaks a quarter of the way down.
			float y = middle * (1 - samples[i] / 32768f);
			if (i == 0)
				path.moveTo(x, y);
			else
				path.lineTo(x, y);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GREEN);
		canvas.drawPath(path, paint);
	}
}
