package unnamed

/** The serialized content of one automation buffer of the project, with its slot index and length. */
class SnapshotBundle(@JvmField val index: Int, @JvmField val data: ByteArray, @JvmField val capacity: Int)
