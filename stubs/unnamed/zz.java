package unnamed;

/**
 * Stand-in for the library's holder of one string, which StringHolderCreator builds.
 */
public final class zz
{
	public final String a;

	public zz(String a)
	{
		this.a = a;
	}
}
