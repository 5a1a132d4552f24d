/*
 * Immutable Parcelable request that holds an account name, an ID token, lists of scopes and
 * extras, and four flags. writeToParcel writes them as numbered fields 2 to 9, in declaration
 * order, inside one object header. Each boolean is written as a 4-byte field header followed by an
 * int of 1 or 0. CREATOR comes from a shared factory that the tag byte selects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ConsentRequest extends ParcelableBase {

    public static final Parcelable.Creator<ConsentRequest> CREATOR = new CreatorFactory((byte) 13);
    public final String accountName;
    public final String idToken;
    public final boolean allowAccess;
    public final boolean forceRefresh;
    public final List scopes;
    public final boolean offlineAccess;
    public final boolean promptConsent;
    public final List extras;

    public ConsentRequest(String accountName, String idToken, boolean allowAccess, boolean forceRefresh, List scopes, boolean offlineAccess, boolean promptConsent, List extras) {
        this.accountName = accountName;
        this.idToken = idToken;
        this.allowAccess = allowAccess;
        this.forceRefresh = forceRefresh;
        this.scopes = scopes;
        this.offlineAccess = offlineAccess;
        this.promptConsent = promptConsent;
        // A null extras list is replaced with an empty list, so extras is never null after
        // construction; scopes is stored exactly as given.
        this.extras = extras == null ? new ArrayList() : extras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int index) {
        // The incoming flags argument is never read; its variable is reused to hold the value from
        // beginObjectHeader, which is handed back to finishObjectHeader after the last field.
        index = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.accountName);
        ParcelWriter.writeString(parcel, 3, this.idToken);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.allowAccess ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.forceRefresh ? 1 : 0);
        ParcelWriter.writeList(parcel, 6, this.scopes);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.offlineAccess ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.promptConsent ? 1 : 0);
        ParcelWriter.writeList(parcel, 9, this.extras);
        ParcelWriter.finishObjectHeader(parcel, index);
    }
}
