/*
 * Runs a store project's download and preview steps against a download view model. downloadProject
 * downloads the project only if it is absent locally, then marks it ready, and reports any
 * exception through showError. loadPreview toggles the preview: it clears the URL when that
 * project's URL is already shown, and otherwise fetches, caches and publishes it.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.data.cloud.model.StoreProject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProjectPreviewCoroutine(
    private val controller: ProjectDownloadViewModel,
    private val project: StoreProject
) {
    suspend fun downloadProject() {
        try {
            if (!controller.downloadClient.projectExists(project.id)) {
                controller.download(project)
            }

            val scope = controller.viewModelScope
            // Sets the ready id from the main dispatcher, whatever thread this suspend function
            // runs on.
            scope.launch(Dispatchers.Main) { controller.projectReady.value = project.id }
        } catch (e: Exception) {
            e.printStackTrace()
            controller.showError("Error: ${e.message}")
        }
    }

    suspend fun loadPreview() {
        val previewUrlData = controller.previewUrl
        val current = previewUrlData.value

        if (current == project.previewUrl && project.previewUrl != null) {
            previewUrlData.value = null
        } else {
            val previewPath = project.previewPath
            val s1 = controller.fetchPreviewUrl(previewPath)
            if (s1 != null) {
                project.previewUrl = s1
                previewUrlData.value = s1
            } else {
                controller.showError("Failed to load preview")
            }
        }
    }
}
