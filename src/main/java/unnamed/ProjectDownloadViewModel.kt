/*
 * Loads the store's project list when the view model is created and downloads a chosen project
 * along with the sample banks it needs. The init block reads store_projects from the database,
 * publishes the list through mutableStatus and raises loading around the read. downloadProject
 * fetches each missing sample bank into store_samples, then the project archive into
 * store_projects, and reports each step through status.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.data.cloud.model.StoreProject
import com.sellavo.seqvence.data.cloud.model.StoreProjectFirebase
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.io.File

class ProjectDownloadViewModel(application: Application) : SampleBankRepository(application) {

    val _status = MutableLiveData<String>()
    val status = _status

    val _error = MutableLiveData<String>()
    val error = _error

    /** The store's projects, each marked downloaded when its folder is in store_projects. */
    val mutableStatus = MutableLiveData<List<StoreProject>>()
    val loading = MutableLiveData(false)
    /** The preview being played, or null. */
    @JvmField
    val previewUrl = MutableLiveData<String?>()
    /** Set when the user asks for a project above their tier. */
    @JvmField
    val statusLiveData = MutableLiveData<Boolean>()
    /** The id of a project that is downloaded and can be opened. */
    val projectReady = MutableLiveData<String>()

    /**
     * loading is set before the coroutine starts, so observers see it at once, and it is cleared
     * after both success and a caught failure.
     */
    init {
        loading.value = true
        viewModelScope.launch {
            try {
                val snapshot = database.child("store_projects").get().await()
                val list = ArrayList<StoreProject>()
                for (child in snapshot.children) {
                    // A child that maps to null is skipped rather than ending the load.
                    val item = child.getValue(StoreProjectFirebase::class.java) ?: continue
                    list.add(StoreProject(item.id, item.name, item.description, item.imagePath, item.zipPath, item.previewPath,
                        item.size, item.requiredSampleBanks, item.requiredTier, downloadClient.projectExists(item.id)))
                }
                // The list is published only after every child has been read, so observers never
                // see a partial list.
                mutableStatus.value = list
            } catch (e: Exception) {
                showError("Error: ${e.message}")
            }
            loading.value = false
        }
    }

    /**
     * postValue lets log and showError be called from any thread.
     */
    fun log(message: String) = _status.postValue(message)

    fun showError(message: String) = _error.postValue(message)

    suspend fun fetchPreviewUrl(path: String?): String? = resolveZipUri(path)

    suspend fun download(project: StoreProject) = downloadProject(project)

    suspend fun downloadProject(project: StoreProject) {
        // 1. Download required samples
        val missingBanks = downloadClient.filterMissingSamples(project.requiredSampleBanks) as List<String>
        // Only the banks that the download client reports as missing are fetched, and an empty
        // result goes straight to the project archive.
        for (baseName in missingBanks) {
            log("Downloading samples: $baseName...")
            // An unknown bank throws before the project archive is fetched, and banks unpacked
            // earlier in the loop stay on disk.
            val zipPath = getSampleZipPath(baseName) ?: throw Exception("Sample bank $baseName not found.")
            val sampleDir = File(application.filesDir, "store_samples")
            if (!sampleDir.exists()) sampleDir.mkdirs()
            downloadAndUnzip(baseName, zipPath, sampleDir)
        }

        // 2. Download project ZIP
        log("Downloading project: ${project.name}...")
        // The resolved URL is stored on the project and then used for the download in place of the
        // raw zipPath.
        val populatedUrl = resolveZipUri(project.zipPath) ?: throw Exception("Failed to resolve project ZIP URL")
        project.zipUrl = populatedUrl

        val projectsDir = File(application.filesDir, "store_projects")
        if (!projectsDir.exists()) projectsDir.mkdirs()
        downloadAndUnzip(project.id, project.zipUrl, projectsDir)
    }
}
