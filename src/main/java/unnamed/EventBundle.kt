package unnamed

/** The serialized content of one note buffer of the project, with its slot index and length. */
class EventBundle(@JvmField val index: Int, @JvmField val data: ByteArray, @JvmField val capacity: Int)
