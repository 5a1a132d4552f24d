/*
 * Wraps an android Bundle as a Parcelable. writeToParcel writes the Bundle, the parcel constructor
 * reads it back, and CREATOR builds instances from a parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundle implements Parcelable {
    public final Bundle bundle;

    public ParcelableBundle(Parcel parcel, ClassLoader loader) {
        this(parcel.readBundle());
        // The class loader is set after reading, so later lookups inside the Bundle can resolve
        // the caller's classes; a null loader or null Bundle skips this.
        if (loader != null) {
            Bundle bundle = this.bundle;
            if (bundle != null) {
                bundle.setClassLoader(loader);
            }
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }

    public ParcelableBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public static final Parcelable.Creator<ParcelableBundle> CREATOR = new MultiCreator((byte) 6);
}
