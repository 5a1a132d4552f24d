/*
 * Client-side binder proxy for the Google Mobile Ads reward item: each getter sends a request from
 * obtainData under its own transaction code, 1 for the type and 2 for the amount, then reads one
 * value from the reply and recycles it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardItemProxy extends BinderProxy implements RewardItemInterface {
    public RewardItemProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem", (byte) 4);
    }

    @Override
    public final String getType() {
        Parcel reply = transactAndReadReply(obtainData(), 1);
        String type = reply.readString();
        reply.recycle();
        return type;
    }

    @Override
    public final int getAmount() {
        Parcel reply = transactAndReadReply(obtainData(), 2);
        int amount = reply.readInt();
        reply.recycle();
        return amount;
    }
}
