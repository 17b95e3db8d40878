package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the fragment library's saved state entry, which BackStackState writes as a typed array.
 * No caller reads anything from it, so it holds nothing.
 */
final class StateEntry implements Parcelable
{
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
	}

	public static final Creator<StateEntry> CREATOR = new Creator<StateEntry>()
	{
		@Override
		public StateEntry createFromParcel(Parcel source)
		{
			return new StateEntry();
		}

		@Override
		public StateEntry[] newArray(int size)
		{
			return new StateEntry[size];
		}
	};
}
