package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner: it shows and hides the layout's placeholder view, which
 * has nothing to refresh, pause or resume.
 */
public class BannerAdController
{
	private final Activity activity;
	private View banner;

	public BannerAdController(Activity activity)
	{
		this.activity = activity;
	}

	/* Load */
	public void load(int viewId)
	{
		banner = activity.findViewById(viewId);
		banner.setVisibility(View.VISIBLE);
	}

	/* Hide */
	public void hide()
	{
		banner.setVisibility(View.GONE);
	}

	/* Placeholder Only */
	public void refresh()
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}
}
