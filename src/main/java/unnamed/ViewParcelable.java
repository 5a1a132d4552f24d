/*
 * Carries a View and a Map across a Parcel as binder-wrapped objects. The constructor unwraps each
 * IBinder through ObjectWrapper, and writeToParcel wraps both objects again and writes them as
 * fields 1 and 2 inside a single header.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.Map;

public final class ViewParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ViewParcelable> CREATOR = new CreatorFactory((byte) 5);
    public final Map map;
    public final View view;

    public ViewParcelable(IBinder iBinder, IBinder iBinder2) {
        this.view = (View) ObjectWrapper.unwrap(ObjectWrapper.asInterface(iBinder));
        this.map = (Map) ObjectWrapper.unwrap(ObjectWrapper.asInterface(iBinder2));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header opened here is closed by finishHeader only after both fields have been
        // written.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBinder(parcel, 1, new ObjectWrapper(this.view));
        ParcelWriter.writeBinder(parcel, 2, new ObjectWrapper(this.map));
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
