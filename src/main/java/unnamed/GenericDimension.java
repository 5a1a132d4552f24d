/*
 * An immutable width/height pair that sorts by width and then by height, is equal to another pair
 * only when both values match, and can be written into an Android Parcel. Writing frames the two
 * ints between a start call and a finish call on DelayFunction, with a numbered field header
 * before each int; the CREATOR is a ParcelableWriter built with its own tag byte.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenericDimension extends ParcelableBase implements Comparable {
    public static final Parcelable.Creator<GenericDimension> CREATOR = new ParcelableWriter((byte) 12);
    public final int height;
    public final int width;

    public GenericDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        GenericDimension genericDimension = (GenericDimension) obj;
        int ownWidth = this.width;
        int otherWidth = genericDimension.width;
        if (ownWidth < otherWidth) {
            return -1;
        }
        // The less-than case has already returned, so this test holds only when the widths are
        // equal; a larger width skips it and returns 1. Example: (3,5) against (3,7) gives -1, and
        // (4,1) against (3,9) gives 1.
        if (ownWidth <= otherWidth) {
            int ownHeight = this.height;
            int otherHeight = genericDimension.height;
            if (ownHeight < otherHeight) {
                return -1;
            }
            if (ownHeight <= otherHeight) {
                return 0;
            }
        }
        return 1;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof GenericDimension) {
            GenericDimension genericDimension = (GenericDimension) obj;
            int ownWidth = this.width;
            int otherWidth = genericDimension.width;
            // Together, the two comparisons mean the widths are equal; the height test below works
            // the same way.
            if (ownWidth >= otherWidth && ownWidth <= otherWidth) {
                int ownHeight = this.height;
                int otherHeight = genericDimension.height;
                if (ownHeight >= otherHeight && ownHeight <= otherHeight) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Example: (2,3) hashes to 2*31+3 = 65; large widths wrap around silently on int overflow.
        return (this.width * 31) + this.height;
    }

    public final String toString() {
        int w = this.width;
        int h = this.height;
        StringBuilder sb = new StringBuilder(17);
        sb.append("GenericDimension(");
        sb.append(w);
        sb.append(", ");
        sb.append(h);
        sb.append(")");
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishObjectHeader after both fields
        // are written.
        int headerStart = DelayFunction.beginObjectHeader(parcel, 20293);
        // Field 1 is the width and field 2 is the height, each with a length of 4, the size of one
        // int.
        DelayFunction.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.width);
        DelayFunction.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.height);
        DelayFunction.finishObjectHeader(parcel, headerStart);
    }
}
