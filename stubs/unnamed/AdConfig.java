package unnamed;

/**
 * Stand-in for the ad library's type of AdRequestInfo's field for the ad configuration; nothing uses its members.
 */
public class AdConfig
{
}
