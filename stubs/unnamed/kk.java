package unnamed;

/**
 * Stand-in for the ad library's ad loader, whose builder kk.a types a field of AdRequestInfo;
 * nothing uses their members.
 */
public class kk
{
	public static class a
	{
	}
}
