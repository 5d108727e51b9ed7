/*
 * Both methods delegate: createFromParcel hands the parcel to SMBFileItem's own parcel
 * constructor, which sets the read order, and newArray returns an array of nulls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.mo.tokyoman.playfile.util.SMBFileItem;

/**
 * Rebuilds an SMBFileItem from its parcel (name, path and file flag; no SmbFile).
 */
public class SMBFileItemCreator implements Parcelable.Creator<SMBFileItem> {

    @Override
    public SMBFileItem createFromParcel(Parcel parcel) {
        return new SMBFileItem(parcel);
    }

    @Override
    public SMBFileItem[] newArray(int size) {
        return new SMBFileItem[size];
    }
}
