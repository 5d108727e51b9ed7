/*
 * Both methods delegate: ServerItem's parcel constructor reads the fields back in its own order,
 * and newArray returns an array of nulls for the caller to fill.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.mo.tokyoman.playfile.util.ServerItem;

/**
 * Rebuilds a ServerItem, credentials included, from its parcel.
 */
public class ServerItemCreator implements Parcelable.Creator<ServerItem> {

    @Override
    public ServerItem createFromParcel(Parcel parcel) {
        return new ServerItem(parcel);
    }

    @Override
    public ServerItem[] newArray(int size) {
        return new ServerItem[size];
    }
}
