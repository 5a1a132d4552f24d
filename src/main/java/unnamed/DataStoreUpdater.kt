package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

internal
class DataStoreUpdater(
    private val store: ExpansionDownloader,
    private val owner: CoroutineContext?,
    private val callback: (suspend (Any?) -> Any?)?,
    private val resultHolder: ResultHolder2?,
    private val fragmentTransaction: VersionHolder?
) {
    /**
     * Reads the stored data and its version. If the read hits corrupted data, the data held so far
     * is written back and the written version is kept.
     */
    suspend fun updateFromResult() {
        // Both holders must be set before this runs; a null holder fails here with a
        // NullPointerException before anything is read.
        val res = fragmentTransaction!!
        val r = resultHolder!!
        try {
            r.value = store.connection.value.readScope(ReadScopeBlock(3, null))
            res.value = store.coordinator().getVersion()
        } catch (ignored: ReadCorruptionException) {
            // If the read threw, r.value still holds whatever it had before, and that is what gets
            // rewritten. The version becomes the one returned by the write.
            res.value = store.writeData(r.value, true)
        }
    }

    /**
     * Runs the transform on the current data in the given context and writes the result back
     * when it differs from the current data.
     */
    suspend fun updateFromCallback(): Any? {
        val initial = store.readState(true)
        val renewed = withContext(this.owner!!, ResultHolder(this.callback!!, initial, null, 5))
        // Runs after the transform, so a transform that changed the read data in place fails this
        // check.
        check(initial.value.hashCode() == initial.storedHash) {
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        }
        // The write is skipped when the result equals the current data.
        if (initial.value != renewed) {
            store.writeData(renewed, true)
        }
        return renewed
    }

}
