/*
 * Manages the app's projects: it loads user projects, asset templates and demo songs into the
 * sequencer, saves and imports project folders under the app's files directory, and remembers the
 * current project as JSON in SharedPreferences. The suspend entry points take the one Mutex and
 * move their file work to Dispatchers.IO with NonCancellable, so file operations never overlap and
 * a started write is not abandoned when the caller is cancelled. Every loader asks
 * ProjectLoader.loadProject for an archive, passes it to initProjectFromInMemoryFile to rebuild
 * the sequencer and engine, then calls storeCurrentProject. Saves write a complete "_tmp" sibling
 * before swapping it in, and the loaders prefer a complete "_autosave" copy and flag unsaved
 * changes when they use one.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sellavo.seqvence.audioprocess.NativeApi

import java.io.File
import java.io.FileOutputStream
import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import org.json.JSONException
import org.json.JSONObject

class ProjectManager(
    @JvmField val prefs: SharedPreferences,
    @JvmField val context: Context,
    @JvmField val ioScope: ApplicationContext
) {
    /**
     * Guards every folder and preference operation; kotlinx Mutex is not reentrant, so a method
     * holding it must not call another method here that takes it, or it suspends forever.
     */
    val mutex = Mutex()

    /**
     * Set true only by markProjectModified and back to false by initProjectFromInMemoryFile and
     * clearCurrentProject; clearCurrentProject saves only while it is true.
     */
    @JvmField val isReadyFlow = MutableStateFlow(false)
    /**
     * Raised by markProjectModified and by loads that came from an "_autosave" copy, and lowered
     * by a fresh load and by saveAs.
     */
    @JvmField val hasUnsavedChangesFlow = MutableStateFlow(false)

    /**
     * Read-only view of hasUnsavedChangesFlow, so observers cannot change the flag.
     */
    @JvmField val hasUnsavedChangesState = hasUnsavedChangesFlow.asStateFlow()
    /**
     * Holds the stored project's name, or "" once the stored project is cleared; written only by
     * storeCurrentProject.
     */
    @JvmField val currentProjectNameFlow = MutableStateFlow("")
    @JvmField val currentProjectNameState = currentProjectNameFlow.asStateFlow()

    /**
     * Replay is 0, so a collector sees only versions emitted after it subscribes.
     */
    @JvmField val projectVersionFlow = MutableSharedFlow<Int>(0)
    @JvmField val projectVersionState = projectVersionFlow.asSharedFlow()

        /**
         * Runs AutoBackupCheck with fileBytes under the lock on the IO dispatcher, where
         * cancellation cannot interrupt it.
         */
        suspend fun loadProjectSnapshot(fileBytes: Long): ProjectSnapshot? {
            return mutex.withLock {
                withContext(
                    Dispatchers.IO.plus(NonCancellable),
                    AutoBackupCheck(this@ProjectManager, fileBytes, null) as suspend CoroutineScope.() -> ProjectSnapshot?
                )
            }
        }

        /**
         * The string goes to ProjectLoader.loadProject as the project path, with the clock's
         * barLength. The result is only returned: nothing is applied to the sequencer and the
         * stored project is left as it was.
         */
        suspend fun loadProjectFromFile(fileBytes: String): ModelResult? {
            return mutex.withLock {
                withContext(Dispatchers.IO.plus(NonCancellable)) {
                    ProjectLoader.loadProject(GrooveboxController.get().sequencerState.clock.barLength, context, fileBytes)
                }
            }
        }

    /**
     * Runs ProjectManagerLambda with selector 0 under the lock, on IO and NonCancellable.
     */
    suspend fun canRestoreProject(): Boolean {
        return mutex.withLock {
            withContext(
                Dispatchers.IO.plus(NonCancellable),
                ProjectManagerLambda(this@ProjectManager, null, 0) as suspend CoroutineScope.() -> Boolean
            )
        }
    }

    /**
     * Never returns base unchanged: it tries "base (1)", "base (2)", and so on, and returns the
     * first that no listed project uses. With "Untitled (1)" and "Untitled (2)" present, it
     * returns "Untitled (3)". The list comes from listProjectFiles, so "_autosave" and "_tmp"
     * folders do not take up names.
     */
    fun uniqueProjectName(base: String): String {
        val existing = listProjectFiles().map { it.name }.toSet()
        var index = 1
        while (true) {
            val candidate = "$base ($index)"
            if (!existing.contains(candidate)) {
                return candidate
            }
            index++
        }
    }

        /**
         * Uses Dispatchers.IO without NonCancellable, unlike most of the other locked calls.
         */
        suspend fun getCurrentProjectName(): String? {
            return mutex.withLock {
                withContext(
                    Dispatchers.IO,
                    ProjectManagerLambda(this@ProjectManager, null, 1) as suspend CoroutineScope.() -> String?
                )
            }
        }

    /**
     * Gives null when no project is stored. Text that is not valid ProjectInfo JSON makes
     * decodeFromString throw to the caller.
     */
    fun loadProjectSettings(): ProjectInfo? {
        val jsonString = prefs.getString("curr_proj_settings", null)
        if (jsonString != null) {
            return Json.decodeFromString(ProjectInfo.serializer(),
                jsonString)
        }
        return null
    }

    /**
     * Runs ProjectManagerLambda with selector 4 under the lock, on IO and NonCancellable.
     */
    suspend fun listProjectsAsync(): List<UserProject> {
        return mutex.withLock {
            withContext(
                Dispatchers.IO.plus(NonCancellable),
                ProjectManagerLambda(this@ProjectManager, null, 4) as suspend CoroutineScope.() -> List<UserProject>
            )
        }
    }

    /**
     * The project templates in the assets (ActivityNewProject). An asset manager that lists the
     * files below each folder too (Robolectric's) still gives each folder once.
     */
    suspend fun listTemplatesAsync(): List<String> =
        withContext(Dispatchers.IO, ProjectManagerLambda(this@ProjectManager, null, 2) as suspend CoroutineScope.() -> List<String>)
            .map { it.substringBefore('/') }.distinct()

    /** The demo songs in the assets (ActivitySongs), each folder once as above. */
    suspend fun listSongsAsync(): List<String> =
        withContext(Dispatchers.IO, ProjectManagerLambda(this@ProjectManager, null, 3) as suspend CoroutineScope.() -> List<String>)
            .map { it.substringBefore('/') }.distinct()

        /**
         * Every user project lives as a sub-folder of this directory, named after the project.
         */
        fun getProjectsDirectory(): String {
            val baseDir = context.filesDir.absolutePath
            return "$baseDir/user_preset_projects"
        }

        /**
         * listFiles gives null when the directory is missing or is not a directory, so that case
         * yields an empty list. The filter drops the "_autosave" and "_tmp" siblings that saving
         * and recovery create, so they never appear as projects.
         */
        fun listProjectFiles(): List<File> {
            val dir = File(getProjectsDirectory())
            val files = dir.listFiles() ?: return emptyList<File>()
            return files.filter { file ->
                val name = file.name
                !name.endsWith("_autosave") && !name.endsWith(
                    "_tmp"
                )
            }
        }

        /**
         * Clears the current song before reading the archive: the sequencer is reset, queued MIDI
         * events and undo/redo history are dropped, and the ready and unsaved flags are lowered.
         * This order means a failed parse still leaves an empty, clean project.
         */
        fun initProjectFromInMemoryFile(exported: ArchiveExporter?) {
            val chartState: ChartState = GrooveboxController.get().sequencerState
            chartState.reset()
            val tracks: TrackManager = GrooveboxController.get().sequencerState.trackManager
            GrooveboxController.get().soundGenerator.clearMidiEvents()
            val commandBus = GrooveboxController.get().commandBus
            commandBus.undoStack.clear()
            commandBus.redoStack.clear()
            commandBus.notifyObservers(5, null, null)
            isReadyFlow.value = false
            hasUnsavedChangesFlow.value = false
            try {
                // A null archive makes the !! throw, and that exception is caught below like a
                // parse error.
                val json = exported!!.jsonText
                val wavList = exported.sequenceList
                val version = JSONObject(json).getInt("version")
                // The model's "version" field picks the loader; 5, 6 and 7 are handled, and any
                // other value loads no chart data while the engine bytes below are still sent.
                when (version) {
                    7 -> ExceptionTransparency.loadVersion7(
                        chartState,
                        json,
                        wavList,
                        exported.presetList
                    )

                    6 -> ClampUtils.applyChartSettings(chartState, json, wavList)
                    5 -> ModelFile5Loader.loadVersion5(chartState, json, wavList)
                }
                // Runs after every version branch, so slots are bound whichever loader filled the
                // tracks.
                tracks.ensureSlotsBound()
                // The archive's engine bytes travel to the sound generator as the payload of a
                // ProjectEvent.
                val engineBytes = exported.engineData
                val event = ProjectEvent()
                event.type = 250
                event.mode = 1
                event.payload = engineBytes
                GrooveboxController.get().soundGenerator.writeEvent(event)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().log("where: initProjectFromInMemoryFile")
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("where: initProjectFromInMemoryFile")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Runs on success and on failure, so track markers and observers always reflect the
            // final state.
            tracks.refreshMarkers()
            tracks.notifyTracksCleared()
        }

        /**
         * Startup order: with no stored settings it opens the "Starter" template, and a stored
         * user project goes through loadUserProject. Otherwise a complete "<name>_autosave" folder
         * wins over the stored path, and an empty path falls back to the "Default Project"
         * template.
         */
        fun loadProjectOnStartup() {
            val settings = loadProjectSettings() ?: run {
                loadTemplateProject("Starter")
                return
            }
            val path = settings.path
            val name = settings.name
            if (settings.isUserProject) {
                loadUserProject(name)
                return
            }
            val baseDir = getProjectsDirectory()
            val autosavePath = "$baseDir/${name}_autosave"
            val autosaveDir = File(autosavePath)
            val hasAutosave = autosaveDir.exists()
                    && File(autosaveDir, "model.json").exists()
                    && File(autosaveDir, "engine.dat").exists()
            val outGrooveBuffer = GrooveboxController.get().sequencerState.clock
            val sampler = outGrooveBuffer.barLength
            val pathToLoad: String
            if (hasAutosave) {
                pathToLoad = autosavePath
            } else if (!path.isEmpty()) {
                pathToLoad = path
            } else {
                loadTemplateProject("Default Project")
                return
            }
            // On failure nothing is reset or stored; the log line tells whether the autosave or
            // the stored path failed.
            val result = ProjectLoader.loadProject(sampler, context, pathToLoad)
            if (result is ModelFailure) {
                FirebaseCrashlytics.getInstance().log(
                    if (hasAutosave) "where: loadProjectOnStartup, autosave fallback"
                    else "where: loadProjectOnStartup, origin"
                )
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException(
                        "InMemoryProjectResult.Error. Msg = " + result.message
                    )
                )
                return
            }
            if (result is ModelSuccess) {
                initProjectFromInMemoryFile(result.archive)
                // Data from the autosave has not been written to the stored location, so the
                // project starts out flagged as unsaved.
                if (hasAutosave) {
                    hasUnsavedChangesFlow.value = true
                }
                return
            }
            throw NoWhenBranchMatchedException()
        }

        /**
         * Loads a demo song by file name from the assets and records it as a SONG entry named
         * after the file, with isUserProject false. A failed load returns false without touching
         * the sequencer or the preferences.
         */
        fun loadSongFromAssets(filename: String): Boolean {
            val songPath = "files7cffee04b571/Presets/v2/Project Demos/$filename"
            val archiveManager = GrooveboxController.get().sequencerState.clock
            val registry = archiveManager.barLength
            val loadResult = ProjectLoader.loadProject(registry, context, songPath)
            if (loadResult is ModelFailure) {
                FirebaseCrashlytics.getInstance().log("where: loadSongFromAssets")
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException(
                        "InMemoryProjectResult.Error. Msg = " + loadResult.message
                    )
                )
                return false
            }
            if (loadResult is ModelSuccess) {
                initProjectFromInMemoryFile(loadResult.archive)
                storeCurrentProject(
                    ProjectInfo(
                        filename,
                        KindMarker.SONG,
                        songPath,
                        false
                    )
                )
                return true
            }
            throw NoWhenBranchMatchedException()
        }

        /**
         * Loads an asset template and stores it as a TEMPLATE with its asset path. The project
         * receives a fresh "Untitled (n)" name, computed after the load succeeds, so opening the
         * same template twice gives two different names.
         */
        fun loadTemplateProject(filename: String): Boolean {
            val templatePath = "files7cffee04b571/Presets/v2/Project Templates/$filename"
            val archiveManager = GrooveboxController.get().sequencerState.clock
            val registry = archiveManager.barLength
            val result = ProjectLoader.loadProject(registry, context, templatePath)
            if (result is ModelFailure) {
                FirebaseCrashlytics.getInstance().log("where: loadTemplateProject")
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException(
                        "InMemoryProjectResult.Error. Msg = " + result.message
                    )
                )
                return false
            }
            if (result is ModelSuccess) {
                initProjectFromInMemoryFile(result.archive)
                val name = uniqueProjectName("Untitled")
                storeCurrentProject(
                    ProjectInfo(
                        name,
                        KindMarker.TEMPLATE,
                        templatePath,
                        false
                    )
                )
                return true
            }
            throw NoWhenBranchMatchedException()
        }

        /**
         * Recovers from an interrupted save before loading: with main folder "Song", a complete
         * "Song_tmp" replaces a broken "Song", and a "Song_tmp" next to a complete "Song" is
         * deleted.
         */
        fun loadUserProject(name: String): Boolean {
            val projectsDir = getProjectsDirectory()
            val normalPath = projectsDir + "/" + name
            val tmpPath = normalPath + "_tmp"
            val autosavePath = normalPath + "_autosave"
            val normalDir = File(normalPath)
            val tmpDir = File(tmpPath)
            val autosaveDir = File(autosavePath)
            // The main folder may hold either model file name, but a "_tmp" copy must hold
            // model.json, the name saveProjectToDisk writes.
            val normalValid =
                normalDir.exists() && (File(normalDir, "model.json").exists() || File(
                    normalDir,
                    "SeqvenceModel.json"
                ).exists()) && File(normalDir, "engine.dat").exists()
            val tmpValid =
                tmpDir.exists() && File(tmpDir, "model.json").exists() && File(
                    tmpDir,
                    "engine.dat"
                ).exists()
            // A complete "_tmp" copy replaces a broken project; a stale one next to a valid project is dropped
            if (!normalValid) {
                if (tmpValid) {
                    val oldNormal = File(normalPath)
                    if (oldNormal.exists()) {
                        if (oldNormal.isDirectory) oldNormal.deleteRecursively() else oldNormal.delete()
                    }
                    // After the rename, normalDir points at the recovered copy, so the load below
                    // reads it.
                    tmpDir.renameTo(normalDir)
                }
            } else if (tmpDir.exists()) {
                val oldTmp = File(tmpPath)
                if (oldTmp.exists()) {
                    if (oldTmp.isDirectory) oldTmp.deleteRecursively() else oldTmp.delete()
                }
            }
            val sourcePath: String
            // A complete "_autosave" copy is loaded in place of the main folder, and the project
            // is then flagged unsaved below.
            if (autosaveDir.exists()
                && File(autosaveDir, "model.json").exists()
                && File(autosaveDir, "engine.dat").exists()
            ) {
                sourcePath = autosavePath
            } else {
                sourcePath = normalPath
            }
            val archiveManager = GrooveboxController.get().sequencerState.clock
            val registry = archiveManager.barLength
            val result = ProjectLoader.loadProject(registry, context, sourcePath)
            if (result is ModelFailure) {
                FirebaseCrashlytics.getInstance().log("where: loadUserProject")
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalStateException(
                        "InMemoryProjectResult.Error. Msg = " + result.message
                    )
                )
                return false
            }
            if (result is ModelSuccess) {
                initProjectFromInMemoryFile(result.archive)
                if (sourcePath == autosavePath) {
                    hasUnsavedChangesFlow.value = true
                }
                // The main folder's path is stored even when the data came from the autosave, so
                // the stored entry always names the real project folder.
                storeCurrentProject(ProjectInfo(name, KindMarker.USER, normalPath, true))
                return true
            }
            throw NoWhenBranchMatchedException()
        }

        /**
         * Runs ProjectManagerLambda with selector 5 under the lock, on IO and NonCancellable.
         */
        suspend fun isAutosaveRecoverable(): Boolean {
            return mutex.withLock {
                withContext(
                    Dispatchers.IO.plus(NonCancellable),
                    ProjectManagerLambda(this@ProjectManager, null, 5) as suspend CoroutineScope.() -> Boolean
                )
            }
        }

        /**
         * Only the unpacking runs under the lock. The imported project is not loaded or stored as
         * the current project.
         */
        suspend fun importProjectFromUri(uri: Uri?): Boolean {
            return mutex.withLock {
                withContext(Dispatchers.IO.plus(NonCancellable)) {
                    importProject(uri)
                }
            }
        }

    /**
     * Equal names, including two nulls, return false without taking the lock; the rename itself
     * runs in ProjectRenameTask.
     */
    suspend fun renameProject(oldName: String?, newName: String?): Boolean {
        if (oldName == newName) return false

        return mutex.withLock {
            withContext(
                Dispatchers.IO.plus(NonCancellable),
                ProjectRenameTask(this@ProjectManager, oldName, newName, null) as suspend CoroutineScope.() -> Boolean
            )
        }
    }

    /**
     * Reopens the stored project. A USER-kind entry without the isUserProject flag is refused, and
     * templates and songs are reloaded from the assets by the last segment of their stored path.
     * The loaders run on the caller's dispatcher, outside the Mutex.
     */
    suspend fun restoreLastProject(): Boolean {
        val settings = loadProjectSettings() ?: return false
        if (!settings.isUserProject && settings.kind == KindMarker.USER) {
            return false
        }

        canRestoreProject()
        val projPath = settings.path

        return if (settings.isUserProject) {
            loadUserProject(settings.name)
        } else {
            // Only TEMPLATE and SONG can be reloaded this way; any other kind returns false.
            when (settings.kind) {
                KindMarker.TEMPLATE -> {
                    // Reloading a template gives it a new "Untitled (n)" name, not the one stored
                    // before.
                    val filename = File(projPath).name
                    loadTemplateProject(filename)
                }

                KindMarker.SONG -> {
                    val filename = File(projPath).name
                    loadSongFromAssets(filename)
                }

                else -> false
            }
        }

    }


    /**
     * Collects the engine state, sample export, rows and project name on the calling thread,
     * before taking the lock. Only SaveProjectTask, which gets makeDirty, runs locked on IO.
     */
    suspend fun saveProjectSettings(makeDirty: Boolean): Boolean {
        val chartState = GrooveboxController.get().sequencerState
        val track = GrooveboxController.get().sequencerState.trackManager
        val filterState = GrooveboxController.get().sequencerState.instruments

        val engineState = EngineState()
        NativeApi.GetEngineState(engineState)

        val sampleExport = track.buildSampleExport(filterState)
        val allRows = chartState.storage.toSnapshots()
        val projectName = ExceptionTransparency.getProjectName(chartState)

        // If the engine returns null bytes, requireNonNull throws here, before any file is
        // touched.
        val writeModel = FormatBuilder(sampleExport, allRows, projectName, Objects.requireNonNull(engineState.engineBytes))
        val save = mutex.withLock {
            withContext(Dispatchers.IO.plus(NonCancellable)) {
                SaveProjectTask(this@ProjectManager, writeModel, makeDirty).run()
            }
        }
        return save
    }

    /**
     * Collects the same state as saveProjectSettings, then saveAs writes it under the lock.
     */
    suspend fun saveProjectAs(newName: String?): Boolean {
        val chartState = GrooveboxController.get().sequencerState
        val track = GrooveboxController.get().sequencerState.trackManager
        val filterState = GrooveboxController.get().sequencerState.instruments

        val engineState = EngineState()
        NativeApi.GetEngineState(engineState)

        val sampleExport = track.buildSampleExport(filterState)
        val allRows = chartState.storage.toSnapshots()
        val projectName = ExceptionTransparency.getProjectName(chartState)

        val model = FormatBuilder(sampleExport, allRows, projectName, Objects.requireNonNull(engineState.engineBytes))

        val result = mutex.withLock {
            withContext(Dispatchers.IO.plus(NonCancellable)) {
                saveAs(newName, model)
            }
        }
        return result
    }

    /**
     * Saves only when a project is stored and isReadyFlow is true, then clears the ready flag. The
     * stored entry and the name flow stay as they are.
     */
    suspend fun clearCurrentProject() {
        val isReady = isReadyFlow

        // The lock is released before saveProjectSettings runs, because that method takes the same
        // non-reentrant Mutex.
        val settings: ProjectInfo? = mutex.withLock {
            loadProjectSettings()
        }

        if (settings == null || !isReady.value) {
            return
        }

        saveProjectSettings(false)
        isReady.value = false
    }

    /**
     * A null project puts a null string, which SharedPreferences treats as removing the key, so
     * loadProjectSettings then returns null. apply() writes to disk in the background, while the
     * name flow updates at once.
     */
    fun storeCurrentProject(project: ProjectInfo?) {
        val editor = prefs.edit()
        val jsonString = if (project != null) {
            val format = Json
            format.encodeToString(ProjectInfo.serializer(), project)
        } else {
            null
        }
        editor.putString("curr_proj_settings", jsonString)
        editor.apply()

        if (project != null) {
            currentProjectNameFlow.value = project.name
        } else {
            currentProjectNameFlow.value = ""
        }
    }

    /**
     * Both flags go up together, and the ready flag is what lets clearCurrentProject save on exit.
     */
    fun markProjectModified() {
        isReadyFlow.value = true
        hasUnsavedChangesFlow.value = true
    }

    /**
     * Saves the current project as a user project under newName (a free variant of it when a
     * project of that name exists) and makes it the current project.
     */
    private fun saveAs(newName: String?, model: FormatBuilder): Boolean {
        // Null or blank names return false before anything is written.
        if (newName.isNullOrBlank()) return false
        // Only an exact name match triggers renaming, for example "Song" taken gives "Song (1)",
        // or the next free number.
        val name = if (listProjectFiles().any { it.name == newName }) uniqueProjectName(newName) else newName
        val path = getProjectsDirectory() + "/" + name
        // On a failed write the stored project and the unsaved flag are left as they were.
        if (!saveProjectToDisk(path, model)) return false
        storeCurrentProject(ProjectInfo(name, KindMarker.USER, path, true))
        hasUnsavedChangesFlow.value = false
        return true
    }

    /**
     * Unpacks a zipped project folder from the uri into the projects folder as "Imported (n)".
     * Entries that would land outside the folder are skipped; the import fails unless the result
     * holds a model file and engine.dat, at its top or in one sub-folder.
     */
    private fun importProject(uri: Uri?): Boolean {
        if (uri == null) return false
        // The target gets a fresh "Imported (n)" name, and the archive is unpacked first into that
        // name's "_tmp" sibling.
        val name = uniqueProjectName("Imported")
        val target = File(getProjectsDirectory(), name)
        val tmp = File(getProjectsDirectory(), name + "_tmp")
        try {
            // Removes leftovers of an earlier import that used the same name.
            tmp.deleteRecursively()
            tmp.mkdirs()
            val input = context.contentResolver.openInputStream(uri) ?: return false
            java.util.zip.ZipInputStream(input.buffered()).use { zis ->
                var entry = zis.nextEntry
                while (entry != null) {
                    val file = File(tmp, entry.name)
                    // The trailing separator matters: without it, an entry resolving to a sibling
                    // such as "Imported (1)_tmpX" would pass a plain prefix test.
                    if (file.canonicalPath.startsWith(tmp.canonicalPath + File.separator)) {
                        if (entry.isDirectory) {
                            file.mkdirs()
                        } else {
                            file.parentFile?.mkdirs()
                            // The entry's bytes are read from the current zip position until the
                            // end of that entry.
                            file.outputStream().use { zis.copyTo(it) }
                        }
                    }
                    zis.closeEntry()
                    entry = zis.nextEntry
                }
            }
            val isProject = { dir: File ->
                (File(dir, "model.json").exists() || File(dir, "SeqvenceModel.json").exists()) && File(dir, "engine.dat").exists()
            }
            // Either the unpacked root itself is a project, or exactly one of its sub-folders is;
            // with none or several matching folders, root is null and the import fails.
            val root = if (isProject(tmp)) tmp else tmp.listFiles()?.singleOrNull { it.isDirectory && isProject(it) }
            // A failed rename also discards the whole unpacked tree.
            if (root == null || !root.renameTo(target)) {
                tmp.deleteRecursively()
                return false
            }
            // If root was tmp itself, the rename already moved it and this does nothing; otherwise
            // it removes the shell with any other entries.
            tmp.deleteRecursively()
            return true
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("where: importProjectFromUri")
            FirebaseCrashlytics.getInstance().recordException(e)
            tmp.deleteRecursively()
            return false
        }
    }

    companion object {
        // Writes everything into a "_tmp" sibling first and only then swaps it in for the project directory
        @JvmStatic
        fun saveProjectToDisk(
            baseDirPath: String,
            model: FormatBuilder
        ): Boolean {
            // Files go to "<path>_tmp" and the finished folder is renamed to <path>, so a complete
            // folder exists on disk at every moment of the save.
            val tmpDir = File(baseDirPath + "_tmp")
            val normalDir = File(baseDirPath)
            try {
                val oldTmp = File(baseDirPath + "_tmp")
                // Clears a "_tmp" left by an earlier save, so mkdirs can create a fresh, empty
                // folder.
                if (oldTmp.exists()) {
                    if (oldTmp.isDirectory) oldTmp.deleteRecursively() else oldTmp.delete()
                }
                if (!tmpDir.mkdirs()) return false

                FileOutputStream(File(tmpDir, "model.json")).bufferedWriter().use {
                    it.write(model.modelJson)
                }

                // The "seq" and "seq1" sub-paths inside the temp folder receive the two sequence
                // lists through Refresher.
                Refresher.writeSequence(
                    baseDirPath + "_tmp" + "/seq",
                    model.sequences
                )

                Refresher.writeSequenceAlt(
                    baseDirPath + "_tmp" + "/seq1",
                    model.sequences1
                )

                FileOutputStream(File(tmpDir, "engine.dat")).use {
                    it.write(model.engineBytes)
                }

                // The old folder is removed only after every file is written. Between this delete
                // and the rename only "_tmp" exists, which is the case loadUserProject promotes.
                if (normalDir.exists()) {
                    if (normalDir.isDirectory) normalDir.deleteRecursively() else normalDir.delete()
                }
                // A false rename returns at once and leaves the complete "_tmp" copy in place for
                // loadUserProject to pick up.
                return tmpDir.renameTo(normalDir)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log("where: writeProjectToInternalStorage")
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Reached only after an exception; the partial temp folder is removed so a later load
            // will not treat it as a complete copy.
            if (tmpDir.exists()) {
                if (tmpDir.isDirectory) tmpDir.deleteRecursively() else tmpDir.delete()
            }
            return false
        }
    }
}
