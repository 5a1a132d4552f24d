/*
 * Carries a status code, a message and a details string, and writes them to an Android Parcel as
 * one framed object with numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatus extends ParcelableBase {
	public static final Parcelable.Creator<ParcelableStatus> CREATOR;
	public final int statusCode;
	public final String statusMessage;
	public final String details;

	static {
		CREATOR = new ParcelCreator((byte)1);
	}

	public ParcelableStatus(int statusCode, String statusMessage, String details) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
		this.details = details;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// The value beginObject returns must be passed to endObject after the last field, which
		// closes the object.
		int header = ParcelWriter.beginObject(parcel, 20293);
		// Field 1 is declared with size 4 because it holds one int, written right after its
		// header.
		ParcelWriter.writeFieldHeader(parcel, 1, 4);
		parcel.writeInt(this.statusCode);
		ParcelWriter.writeString(parcel, 2, this.statusMessage);
		ParcelWriter.writeString(parcel, 3, this.details);
		ParcelWriter.endObject(parcel, header);
	}
}
