/*
 * Keeps one browser position in currentFolder and rebuilds the breadcrumbs, list rows and folder
 * type from it in updateBreadcrumbs, where every navigation ends. A path becomes name segments,
 * either by library lookup or by matching device folders. Those segments are then resolved by
 * child names from a freshly built "Library" or "My Samples" root, and a failure at any step falls
 * back to the library root. itemList holds the nodes behind the published rows, so the indices
 * given to playItem and openItem refer to the latest listing.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Browses two trees, "Library" and "My Samples". It publishes breadcrumbs, rows and selection
 * through LiveData.
 */
abstract class SampleBrowserViewModel : ViewModel() {

    /**
     * The folder whose children are listed; when it is null, updateBreadcrumbs publishes empty
     * breadcrumbs and rows.
     */
    var currentFolder: BrowserNode? = null
    /**
     * Set by navigateToPath even when it falls back to the root, so load retries the same path and
     * selectCurrentFile matches against it.
     */
    var currentPath: String? = null

    val pathSegments = MutableLiveData<List<String>>()
    val items = MutableLiveData<List<Any>>()
    val selectedIndex = MutableLiveData<Int>()
    val selectionEvent = MutableLiveData<Event>()
    val recentItems = MutableLiveData<Any>()
    val isMySamples = MutableLiveData(false)
    val hasParent = MutableLiveData(false)
    val folderType = MutableLiveData(FolderType.OTHER)
    /** A locked sample's answer (an Event of LockedSample). */
    val state = MutableLiveData<Event>()
    /** The path of the sample the user picked. */
    val pickedSample = MutableLiveData<String>()
    /**
     * Kept in the same order as the rows in items; updateBreadcrumbs clears and refills it.
     */
    val itemList = ArrayList<BrowserNode>()
    val fileLister: SampleAccessCheck
    val libraryContext: SampleCatalogueLoader

    init {
        fileLister = SampleAccessCheck(GrooveboxController.get().purchaseManager, null)
        libraryContext = GrooveboxController.get().sampleRepository
        // Started once at creation in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { JobParentDetacher(this@SampleBrowserViewModel, 0).detach() }
    }

    suspend fun librarySegments(path: String): List<String>? {
        // The repository is initialized before every lookup, and a hit yields exactly two
        // segments: "Library" and the category label.
        libraryContext.initialize()
        val entry = libraryContext.findSample(path)
        if (entry != null) {
            // A category with no label gives null, and the caller then falls back to the library
            // root.
            val name = SampleLibraries.CATEGORY_LABELS[SampleCategory.fromFolder(entry.category)]
            if (!name.isNullOrEmpty()) {
                return listOf("Library", name)
            }
        }
        return null
    }

    suspend fun segmentsForPath(context: Context, path: String): List<String>? {
        // Slashes and spaces are stripped only for the prefix test and the library lookup, and the
        // prefix test is case-sensitive.
        val trimmed = path.trimStart('/', ' ')
        // A device path keeps its leading slash: trimmed, it would read as relative.
        if (!trimmed.startsWith("files7cffee04b571", false)) {
            return segmentsForLocalPath(context, path)
        }
        return librarySegments(trimmed)
    }

    suspend fun showLibraryRoot() {
        currentFolder = SampleLibraries.createLibrary(libraryContext)
        updateBreadcrumbs()
    }

    // Descends from the node by the given child names
    suspend fun findNode(node: BrowserNode, segments: List<String>): BrowserNode? {
        // An empty list returns the node itself, so ["Library"] resolves to the library root.
        if (segments.isEmpty()) {
            return node
        }
        val children = node.children()!!
        // Names are compared exactly, and the first matching child is taken, so a later child with
        // the same name is never reached.
        for (child in children) {
            if (child.getName() == segments.first()) {
                return findNode(child, segments.drop(1))
            }
        }
        return null
    }

    /**
     * The first segment picks the root and the rest are descended: ["My Samples", "Music",
     * "Drums"] builds My Samples and then looks for Music, then Drums. An empty list or an unknown
     * root gives null.
     */
    suspend fun resolveNode(context: Context, segments: List<String>): BrowserNode? {
        val first = segments.firstOrNull()
        val root: SampleFolder
        if (first == "Library") {
            root = SampleLibraries.createLibrary(libraryContext)
        } else {
            if (first != "My Samples") {
                return null
            }
            root = SampleLibraries.createMySamples(context)
        }
        return findNode(root, segments.drop(1))
    }

    /** Opens the browser on the folder of the sample at path. */
    suspend fun prepareSample(context: Context, path: String) = navigateToPath(context, path)

    /** Lists the current folder again (after the folder changed). */
    suspend fun reload() = updateBreadcrumbs()

    fun refresh() {
        viewModelScope.launch { updateBreadcrumbs() }
    }

    /**
     * Indices outside the current listing and folder rows are ignored; the payload is the path's
     * UTF-8 bytes.
     */
    fun playItem(index: Int) {
        if (index >= 0) {
            if (index < itemList.size) {
                val node = itemList[index]
                if (!node.isDirectory()) {
                    val path = node.getPath()
                    if (path != null) {
                        // The engine plays the file once (event type 95, mode 0).
                        GrooveboxController.get().soundGenerator.writeEvent(ProjectEvent().apply {
                            type = 95
                            mode = 0
                            payload = path.toByteArray()
                        })
                    }
                }
            }
        }
    }

    /**
     * A null currentPath ends at the library root.
     */
    fun load(context: Context) {
        viewModelScope.launch { navigateToPath(context, currentPath) }
    }

    /**
     * A folder is opened; a file is picked when SampleAccessCheck lets this user have it, else its
     * lock goes to state.
     */
    fun openItem(index: Int) {
        viewModelScope.launch {
            // getOrNull makes an index from an older listing that is now out of range do nothing.
            val node = itemList.getOrNull(index) ?: return@launch
            if (node.isDirectory()) {
                currentFolder = node
                updateBreadcrumbs()
                return@launch
            }
            val path = node.getPath() ?: return@launch
            // A SampleNode is checked through its sample object, and any other file through a File
            // built from its path.
            val request = if (node is SampleNode) PremiumSampleRequest(node.sample) else LibrarySampleRequest(File(path))
            val outcome = fileLister.checkSampleAccess(request)
            if (outcome is LockedSample) {
                state.value = Event(outcome)
            } else {
                selectedIndex.value = index
                pickedSample.value = path
            }
        }
    }

    // Selects the listed item whose path matches the current path
    fun selectCurrentFile() {
        // Matching ignores case and outer slashes, so "/A/b.wav" matches "a/B.WAV/". Only the
        // first match is selected; with no match, the -1 set by updateBreadcrumbs stays.
        val current = normalize(currentPath)
        var index = -1
        for (i in itemList.indices) {
            if (normalize(itemList[i].getPath()).equals(current, ignoreCase = true)) {
                index = i
                break
            }
        }
        if (index >= 0) {
            selectedIndex.value = index
            selectionEvent.value = Event(index)
        }
    }

    suspend fun navigateToPath(context: Context, path: String?) {
        currentPath = path
        if (path == null) {
            showLibraryRoot()
            return
        }
        // Each of the three null results below ends at the library root instead of leaving the old
        // folder shown.
        val segments = segmentsForPath(context, path)
        if (segments == null) {
            showLibraryRoot()
            return
        }
        val node = resolveNode(context, segments)
        if (node == null) {
            showLibraryRoot()
            return
        }
        currentFolder = node
        updateBreadcrumbs()
        selectCurrentFile()
    }

    suspend fun updateBreadcrumbs() {
        // This is reset before the list is replaced, so an old selection never points into the new
        // rows.
        selectedIndex.value = -1
        val chain = ArrayList<BrowserNode>()
        var node = currentFolder
        // Parents are prepended, so the chain runs from the root down: Drums under Music under My
        // Samples gives ["My Samples", "Music", "Drums"].
        while (node != null) {
            chain.add(0, node)
            node = node.getParent()
        }
        val names = chain.map { it.getName() }
        pathSegments.value = names
        hasParent.value = currentFolder?.getParent() != null

        itemList.clear()
        // A folder whose children() is null is listed as empty.
        val children = currentFolder?.children() ?: emptyList()
        itemList.addAll(children)
        val rows = itemList.map {
            if (it.isDirectory()) FolderRow(it.getName()) else FileRow(it.getName(), it.getDetails())
        }
        items.value = rows
        // The folder type and isMySamples follow only the first breadcrumb name; an empty chain
        // gives OTHER.
        val root = names.firstOrNull()
        val type = if (root == "Library") {
            FolderType.LIBRARY
        } else if (root == "My Samples") {
            FolderType.MY_SAMPLES
        } else {
            FolderType.OTHER
        }
        folderType.value = type
        isMySamples.value = root == "My Samples"
    }

    companion object {

        /** A path without its leading and trailing slashes and spaces; null stays null. */
        @JvmStatic
        fun normalize(path: String?): String? = path?.trim('/', ' ')

        // Breadcrumb segments for a folder below the public Music or Download folder or the imported samples folder
        @JvmStatic
        fun segmentsForLocalPath(context: Context, path: String): ArrayList<String>? {
            val file = File(path)
            // For a file, its parent folder is used; a bare file name with no parent gives null.
            val dirPath: String? = if (file.isDirectory) {
                file.absolutePath
            } else {
                file.parentFile?.absolutePath
            }
            if (dirPath != null) {
                val dir = dirPath.trim('/')
                val musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                val music = musicDir.absolutePath.trim('/')
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val downloads = downloadsDir.absolutePath.trim('/')
                val imported = SampleLibraries.getImportedSamplesDir(context).absolutePath.trim('/')
                val segments = ArrayList<String>()
                segments.add("My Samples")
                // Appending "/" to both sides keeps ".../Music2" from counting as below
                // ".../Music". Example: dir "storage/emulated/0/Music/Drums/808" with music
                // "storage/emulated/0/Music" gives ["My Samples", musicDir.name, "Drums", "808"].
                // The checks run in the order Music, Download, imported, and the first that
                // matches wins.
                val rest: String? = if ("$dir/".startsWith("$music/", false)) {
                    segments.add(musicDir.name)
                    dir.removePrefix(music)
                } else if ("$dir/".startsWith("$downloads/", false)) {
                    segments.add(downloadsDir.name)
                    dir.removePrefix(downloads)
                } else if ("$dir/".startsWith("$imported/", false)) {
                    segments.add("Imported Samples")
                    dir.removePrefix(imported)
                } else {
                    // A folder outside all three roots gives no segments.
                    null
                }
                if (rest != null) {
                    val trimmed = rest.trim('/')
                    // The matched root folder itself yields just two segments.
                    if (trimmed.length > 0) {
                        segments.addAll(trimmed.split('/'))
                    }
                    return segments
                }
            }
            return null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getDisplayName(context: Context, uri: Uri): String? {
            var name: String? = null
            // For content URIs the "_display_name" column of the first row is read, and use closes
            // the cursor either way.
            if (uri.scheme == "content") {
                val cursor: Cursor? = context.contentResolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    name = cursor.use {
                        if (it.moveToFirst()) {
                            val columnIndex = it.getColumnIndex("_display_name")
                            if (columnIndex != -1) it.getString(columnIndex) else null
                        } else {
                            null
                        }
                    }
                }
            }
            // Otherwise the last path segment is used: "/x/y.wav" gives "y.wav", a path with no
            // slash is returned whole, and a URI with no path gives null.
            if (name == null) {
                val path = uri.path ?: return null
                return path.substringAfterLast('/', path)
            }
            return name
        }
    }
}

/**
 * Set by updateBreadcrumbs from the first breadcrumb name.
 */
enum class FolderType { LIBRARY, MY_SAMPLES, OTHER }

/** A folder row of the browser list. */
data class FolderRow(@JvmField val name: String) : ListRow

/** A sample row of the browser list, with its details (the sample's collection). */
data class FileRow(@JvmField val name: String, @JvmField val details: String?) : ListRow
