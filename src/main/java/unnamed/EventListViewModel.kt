package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The user's projects (ProjectsFragment): the list, the results of rename and delete, and the
 * import and export states.
 */
class EventListViewModel : ViewModel() {

    val events = MutableLiveData<List<Entry>>()
    /** Rename results, each a ProjectNameResult taken once. */
    val selectedEvents = MutableLiveData<Event>()
    /** Delete results, each a Boolean taken once. */
    val errors = MutableLiveData<Event>()
    val loadingEvents = MutableLiveData<ImportState>(ImportStateIdle)
    val emptyEvents = MutableLiveData<ExportState>(ExportStateIdle)
    @JvmField
    var selectedIndex: Int = -1
    /**
     * Lists only the drafts: the projects whose unsaved changes wait in their autosave. Set after
     * the first load has started, so a change loads the list again.
     */
    var draftsOnly = false
        set(value) {
            if (field == value) return
            field = value
            viewModelScope.launch { loadEvents() }
        }
    val repository: ProjectManager =
        GrooveboxController.get().projectManager

    /**
     * This is null before any list has been loaded, and also while selectedIndex is still the
     * initial -1 or falls outside the current list.
     */
    val title: String?
        get() = events.value?.let { items ->
            if (selectedIndex in items.indices) items[selectedIndex].name else null
        }

    init {
        viewModelScope.launch { DelayedStatusPublisher(this@EventListViewModel, 0).publish() }
    }

    suspend fun loadEvents() {
        val data = repository.listProjectsAsync()
            .filter { !draftsOnly || java.io.File(repository.getProjectsDirectory(), it.name + "_autosave").exists() }
        // Month names follow the device locale. The formatter is created for each call and stays
        // local to it.
        val formatter = SimpleDateFormat(
            "MMM dd, yyyy HH:mm",
            Locale.getDefault()
        )
        events.value =
            data.map { project ->
                val date = formatter.format(Date(project.lastModified))
                Entry(name = project.name, date = date)
            }
    }

    /** Renames the selected project; an empty or taken name is refused. */
    suspend fun renameProject(oldName: String, newName: String) {
        val name = newName.trim()
        val result = when {
            name.isEmpty() -> ProjectNameEmpty
            repository.listProjectFiles().any { it.name == name } -> ProjectNameTaken
            repository.renameProject(oldName, name) -> ProjectNameSaved
            else -> ProjectNameTaken
        }
        selectedEvents.value = Event(result)
        loadEvents()
    }

    /** Deletes the selected project's folder and its autosave. */
    suspend fun deleteProject(name: String) {
        val path = repository.getProjectsDirectory() + "/" + name
        val deleted = java.io.File(path).deleteRecursively()
        java.io.File(path + "_autosave").deleteRecursively()
        errors.value = Event(deleted)
        loadEvents()
    }
}

/** One row of the projects list. */
data class Entry(@JvmField val name: String, @JvmField val date: String)

sealed interface ProjectNameResult
object ProjectNameEmpty : ProjectNameResult
object ProjectNameTaken : ProjectNameResult
object ProjectNameSaved : ProjectNameResult

sealed interface ImportState
object ImportStateIdle : ImportState
object ImportStateLoading : ImportState
object ImportStateDone : ImportState
class ImportStateError(@JvmField val message: String) : ImportState

sealed interface ExportState
object ExportStateIdle : ExportState
object ExportStateLoading : ExportState
object ExportStateDone : ExportState
class ExportStateError(@JvmField val message: String) : ExportState
