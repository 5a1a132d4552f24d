/*
 * Reports whether a named SharedPreferences file holds relevant data: the predicate gates the
 * check, then the lazily opened file is tested for listed keys or for any entry.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferenceKeyChecker(
    val context: Context,
    val prefsName: String,
    matchKeys: Set<String>,
    predicate: SearchRequest,
    store: MigrationAction
) {
    val predicate = predicate
    val prefs = LazyValue(ProviderSwitch2(context, prefsName, 15))
    /**
     * ALL is matched by identity (===), so a different set with the same contents is still copied
     * and checked key by key.
     */
    val keys: Set<String>? = if (matchKeys === MigrationKeys.ALL) null else CollectionsUtil.toSet(matchKeys)
    val store = store

    suspend fun hasMatchingPreference(value: Any?): Boolean {
        return if (!(predicate as suspend (Any?) -> Boolean).invoke(value)) {
            false
        } else {
            if (keys != null) {
                val preferences = prefs.getValue() as SharedPreferences
                keys.any { preferences.contains(it) }
            } else {
                (prefs.getValue() as SharedPreferences).all.isNotEmpty()
            }
        }
    }
}
