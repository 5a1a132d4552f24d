package unnamed

/**
 * A node of the sample browser's trees ("Library": the catalogue's categories and samples; "My
 * Samples": folders and audio files on the device). Children are read on demand.
 */
interface BrowserNode {
    fun getName(): String
    fun getPath(): String?
    fun isDirectory(): Boolean
    fun isExpandable(): Boolean
    fun getParent(): BrowserNode?
    fun getDetails(): String?
    suspend fun children(): List<BrowserNode>?
}

/** A fixed folder: the root of a tree, holding the nodes put in it. */
class SampleFolder(private val name: String) : BrowserNode {
    @JvmField
    var parent: BrowserNode? = null
    @JvmField
    val children = ArrayList<BrowserNode>()

    override fun getName() = name
    override fun getPath(): String? = null
    override fun isDirectory() = true
    override fun isExpandable() = true
    override fun getParent() = parent
    override fun getDetails(): String? = null
    override suspend fun children(): List<BrowserNode> = children
}

/** A category of the sample catalogue ("Kicks", ...): its samples, read from the database. */
class CategoryNode(private val label: String, val category: SampleCategory, val source: SampleCatalogueLoader) : BrowserNode {
    @JvmField
    var parent: BrowserNode? = null

    override fun getName() = label
    override fun getPath(): String? = null
    override fun isDirectory() = true
    override fun isExpandable() = true
    override fun getParent() = parent
    override fun getDetails(): String? = null
    override suspend fun children(): List<BrowserNode> {
        source.initialize()
        return source.loadSamples(category).map { SampleNode(it, this) }
    }
}

/** A sample of the catalogue; its path is the sample's asset path. */
class SampleNode(@JvmField val sample: SampleDataEntry, private val parent: BrowserNode) : BrowserNode {
    override fun getName() = sample.name
    override fun getPath(): String? = sample.filePath
    override fun isDirectory() = false
    override fun isExpandable() = false
    override fun getParent() = parent
    override fun getDetails(): String? = sample.collection
    override suspend fun children(): List<BrowserNode>? = null
}
