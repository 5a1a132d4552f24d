/*
 * Holds three booleans, given directly or copied from a ParamSpecBase, and writes them to a Parcel
 * inside one ParcelWriter-framed object. They use field ids 2, 3 and 4 in that order, and no field
 * 1 is written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final public class FlagsParcelable extends ParcelableBase {
    final public static Parcelable.Creator<FlagsParcelable> CREATOR = new CreatorFactory((byte)29);
    final public boolean flagOne; final public boolean flagTwo; final public boolean flagThree;

    public FlagsParcelable(boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
    }

    public FlagsParcelable(ParamSpecBase flags) {
        // The three primitive flags are copied here, so later changes to the spec do not reach
        // this object.
        this(flags.flagOne, flags.flagTwo, flags.flagThree);
    }

    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        // Each flag is written as an int, 1 for true and 0 for false.
        dest.writeInt(this.flagOne ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(this.flagTwo ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 4, 4);
        dest.writeInt(this.flagThree ? 1 : 0);
        ParcelWriter.endObject(dest, header);
    }
}
