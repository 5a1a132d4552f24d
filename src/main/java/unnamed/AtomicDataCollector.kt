/*
 * Reads the flow held by the source's holder: collectAll hands every emission to a collector built
 * on the source's reference, while collectFirst returns SdkUtils.collectFirstOrNull's value.
 */
package unnamed

class AtomicDataCollector(
    atomicDataSource: AtomicDataSource
) {
    private val source = atomicDataSource

    suspend fun collectAll() {
        val flow = source.holder.data
        val reference = source.reference
        flow.collect(AtomicReferenceCollector(reference))
    }

    suspend fun collectFirst(): Any? {
        return SdkUtils.collectFirstOrNull(source.holder.data)
    }
}
