package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Stand-in for the library's parcel reader. Each field, and the object itself, is a header int
 * (the low 16 bits hold the id), then its size in bytes as an int, then its data.
 */
public final class SafeParcelReader
{
	/* Object Header */
	// Reads the object's header and returns the position where the object ends.
	public static int readObjectHeader(Parcel parcel)
	{
		parcel.readInt();
		int size = parcel.readInt();
		return parcel.dataPosition() + size;
	}

	/* Skip Field */
	public static void skipUnknownField(Parcel parcel, int header)
	{
		int size = parcel.readInt();
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	/* String Field */
	public static String createString(Parcel parcel, int header)
	{
		int size = parcel.readInt();
		int end = parcel.dataPosition() + size;
		String value = parcel.readString();
		parcel.setDataPosition(end);
		return value;
	}

	/* End Check */
	public static void ensureAtEnd(Parcel parcel, int end)
	{
		if (parcel.dataPosition() != end)
			throw new BadParcelableException("Read ended at " + parcel.dataPosition() + ", not at " + end);
	}
}
