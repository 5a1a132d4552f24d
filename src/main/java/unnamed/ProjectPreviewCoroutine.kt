package unnamed

import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.data.cloud.model.StoreProject
import kotlinx.coroutines.Dispatchers

class ProjectPreviewCoroutine(
    private val controller: ProjectSync,
    private val project: StoreProject
) {
    /**
     * Downloads only when the store lacks this project id; any exception is reported through
     * showError instead of propagating.
     */
    suspend fun downloadProject() {
        try {
            if (!controller.projectStore.contains(project.getId())) {
                controller.download(project)
            }

            val scope = controller.viewModelScope
            val request = SearchRequest(controller, project, null, 15)
            i96.k(scope, Dispatchers.Main, request, 2)
        } catch (e: Exception) {
            e.printStackTrace()
            controller.showError("Error: ${e.message}")
        }
    }

    suspend fun loadPreview() {
        val previewUrlData = controller.previewUrl
        val current = previewUrlData.d()

        // Acts as a toggle: a published preview matching this project's non-null URL is cleared,
        // otherwise one is fetched.
        if (current == project.getPreviewUrl() && project.getPreviewUrl() != null) {
            previewUrlData.j(null)
        } else {
            val previewPath = project.getPreviewPath()
            val s1 = controller.fetchPreviewUrl(previewPath)
            if (s1 != null) {
                // The URL is cached on the project first, so the next call sees a match and clears
                // it.
                project.setPreviewUrl(s1)
                previewUrlData.j(s1)
            } else {
                controller.showError("Failed to load preview")
            }
        }
    }
}
