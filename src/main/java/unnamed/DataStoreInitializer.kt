/*
 * Applies a transform to a held value under a mutex, refusing once the boolean flag is set, and
 * writes changed results before storing them.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataStoreInitializer(
    val coordinator: Mutex,
    val api: BooleanHolder,
    val dataHolder: ResultHolder2,
    val migration: SuspendBlock,
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? = coordinator.withLock {
        check(!api.value) {
            "InitializerApi.updateData should not be called after initialization is complete."
        }
        val x = transform.invoke(dataHolder.value)
        if (x != dataHolder.value) {
            // If the write throws, the holder keeps its old value.
            migration.write(x, false)
            dataHolder.value = x
        }
        dataHolder.value
    }
}
