// Stand-in for the licence server check (an LVL-style LicenseChecker), which cannot be had here.
// The stand-in server always refuses: every check answers "not licensed". Nothing makes a key.
package licensing;

import android.content.Context;

import licensekey.LicenseKey;

public class LicenseManager {
    /** The answer the licence server gives when the app is not licensed. */
    public static final int NOT_LICENSED = 0x0231;

    public final Context context;
    public final LicenseKey key;

    public LicenseManager(Context context, LicenseKey key) {
        this.context = context;
        this.key = key;
    }

    public void checkAccess(Callback callback) {
        callback.dontAllow(NOT_LICENSED);
    }

    public interface Callback {
        void allow(int reason);

        void dontAllow(int reason);
    }
}
