package unnamed

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventListViewModel : ViewModel() {

    val events = EventChannel()
    val titles = EventChannel()
    val selectedEvents = EventChannel()
    val startSignal = EventChannel()
    val errors = EventChannel()
    var selectedIndex: Int = -1
    val repository: DataRepository =
        AppContainer.container().dataRepository

    /**
     * This is null before any list has been loaded, and also while selectedIndex is still the
     * initial -1 or falls outside the current list.
     */
    val title: String?
        get() = (events.current() as List<*>?)?.let { items ->
            if (selectedIndex in items.indices) (items[selectedIndex] as Entry).name else null
        }

    init {
        // The initial state is queued before the publisher coroutine starts.
        startSignal.offer(InitialState)
        viewModelScope.launch(DelayedStatusPublisher(this, null, 0))
    }

    suspend fun loadEvents() {
        val data = repository.listProjectsAsync()
        // Month names follow the device locale. The formatter is created for each call and stays
        // local to it.
        val formatter = SimpleDateFormat(
            "MMM dd, yyyy HH:mm",
            Locale.getDefault()
        )
        events.offer(
            data.map { project ->
                val date = formatter.format(Date(project.lastModified))
                Entry(name = project.name, date = date)
            }
        )
    }
}
