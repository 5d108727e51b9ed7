/*
 * Parcelable creator that restores LockPatternView.SavedState from a Parcel and allocates
 * SavedState arrays, so the view's saved state can pass through Android's parceling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import haibison.android.lockpattern.widget.LockPatternView;

public final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		return createSavedState(source);
	}
	
	@Override
	public Object[] newArray(int size) {
		return createSavedStateArray(size);
	}
	
	public LockPatternView.SavedState createSavedState(Parcel parcel) {
		return new LockPatternView.SavedState(parcel);
	}
	
	public LockPatternView.SavedState[] createSavedStateArray(int size) {
		// Every array slot starts as null.
		return new LockPatternView.SavedState[size];
	}
}
