package unnamed;

/**
 * Stand-in for the ad library's type of AdRequestInfo's field for the ad response; nothing uses its members.
 */
public class AdResponse
{
}
