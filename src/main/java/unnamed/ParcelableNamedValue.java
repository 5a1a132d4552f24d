/*
 * Parcelable pairing a string with an int; writeToParcel writes them as fields 1 and 2 inside an
 * object header, and a CreatorFactory of kind 17 serves as its CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableNamedValue
        extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableNamedValue> CREATOR = new CreatorFactory((byte) 17);
    public final int code;
    public final String text;

    public ParcelableNamedValue(String text, int code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginObjectHeader must reach finishObjectHeader after the last field, so
        // every field is written between the two calls.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.text);
        // The int gets an explicit header for field 2 before its raw value, whereas writeString
        // takes field 1's number itself.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
