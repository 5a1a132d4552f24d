/*
 * Parcelable holding a version int and a byte payload, written as a two-field block and read back
 * through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBlob extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableBlob> CREATOR = new ParcelableWriter((byte) 0);
    public final byte[] payload;
    public final int version;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position from beginHeader must reach finishHeader after every field is written;
        // field 1 is declared as 4 bytes for the int.
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeByteArray(parcel, 2, this.payload);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }

    public ParcelableBlob(byte[] payload, int version) {
        this.version = version;
        this.payload = payload;
    }
}
