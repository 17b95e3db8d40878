package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

/**
 * Stand-in for the support library's alert dialog and its builder er.a, which are not served as
 * usable jars. They hand on to the framework's AlertDialog.
 */
public class er extends AlertDialog
{
	er(Context context)
	{
		super(context);
	}

	/* Builder */
	public static class a
	{
		private final er dialog;

		public a(Context context)
		{
			dialog = new er(context);
		}

		public void a(CharSequence title)
		{
			dialog.setTitle(title);
		}

		public void a(int message)
		{
			dialog.setMessage(dialog.getContext().getString(message));
		}

		public void a(CharSequence text, DialogInterface.OnClickListener listener)
		{
			dialog.setButton(BUTTON_POSITIVE, text, listener);
		}

		public void b(CharSequence text, DialogInterface.OnClickListener listener)
		{
			dialog.setButton(BUTTON_NEGATIVE, text, listener);
		}

		public void b(int layout)
		{
			dialog.setView(LayoutInflater.from(dialog.getContext()).inflate(layout, null));
		}

		public er b()
		{
			return dialog;
		}
	}
}
