/*
 * Rebuilds the sample catalogue through a database migration when the versions saved in
 * SharedPreferences differ from the current ones or the catalogue is empty, then serves lookups
 * from it. Calls to initialize are serialised by a mutex and a volatile flag, and all queries run
 * on the IO dispatcher.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.sellavo.seqvence.data.sample_library.GrooveboxDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SampleCatalogueLoader(
    private val prefs: SharedPreferences,
    private val dbVersion: Int,
    private val catalogueSource: SampleDao,
    private val context: Context,
    private val database: GrooveboxDatabase,
    private val settings: SampleLoader,
) {
    private val mutex = Mutex()

    @Volatile
    private var initialized = false

    suspend fun initialize() {
        // Lock-free fast path; the check is repeated under the lock because another caller may
        // have finished the rebuild while this one waited.
        if (initialized) return
        mutex.withLock {
            if (initialized) return
            val savedCatalogueVersion = prefs.getInt(KEY_CATALOGUE_VERSION, 0)
            val savedDbVersion = prefs.getInt(KEY_DB_VERSION, 0)
            // Каталог пересобирается, если версии не совпадают или он пуст
            val rebuild = !(savedCatalogueVersion == CATALOGUE_VERSION &&
                savedDbVersion == dbVersion &&
                withContext(Dispatchers.IO) { catalogueSource.sampleCount() } != 0)
            // The sample count is queried only when both versions match, because && stops at the
            // first false operand.
            if (rebuild) {
                withContext(Dispatchers.IO) {
                    database.runMigration(context)
                }
                // Versions are saved only after the migration returns; if it throws, neither they
                // nor the flag are set, so the next call tries again.
                prefs.edit().putInt(KEY_CATALOGUE_VERSION, CATALOGUE_VERSION).putInt(KEY_DB_VERSION, dbVersion).apply()
            }
            initialized = true
        }
    }

    /** The next [initialize] checks the catalogue again (ActivityMain, once the storage permissions were answered). */
    fun rescan() {
        initialized = false
    }

    suspend fun findSample(name: String): SampleDataEntry? =
        withContext(Dispatchers.IO) { catalogueSource.lookup(name) }?.toSampleDataEntry(settings.billing.isPremium())

    suspend fun loadSamples(category: SampleCategory): List<SampleDataEntry> {
        val entries = withContext(Dispatchers.IO) { catalogueSource.listByCategory(category.id) }
        // Premium state is read once, so every entry in the returned list gets the same flag.
        val enabled = settings.billing.isPremium()
        return entries.map { it.toSampleDataEntry(enabled) }
    }

    private companion object {
        const val KEY_CATALOGUE_VERSION = "KEY_CATALOGUE_VERSION"
        const val KEY_DB_VERSION = "KEY_DB_VERSION"
        const val CATALOGUE_VERSION = 8
    }
}
