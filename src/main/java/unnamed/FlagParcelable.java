/*
 * Holds one boolean and writes it to a Parcel inside a ParcelWriter-framed object, under field id
 * 1.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagParcelable extends ParcelableBase {
    final public static Parcelable.Creator<FlagParcelable> CREATOR = new ParcelCreator((byte)18);
    final public boolean value;

    public FlagParcelable(boolean value) {
        this.value = value;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeFieldHeader(dest, 1, 4);
        // The flag is written as an int, 1 for true and 0 for false.
        dest.writeInt(this.value ? 1 : 0);
        ParcelWriter.endObject(dest, header);
    }
}
