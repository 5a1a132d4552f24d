/*
 * Binder stub for a prewarm service callback. onTransact decodes each incoming call and forwards
 * it to onSuccess or onFailure. Both methods report to the listener only while the prewarm-enabled
 * flag is set. Each report carries the timestamp given at construction, the received bundle and
 * the ad unit id, plus a status string of "1" for success or "0" for failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class HsdpPrewarmCallbackStub extends BinderBase implements HsdpPrewarmCallback {

    public final String adUnitId;
    public final PrewarmListener listener;
    public final long timestamp;

    public HsdpPrewarmCallbackStub(PrewarmListener listener, String adUnitId, long timestamp) {
        // The descriptor string names the interface this binder answers for.
        super("com.google.android.gms.ads.internal.client.hsdp.IHsdpPrewarmServiceCallback");
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
        this.listener = listener;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        // Code 1 means success and code 2 means failure, and each reads one Bundle. Any other code
        // returns false, leaving the call unhandled.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
            ParcelUtils.checkFinished(data);
            onFailure(bundle);
            return true;
        }
        Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
        ParcelUtils.checkFinished(data);
        onSuccess(bundle);
        return true;
    }

    @Override
    public void onSuccess(Bundle result) {
        ConfigKey prewarmEnabled = AdConstants.prewarmEnabled;
        // The flag is read on every callback rather than at construction, so a configuration
        // change applies to later callbacks.
        if ((Boolean) ConfigHolder.instance.reader.get(prewarmEnabled)) {
            listener.report(timestamp, result, adUnitId, "1");
        }
    }

    @Override
    public void onFailure(Bundle errorInfo) {
        ConfigKey prewarmEnabled = AdConstants.prewarmEnabled;
        if ((Boolean) ConfigHolder.instance.reader.get(prewarmEnabled)) {
            listener.report(timestamp, errorInfo, adUnitId, "0");
        }
    }
}
