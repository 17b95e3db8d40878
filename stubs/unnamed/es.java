package unnamed;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for the support library's activity base class, which is not served as a usable jar.
 * It hands on to the framework's Activity, and f() to the framework's ActionBar.
 */
public class es extends Activity
{
	/* Action Bar */
	public ActionBarHandle f()
	{
		return new ActionBarHandle(getActionBar());
	}

	// the support library's action bar calls that the activities make
	public static final class ActionBarHandle
	{
		private final ActionBar actionBar;

		ActionBarHandle(ActionBar actionBar)
		{
			this.actionBar = actionBar;
		}

		public void b(boolean showHome)
		{
			actionBar.setDisplayShowHomeEnabled(showHome);
		}

		public void a(int logo)
		{
			actionBar.setLogo(logo);
		}

		public void a(boolean useLogo)
		{
			actionBar.setDisplayUseLogoEnabled(useLogo);
		}

		public void a(CharSequence title)
		{
			actionBar.setTitle(title);
		}
	}
}
