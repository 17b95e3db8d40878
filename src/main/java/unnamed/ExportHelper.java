package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Screenshot export: the activity's whole window as a PNG in the device's pictures folder.
 */
public final class ExportHelper
{
	/* Export Screenshot */
	// Writes the window's drawing cache, which UtilityLauncher turns on, and toasts the outcome.
	public static void exportScreenshot(Activity activity)
	{
		View window = activity.getWindow().getDecorView().getRootView();
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				activity.getTitle() + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".png");
		String message;
		try
		{
			file.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(file))
			{
				window.getDrawingCache().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			message = "Saved " + file.getAbsolutePath();
		}

		catch (Exception ex)
		{
			message = "Export failed: " + ex;
		}
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}
