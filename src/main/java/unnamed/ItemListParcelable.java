/*
 * Parcelable wrapping a list, written as field 1 inside a header block; CREATOR rebuilds instances
 * through a ParcelableWriter tagged 25.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// Parcelable holder for a list of items
public final class ItemListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ItemListParcelable> CREATOR = new ParcelableWriter((byte)25);
    public final ArrayList items;

    public ItemListParcelable(ArrayList items) {
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The marker returned here must be passed to finishHeader after the field writes.
        int marker = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeList(out, 1, items);
        ParcelWriter.finishHeader(out, marker);
    }
}
