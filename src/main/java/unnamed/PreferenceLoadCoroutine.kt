/*
 * Loads and stores one Long preference in the manager's DataStore; storing a null id removes the
 * key.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull

suspend fun preferenceLoadCoroutine(guard: PreferenceManager, key: Preferences.Key<Long>, id: Long?): Any? {
    val preferences = guard.dataStore.data.firstOrNull()
    // Falls back to id when no preferences are emitted or the key is unset.
    return preferences?.get(key) ?: id
}

suspend fun preferenceLoadStoreCoroutine(guard: PreferenceManager, key: Preferences.Key<Long>, id: Long?): Any? {
    // Returns whatever edit returns.
    return guard.dataStore.edit { preferences ->
        if (id != null) preferences[key] = id else preferences.remove(key)
    }
}
