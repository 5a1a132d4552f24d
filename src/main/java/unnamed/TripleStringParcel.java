/*
 * Carries three strings through a Parcel as fields 1, 2 and 3, written between beginObject and
 * endObject. CREATOR is a ParcelCreator of kind 20.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TripleStringParcel extends ParcelableBase {
  public static final Parcelable.Creator<TripleStringParcel> CREATOR = new ParcelCreator((byte) 20);
  public final String first;
  public final String second;
  public final String third;

  public TripleStringParcel(String str, String str2, String str3) {
    this.first = str;
    this.second = str2;
    this.third = str3;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int header = ParcelWriter.beginObject(dest, 20293);
    ParcelWriter.writeString(dest, 1, this.first);
    ParcelWriter.writeString(dest, 2, this.second);
    ParcelWriter.writeString(dest, 3, this.third);
    // endObject takes the header returned by beginObject, so the two calls must bracket the field
    // writes.
    ParcelWriter.endObject(dest, header);
  }
}
