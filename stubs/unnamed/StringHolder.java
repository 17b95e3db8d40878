package unnamed;

/**
 * Stand-in for the library's holder of one string, which StringHolderCreator builds.
 */
public final class StringHolder
{
	public final String value;

	public StringHolder(String value)
	{
		this.value = value;
	}
}
