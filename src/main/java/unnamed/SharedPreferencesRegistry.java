/*
 * Keeps one change listener for each SharedPreferences file name and registers each file at most
 * once; the name "__default__" selects the context's default preferences. Access to the map is
 * guarded by this object's lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class SharedPreferencesRegistry {

    public final Context context;
    public final ChangeListener listener;
    public final HashMap listenersByName = new HashMap<>();
    public final ArrayList listeners = new ArrayList<>();

    public SharedPreferencesRegistry(Context context, ChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public final void registerPreferences(String name) {
        synchronized (this) {
            HashMap map = this.listenersByName;
            // A name already in the map returns without registering again.
            if (!map.containsKey(name)) {
                SharedPreferences prefs;
                if (Objects.equals(name, "__default__")) {
                    Context context = this.context;
                    prefs = PreferenceManager.getDefaultSharedPreferences(context);
                } else {
                    Context context = this.context;
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                }
                // The map keeps a strong reference to the listener; SharedPreferences holds its
                // change listeners only weakly, so without this reference the listener could be
                // collected.
                PreferenceChangeListener changeListener = new PreferenceChangeListener(this, name);

                map.put(name, changeListener);
                prefs.registerOnSharedPreferenceChangeListener(changeListener);
            }
        }
    }
}
