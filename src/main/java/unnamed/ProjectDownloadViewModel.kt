package unnamed

import android.app.Application
import com.sellavo.seqvence.data.cloud.model.StoreProject
import java.io.File

class ProjectDownloadViewModel(application: Application) : SampleBankRepository(application) {

    val _status = MutableValue<String>()
    val status = _status

    val _error = MutableValue<String>()
    val error = _error

    suspend fun downloadProject(project: StoreProject) {
        // 1. Download required samples
        val missingBanks = storeRepository.filterMissingSamples(project.requiredSampleBanks)
        for (baseName in missingBanks) {
            log("Downloading samples: $baseName...")
            // A bank with no ZIP path aborts everything before the project ZIP is fetched.
            val zipPath = getSampleZipPath(baseName) ?: throw Exception("Sample bank $baseName not found.")
            val sampleDir = File((storeRepository.application as Application).filesDir, "store_samples")
            if (!sampleDir.exists()) sampleDir.mkdirs()
            // Samples go in before the project, so a failed sample download leaves no project
            // unpacked.
            downloadAndUnzip(baseName, zipPath, sampleDir)
        }

        // 2. Download project ZIP
        log("Downloading project: ${project.name}...")
        val populatedUrl = resolveZipUri(project.zipPath) ?: throw Exception("Failed to resolve project ZIP URL")
        // The resolved URL replaces project.zipUrl, which the download below reads.
        project.zipUrl = populatedUrl

        val projectsDir = File((storeRepository.application as Application).filesDir, "store_projects")
        if (!projectsDir.exists()) projectsDir.mkdirs()
        downloadAndUnzip(project.id, project.zipUrl, projectsDir)
    }
}
