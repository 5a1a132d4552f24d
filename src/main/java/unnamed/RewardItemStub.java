/*
 * Binder stub answering remote calls for a reward item with the type string and amount fixed at
 * construction.
 */
package unnamed;

import android.os.Parcel;

public final class RewardItemStub extends BinderBase implements RewardItemInterface {
    public final String type;
    public final int amount;

    public RewardItemStub(String type, int amount) {
        // Incoming transactions are matched against this interface descriptor string.
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.type = type;
        this.amount = amount;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // Code 1 writes the type and code 2 writes the amount, each after a no-exception marker;
        // any other code returns false, meaning not handled.
        switch (i) {
            case 1: {
                parcel2.writeNoException();
                parcel2.writeString(getType());
                return true;
            }
            case 2: {
                parcel2.writeNoException();
                parcel2.writeInt(getAmount());
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final int getAmount() {
        return this.amount;
    }

}
