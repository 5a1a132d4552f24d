package unnamed

import java.io.File

/**
 * Saves the current project for ProjectManager.saveProjectSettings: writes it to
 * "<name>_autosave" and, with replaceOriginal, swaps that in for the project folder. Moved from
 * BackgroundCoroutine (kind 0), where R8 had merged it.
 */
internal class SaveProjectTask(
    private val repository: ProjectManager,
    private val data: FormatBuilder,
    private val replaceOriginal: Boolean,
) {

    suspend fun run(): Boolean {
        // Any exception below clears the current project and returns false.
        try {
            var current = repository.loadProjectSettings() ?: return false

            val projectName = current.name

            val projectManager = GrooveboxController.get().projectManager
            with(projectManager.prefs) {
                // record the time of the first project save
                if (getLong("FIRST_PROJECT_SAVE_TIME", 0L) == 0L) {
                    edit().putLong("FIRST_PROJECT_SAVE_TIME", System.currentTimeMillis()).apply()
                }

                // increase project save count
                val saveCount = getInt("PROJECT_SAVE_COUNT", 0)
                edit().putInt("PROJECT_SAVE_COUNT", saveCount + 1).apply()
            }

            // pick another name when a project file with this name already exists
            if (!current.isUserProject) {
                val saveProjectOptionSelected = projectName in repository.listProjectFiles().map { it.name }

                if (saveProjectOptionSelected) {
                    val savedProject = repository.uniqueProjectName(projectName)

                    current = current.copy(name = savedProject)
                    repository.storeCurrentProject(current)
                }
            }
            val path = repository.getProjectsDirectory() + "/" + current.name

            // Writes go to a sibling "<path>_autosave" first, so a failed write leaves the
            // original untouched. For example, directory "/p" and name "song" give
            // "/p/song_autosave".
            val temporaryPath = "${path}_autosave"

            val saveResult = ProjectManager.saveProjectToDisk(temporaryPath, data)

            if (!saveResult) return false

            // Without replaceOriginal, only the autosave copy is written and unsavedChanges is
            // left as it was.
            if (replaceOriginal) {
                val autoSaveFile = File(temporaryPath)
                val filePath = File(path)

                // Replace the original project file with the autosave
                val projectFile = File(path)
                // The original is removed first so the rename has a free target. A directory needs
                // a recursive delete.
                if (projectFile.exists()) {
                    if (!projectFile.isDirectory) {
                        projectFile.delete()
                    } else {
                        projectFile.deleteRecursively()
                    }
                }

                // If the rename fails, the original is already gone and unsavedChanges stays set.
                if (!autoSaveFile.renameTo(filePath))
                    return false

                if (!current.isUserProject)
                    repository.storeCurrentProject(current.copy(isUserProject = true))

                repository.hasUnsavedChangesFlow.value = false
            }
            return true
        } catch (e: Exception) {
            repository.storeCurrentProject(null)
            return false
        }
    }
}
