/*
 * A Parcelable pair of two strings, written as fields 1 and 2 between a header call and a closing
 * call. Its CREATOR comes from bv4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringPair extends e1 {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new bv4((byte) 12);
    public final String first;
    public final String second;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned by O is handed back to Q after both fields are written, so the two
        // fields sit between those calls.
        int header = kc0.O(dest, 20293);
        kc0.E(dest, 1, this.first);
        kc0.E(dest, 2, this.second);
        kc0.Q(dest, header);
    }

    public ParcelableStringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
