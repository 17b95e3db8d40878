package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringHolderCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		// Fields are read until the end position. Any field id other than 2 is skipped, and str
		// stays null if no id 2 field appears.
		int end = SafeParcelReader.readObjectHeader(parcel);
		String str = null;
		while (parcel.dataPosition() < end)
		{
			int header = parcel.readInt();
			// the low 16 bits of the header hold the field id
			switch (0xFFFF & header)
			{
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
					break;
				case 2:
					str = SafeParcelReader.createString(parcel, header);
					break;
			}
		}
		SafeParcelReader.ensureAtEnd(parcel, end);
		return new StringHolder(str);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new StringHolder[size];
	}
}
