package unnamed

/** An entry of the fingerpicking library: the asset file name (or the built-in id) and the name shown. */
class SourceEntry(@JvmField val id: String, @JvmField val name: String)
