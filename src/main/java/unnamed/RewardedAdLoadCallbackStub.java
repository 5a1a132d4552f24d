/*
 * Binder stub that unmarshals incoming transactions for the descriptor given to BinderBase and
 * dispatches them to the RewardedAdLoadCallback methods. Code 1 means loaded, code 2 means failed
 * with an int error code, and code 3 means loaded with an AdResponseParcel. Unknown codes return
 * false with no reply written.
 */
package unnamed;

import android.os.Parcel;

public abstract class RewardedAdLoadCallbackStub extends BinderBase implements RewardedAdLoadCallback {
    public RewardedAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) return false;
                AdResponseParcel responseParcel = (AdResponseParcel) ParcelUtils.readParcelable(data, AdResponseParcel.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onRewardedAdLoadedWithResponse(responseParcel);
            } else {
                int errorCode = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                onRewardedAdFailedToLoad(errorCode);
            }
        } else {
            onRewardedAdLoaded();
        }
        // Written only for handled codes, after the callback returns.
        reply.writeNoException();
        return true;
    }
}
