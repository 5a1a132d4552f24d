package unnamed;

import android.app.Activity;
import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

/**
 * ActivityMain's Chrome Custom Tabs helper (helperChromeTab): bound to the browser's tabs service
 * at start, it warms the browser up and keeps a session, so the user guide opens fast.
 */
public final class TabsConnectionCallback extends CustomTabsServiceConnection {
    public final Activity activity;
    public CustomTabsSession session;

    public TabsConnectionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        client.warmup(0L);
        this.session = client.newSession(null);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.session = null;
    }
}
