/*
 * Parcelable link made of a key, a URL, an optional IBinder and an extras bundle. writeToParcel
 * writes the key, the URL, a presence byte, the binder when present, and then the bundle. The
 * Parcel constructor reads them back in the same order, so changing one side means changing the
 * other.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ServiceLink implements Parcelable {
    /**
     * Android uses this static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<ServiceLink> CREATOR = new ParcelableWriter((byte) 15);

    public final String key;

    public final String url;

    public final IBinder binder;

    public final Bundle extras;

    public ServiceLink(String key, String url, IBinder binder) {
        Objects.requireNonNull(key, "key cannot be null");
        this.key = key;
        Objects.requireNonNull(url, "url cannot be null");
        this.url = url;
        this.binder = binder;
        // Links built directly always start with the shared empty bundle.
        this.extras = Bundle.EMPTY;
    }

    public ServiceLink(Parcel in) {
        String key = in.readString();
        Objects.requireNonNull(key);
        this.key = key;
        String url = in.readString();
        Objects.requireNonNull(url);
        this.url = url;
        // The presence byte lets a null binder survive the round trip. Writing 0 reads back as
        // null.
        if (in.readByte() != 0) {
            this.binder = in.readStrongBinder();
        } else {
            this.binder = null;
        }
        Bundle bundle = in.readBundle(ServiceLink.class.getClassLoader());
        // A bundle that reads back as null falls back to Bundle.EMPTY, so extras is never null.
        this.extras = bundle != null ? bundle : Bundle.EMPTY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(key);
        out.writeString(url);
        if (binder != null) {
            out.writeByte((byte) 1);
            out.writeStrongBinder(binder);
        } else {
            out.writeByte((byte) 0);
        }
        out.writeBundle(extras);
    }
}
