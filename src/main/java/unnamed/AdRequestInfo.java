package unnamed;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@bpu public final class AdRequestInfo
{
	public JSONObject json;
	public abf adResponse;
	public yu adConfig;
	public List<String> keywords;
	public boolean testMode;
	public Bundle requestExtras;
	public aat targeting;
	public kk.a adLoaderBuilder;
	public Location location;
	public String contentUrl;
	public Bundle extras;
	public String adUnitId;

    /* Constructor */
	public AdRequestInfo()
	{
		// Only json and keywords start non-null; every other field stays null until it is
		// assigned.
		this.json = new JSONObject();
		this.keywords = new ArrayList<>();
	}
}
