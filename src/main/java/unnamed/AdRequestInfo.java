/*
 * Plain mutable holder for ad request data. Its constructor only creates an empty JSON object and
 * keyword list, leaving every other field null or false.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@bpu public final class AdRequestInfo
{
	public JSONObject json;
	public AdResponse adResponse;
	public AdConfig adConfig;
	public List<String> keywords;
	public boolean testMode;
	public Bundle requestExtras;
	public AdTargeting targeting;
	public AdLoader.Builder adLoaderBuilder;
	public Location location;
	public String contentUrl;
	public Bundle extras;
	public String adUnitId;

	/* Constructor */
	public AdRequestInfo()
	{
		this.json = new JSONObject();
		this.keywords = new ArrayList<>();
	}
}
