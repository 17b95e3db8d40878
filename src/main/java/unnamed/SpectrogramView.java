package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/**
 * FFT magnitudes over time: each buffer adds a column of colour at the right, and older ones
 * scroll left.
 */
public class SpectrogramView extends VisualizerView
{
	/* History */
	private static final int columns = 256;
	private int[] pixels = new int[0];
	private Bitmap bitmap = null;
	private final Rect bounds = new Rect();

	public SpectrogramView(Context context, AudioSettings audioSettings)
	{
		super(context, audioSettings);
	}

	@Override protected void onSamples()
	{
		double[] db = magnitudes();
		int rows = db.length;
		if (pixels.length != columns * rows)
		{
			pixels = new int[columns * rows];
			bitmap = Bitmap.createBitmap(columns, rows, Bitmap.Config.ARGB_8888);
		}
		for (int row = 0; row < rows; row++)
		{
			int rowStart = row * columns;
			System.arraycopy(pixels, rowStart + 1, pixels, rowStart, columns - 1);
			// dark blue at the floor of the scale up to yellow at full scale
			double level = Math.max(0, 1 - db[rows - 1 - row] / floorDb);
			pixels[rowStart + columns - 1] = Color.rgb((int) (255 * level),
					(int) (255 * level * level), (int) (160 * (1 - level)));
		}
		bitmap.setPixels(pixels, 0, columns, 0, 0, columns, rows);
	}

	@Override protected void onDraw(Canvas canvas)
	{
		if (bitmap == null)
			return;
		bounds.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(bitmap, null, bounds, paint);
	}
}
