/*
 * Parcelable creator that rebuilds LockPatternView.Cell objects from a Parcel and allocates typed
 * Cell arrays when cells are unparceled.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import haibison.android.lockpattern.widget.LockPatternView;

public final class CellCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return createCell(source);
	}
	
	@Override
	public Object[] newArray(int size) {
		return createCellArray(size);
	}
	
	public LockPatternView.Cell createCell(Parcel source) {
		return new LockPatternView.Cell(source);
	}
	
	public LockPatternView.Cell[] createCellArray(int size) {
		// Every element starts as null.
		return new LockPatternView.Cell[size];
	}
}
