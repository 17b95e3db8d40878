package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the fragment library's back stack entry, which BackStackState writes as a typed array.
 * No caller reads anything from it, so it holds nothing.
 */
final class BackStackEntry implements Parcelable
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

	public static final Creator<BackStackEntry> CREATOR = new Creator<BackStackEntry>()
	{
		@Override
		public BackStackEntry createFromParcel(Parcel source)
		{
			return new BackStackEntry();
		}

		@Override
		public BackStackEntry[] newArray(int size)
		{
			return new BackStackEntry[size];
		}
	};
}
