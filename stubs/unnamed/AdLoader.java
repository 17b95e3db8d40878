package unnamed;

/**
 * Stand-in for the ad library's ad loader, whose Builder types a field of AdRequestInfo; nothing
 * uses their members.
 */
public class AdLoader
{
	public static class Builder
	{
	}
}
