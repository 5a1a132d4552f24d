package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Runs one of eight coroutine bodies picked by switchId. Each id casts receiver, argument and
 * input to fixed types, so a mismatched value throws ClassCastException.
 */
internal class BackgroundCoroutine(
    private val switchId: Byte,
    private val argument: Any?,
    private val receiver: Any?,
    private val replaceOriginal: Boolean,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run(input: Any?): Any? =
        when (switchId.toInt()) {
            0 -> saveProjectCoroutine(receiver as DataRepository, argument as AppSettings?)
            1 -> fetchSettingsCoroutine(argument as RemoteSessionSettings, input as JSONObject)
            2 -> transactionCoroutine(input as CoroutineScope, argument as TransactionBlock)
            3 -> topicsCoroutine(receiver as OperationOwner, argument as Operation)
            4 -> fetchTopicsCoroutine(argument as KeyedStore, input as StoreEntry)
            5 -> setCoroutine(receiver as KeyedStore)
            6 -> emitCoroutine(argument as FlowCollector<Any?>, input)
            else -> langCoroutine(receiver as TextHandler, argument as String)
        }

    private suspend fun saveProjectCoroutine(
        repository: DataRepository,
        data: AppSettings?,
    ): Boolean {
        // Any exception below clears the current project and returns false.
        try {
            var current = repository.currentProject() ?: return false

            val projectName = current.name

            val projectManager = AppContainer.get().projectPreferences
            with(projectManager.preferences) {
                // record the time of the first project save
                if (getLong("FIRST_PROJECT_SAVE_TIME", 0L) == 0L) {
                    edit().putLong("FIRST_PROJECT_SAVE_TIME", System.currentTimeMillis()).apply()
                }

                // increase project save count
                val saveCount = getInt("PROJECT_SAVE_COUNT", 0)
                edit().putInt("PROJECT_SAVE_COUNT", saveCount + 1).apply()
            }

            // pick another name when a project file with this name already exists
            if (!current.isPersisted) {
                val saveProjectOptionSelected = projectName in repository.projectFiles().map { it.name }

                if (saveProjectOptionSelected) {
                    val savedProject = repository.uniqueName(projectName)

                    current = ProjectEntry.copyWith(current, savedProject, 14)
                    repository.setCurrentProject(current)
                }
            }
            val path = repository.projectsDirectory() + "/" + current.name

            // Writes go to a sibling "<path>_autosave" first, so a failed write leaves the
            // original untouched. For example, directory "/p" and name "song" give
            // "/p/song_autosave".
            val temporaryPath = "${path}_autosave"

            val saveResult = DataRepository.writeProject(temporaryPath, data)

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

                if (!current.isPersisted)
                    repository.setCurrentProject(ProjectEntry.copyWith(current, null, 7))

                repository.unsavedChanges.value = false
            }
            return true
        } catch (e: Exception) {
            repository.setCurrentProject(null)
            return false
        }
    }

    private suspend fun fetchSettingsCoroutine(
        settings: RemoteSessionSettings,
        json: JSONObject,
    ): Any {
        Log.d("FirebaseSessions", "Fetched settings: $json")

        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null

        // Keys missing from app_quality stay null. Values parsed before a JSONException keep what
        // they already read.
        if (json.has("app_quality")) {
            val appQuality = json.get("app_quality") as JSONObject
            try {
                sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                    appQuality.get("sessions_enabled") as Boolean
                } else {
                    null
                }

                samplingRate = if (appQuality.has("sampling_rate")) {
                    appQuality.get("sampling_rate") as Double
                } else {
                    null
                }

                sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                    appQuality.get("session_timeout_seconds") as Int
                } else {
                    null
                }

                cacheDuration = if (appQuality.has("cache_duration")) {
                    appQuality.get("cache_duration") as Int
                } else {
                    null
                }
            } catch (exception: JSONException) {
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", exception)
            }
        }

        // The snapshot is stored even when nothing parsed. cacheDuration then uses the default,
        // and the other fields are null.
        settings.cache.update(
            SessionSettingsSnapshot(
                sessionsEnabled,
                samplingRate,
                sessionTimeoutSeconds,
                cacheDuration ?: RemoteSessionSettings.defaultCacheDuration,
                TimeStamp.now().millis
            )
        )

        return Unit
    }

    private suspend fun transactionCoroutine(
        scope: CoroutineScope,
        block: TransactionBlock,
    ): Any? {
        // The block runs only inside a transaction context. Otherwise error() throws
        // IllegalStateException.
        if (scope.coroutineContext[TransactionContextElement.Key] == null) {
            error("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        return block.run()
    }

    private suspend fun topicsCoroutine(
        owner: OperationOwner,
        operation: Operation,
    ): Any? = owner.executor.execute(operation)

    private suspend fun fetchTopicsCoroutine(
        store: KeyedStore,
        entry: StoreEntry,
    ): Any? = store.update(entry)

    private suspend fun setCoroutine(
        store: KeyedStore,
    ): Any {
        store.keys()
        return Unit
    }

    private suspend fun emitCoroutine(collector: FlowCollector<Any?>, value: Any?): Any {
        collector.emit(value)
        return Unit
    }

    private suspend fun langCoroutine(handler: TextHandler, value: String): Any {
        handler.handle(value)
        return Unit
    }
}
