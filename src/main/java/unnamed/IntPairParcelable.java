/*
 * Parcelable holding two ints, written as a header-framed block under field ids 1 and 2, each
 * declared four bytes long, and read back through CreatorFactory kind 27.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntPairParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntPairParcelable> CREATOR = new CreatorFactory((byte) 27);
    public final int first;
    public final int second;

    public IntPairParcelable(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.second);

        // Closes the header opened at beginHeader after both fields are written.
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
