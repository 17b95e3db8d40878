/*
 * Parcelable snapshot of entries, ids, states, a selected index and a count. CREATOR rebuilds it
 * through the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class BackStackState implements Parcelable
{
	int count;
	StateEntry[] states;
	/**
	 * Only the no-argument constructor keeps this -1. The Parcel constructor overwrites it.
	 */
	int selectedIndex = -1;
	BackStackEntry[] entries;
	int[] ids;

	public BackStackState()
	{
	}

	public BackStackState(Parcel in)
	{
		this.entries = in.createTypedArray(BackStackEntry.CREATOR);
		this.ids = in.createIntArray();
		this.states = in.createTypedArray(StateEntry.CREATOR);
		this.selectedIndex = in.readInt();
		this.count = in.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the read order in the Parcel constructor, or the fields come
		// back misread.
		dest.writeTypedArray(this.entries, flags);
		dest.writeIntArray(this.ids);
		dest.writeTypedArray(this.states, flags);
		dest.writeInt(this.selectedIndex);
		dest.writeInt(this.count);
	}

	public static final Creator<BackStackState> CREATOR = new Creator<BackStackState>()
	{
		@Override
		public BackStackState createFromParcel(Parcel source)
		{
			return new BackStackState(source);
		}

		@Override
		public BackStackState[] newArray(int size)
		{
			return new BackStackState[size];
		}
	};
}
