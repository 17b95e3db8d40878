package unnamed;

/**
 * Stand-in for the ad library's type of AdRequestInfo's field for the ad targeting; nothing uses its members.
 */
public class AdTargeting
{
}
