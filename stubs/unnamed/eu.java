package unnamed;

/**
 * Stand-in for the support library's compat delegate. The framework draws vector drawables from
 * resources itself, so a(boolean) has nothing to turn on.
 */
public abstract class eu
{
	/* Vector Drawables */
	public static void a(boolean enabled)
	{
	}
}
