/*
 * Round-trips two library types through a Parcel: BackStackState's arrays and counts must come
 * back intact, and StringHolderCreator must pick the string out of field 2 while skipping other
 * fields in a hand-built layout.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest
{
	/* Back Stack State */
	@Test
	public void backStackStateSurvivesAParcel()
	{
		BackStackState state = new BackStackState();
		state.entries = new BackStackEntry[] {new BackStackEntry(), new BackStackEntry()};
		state.ids = new int[] {4, 9, 2};
		state.states = new StateEntry[] {new StateEntry()};
		state.selectedIndex = 1;
		state.count = 3;
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// Rewinds so that reading starts at the first byte written.
		parcel.setDataPosition(0);
		BackStackState copy = BackStackState.CREATOR.createFromParcel(parcel);
		assertEquals(2, copy.entries.length);
		assertArrayEquals(new int[] {4, 9, 2}, copy.ids);
		assertEquals(1, copy.states.length);
		assertEquals(1, copy.selectedIndex);
		assertEquals(3, copy.count);
	}

	/* String Holder */
	// A header with the id and a size that end() fills in; returns where the data starts.
	private static int begin(Parcel parcel, int id)
	{
		parcel.writeInt(id);
		// A placeholder size, which end() patches once the data's length is known.
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	private static void end(Parcel parcel, int start)
	{
		int end = parcel.dataPosition();
		// The size int sits just before start; for example, one writeInt leaves end - start = 4.
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	private static String holderOf(boolean withString)
	{
		Parcel parcel = Parcel.obtain();
		int object = begin(parcel, 0x4F45);
		// Field 7 holds an int that the reader must step over by its size.
		int other = begin(parcel, 7);
		parcel.writeInt(12345);
		end(parcel, other);
		if (withString)
		{
			int field = begin(parcel, 2);
			parcel.writeString("held");
			end(parcel, field);
		}
		end(parcel, object);
		parcel.setDataPosition(0);
		return ((StringHolder) new StringHolderCreator().createFromParcel(parcel)).value;
	}

	@Test
	public void stringHolderReadsFieldTwoPastOthers()
	{
		assertEquals("held", holderOf(true));
		// With no field 2, the value stays null.
		assertNull(holderOf(false));
		assertEquals(3, new StringHolderCreator().newArray(3).length);
	}
}
