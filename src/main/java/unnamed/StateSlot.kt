/*
 * Holds two ClipRepository instances for type 14 and converts between their buffers and a flat
 * list of serialized bundles. toSnapshots walks each repository's buffers, skips null slots, and
 * serializes every buffer with its index and blockSize. updateBundles does the reverse: it resets
 * both repositories and loads each bundle's bytes into a new SortedRecordBuffer of the matching
 * kind at that index. Both methods need type 14, because for any other type the fields stay null
 * and the casts throw.
 */
package unnamed

/**
 * The project's two buffer stores. For type 14, primary is the event repository (buffer kind 1)
 * and secondary is the snapshot repository (buffer kind 0), and tertiary lists both.
 * updateBundles and toSnapshots depend on that pairing.
 */
class StateSlot(type: Byte) {
    @JvmField
    val type: Byte = type
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    init {
        when (type.toInt()) {
            14 -> {
                val repositories = arrayOfNulls<ClipRepository>(2)
                val eventRepository = ClipRepository(1.toByte())
                primary = eventRepository
                repositories[0] = eventRepository
                val snapshotRepository = ClipRepository(0.toByte())
                secondary = snapshotRepository
                repositories[1] = snapshotRepository
                tertiary = repositories.asList()
            }
        }
    }

    /**
     * Bundles are split by class, keeping list order; elements that are neither EventBundle nor
     * SnapshotBundle are skipped.
     */
    fun updateBundles(bundle: ArrayList<*>) {
        val eventBundles = ArrayList<EventBundle>()
        for (`object` in bundle) {
            if (`object` is EventBundle) {
                eventBundles.add(`object`)
            }
        }
        val snapshotBundles = ArrayList<SnapshotBundle>()
        for (`object` in bundle) {
            if (`object` is SnapshotBundle) {
                snapshotBundles.add(`object`)
            }
        }
        val clipSet = primary as ClipRepository
        // Reset runs first even when the list holds no event bundle.
        clipSet.reset()
        for (bundle2 in eventBundles) {
            val cache = SortedRecordBuffer(1.toByte())
            cache.load(bundle2.data)
            clipSet.put(bundle2.index, cache)
        }
        val skipSet = secondary as ClipRepository
        // The snapshot repository is reset and refilled the same way, with buffers of kind 0.
        skipSet.reset()
        for (bundle3 in snapshotBundles) {
            val cache = SortedRecordBuffer(0.toByte())
            cache.load(bundle3.data)
            skipSet.put(bundle3.index, cache)
        }
    }

    /**
     * Events come before snapshots in the result: event buffers at 0 and 2 and a snapshot at 1
     * give [Event 0, Event 2, Snapshot 1]. Each bundle's capacity is its buffer's blockSize.
     */
    fun toSnapshots(): ArrayList<Any> {
        val r44Collection = ArrayList<Any>()
        val eventBuffers = (primary as ClipRepository).buffers
        val eventBundles = ArrayList<EventBundle>()
        for (index in eventBuffers.indices) {
            val clip = eventBuffers[index]
            if (clip != null) {
                val capacity = clip.blockSize
                val bytes = clip.toBytes()
                eventBundles.add(EventBundle(index, bytes, capacity))
            }
        }
        val snapshotBuffers = (secondary as ClipRepository).buffers
        val r44Collection2 = ArrayList<SnapshotBundle>()
        for (index in snapshotBuffers.indices) {
            val clip2 = snapshotBuffers[index]
            if (clip2 != null) {
                val capacity = clip2.blockSize
                val bytes = clip2.toBytes()
                r44Collection2.add(SnapshotBundle(index, bytes, capacity))
            }
        }
        r44Collection.addAll(eventBundles)
        r44Collection.addAll(r44Collection2)
        return r44Collection
    }
}
