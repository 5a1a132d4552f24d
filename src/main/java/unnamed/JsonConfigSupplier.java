/*
 * Reads a JSON configuration once at construction and reports a fixed version of 46.
 * getConfigFuture always returns an already-completed future.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonConfigSupplier implements SignalSource {
    public final JSONObject config;

    public JsonConfigSupplier(Context context) {
        this.config = LayoutContainer.readJson(context, RuntimeInfo.current());
    }

    @Override
    public int getVersion() {
        return 46;
    }

    @Override
    public RenderResult getConfigFuture() {
        ConfigFlag flag = ConfigFlags.JSON_SIGNAL_DISABLED;
        // While the flag is set, the future holds IgnoringJsonSink; otherwise it holds a
        // ConfigTask tied to this supplier.
        if ((Boolean) FlagRegistry.INSTANCE.store.get(flag)) {
            return ExceptionTransparency.immediateFuture(IgnoringJsonSink.INSTANCE);
        }
        ConfigTask result = new ConfigTask(this, (byte) 2);
        return ExceptionTransparency.immediateFuture(result);
    }
}
