package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.sellavo.seqvence.data.cloud.model.ExpansionPackFirebase
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The main screen's view model (ActivityMain), shared with the fragments it hosts through the
 * activity's view model store. Its LiveData carry the one-shot [Event]s and states ActivityMain
 * observes; the project parts come from the app graph.
 */
class NotificationOptInViewModel : ViewModel() {
    val repositoryLazy = lazy { GrooveboxController.get().projectManager }
    val settingsLazy = lazy { GrooveboxController.get().preferences }
    val billingLazy = lazy { GrooveboxController.get().billing }

    val startupEvents = MutableLiveData<Event>()
    /**
     * Reading billingLazy here resolves the billing supplier as soon as the view model is
     * constructed, not on first use.
     */
    val premiumState = (billingLazy.value as BillingManager).premiumFlow
    val promptEvents = MutableLiveData<Event>()
    val emptyEvents = MutableLiveData<Event>()
    val askOutcomeEvents = MutableLiveData<Event>()
    /** Shows the notification opt-in prompt (MainStartupTask type 1 posts it when one is due). */
    val events = MutableLiveData<Event>()
    /** The about dialog (drawer entry nav_about). */
    val dialogRequests = MutableLiveData<Event>()
    /** Opens the paywall (a screen reported that a premium feature is needed). */
    val paywallEvents = MutableLiveData<Event>()
    val promptState = MutableLiveData<Event>()
    /** The transport bar hands a stop here while a song is recorded in sync with the transport. */
    val stopEvents = MutableLiveData<Event>()
    /** True once a project is open (it has a name): the transport bar's overlay shows until then. */
    val outcomes = repositoryLazy.value.currentProjectNameState.map { it.isNotEmpty() }.asLiveData()

    /** The current project's name, shown as the toolbar title. */
    val state = MutableLiveData<String>()
    val selection = MutableLiveData<String>()

    val permissionService = PermissionService(this)

    /** The stored layout choice ActivityMain starts with (LastTabPreferences.isLandscape). */
    @JvmField val layoutSettings = settingsLazy.value
    /** Hands the billing manager's purchase updates to [purchaseState] (ActivityMain attaches it). */
    @JvmField val purchaseUpdates = PurchaseUpdateHandler(this)
    /** The information text of the options menu's action_info: the packs the last [sync] found. */
    @JvmField val uiState = MutableLiveData<String>()
    /** True while [sync] runs. */
    @JvmField val loadingState = MutableLiveData<Boolean>()
    /** An [Event] of [LoadState]: [EmptyState] when [sync] found no packs. */
    @JvmField val exceptionState = MutableLiveData<Event>()
    /** The store's expansion packs as [sync] read them. */
    @JvmField val productState = MutableLiveData<DataSnapshot>()
    /** An [Event] for a purchase the store reports as already owned. */
    @JvmField val purchaseState = MutableLiveData<Event>()
    /** The billing connection, reconnected when the main screen resumes. */
    @JvmField val connection = billingLazy.value as BillingManager
    /** The sample catalogue, checked again once the storage permissions were answered. */
    @JvmField val storage = GrooveboxController.get().sampleRepository

    val repository
        get() = repositoryLazy.value

    val settings: LastTabPreferences
        get() = settingsLazy.value

    /**
     * Ordinals 0 and 1 mark the prompt as asked for good. Ordinal 2 counts one more ask and stamps
     * its time.
     */
    fun recordAskOutcome(outcome: AskOutcome) {
        when (outcome.ordinal) {
            0, 1 -> {
                val ws = settings
                val editor = ws.preferences.edit()
                editor.putBoolean("NOTIFICATION_OPT_IN_ASKED1", true)
                editor.apply()
            }
            2 -> {
                // The count starts at 0 when the key is missing, so the first ask of this kind
                // stores 1.
                val currentCount = settings.preferences.getInt("NOTIFICATION_ASK_COUNT", 0)
                val nextCount = currentCount + 1
                val ws = settings
                val editor = ws.preferences.edit()
                editor.putInt("NOTIFICATION_ASK_COUNT", nextCount)
                editor.apply()
                val ws2 = settings
                val currentTimeMillis = System.currentTimeMillis()
                val editor2 = ws2.preferences.edit()
                editor2.putLong("NOTIFICATION_LAST_ASK_TIME", currentTimeMillis)
                editor2.apply()
                // The asked flag is set on the third ask. For example, a stored count of 2 becomes
                // 3 here, and the prompt is then treated as asked.
                if (nextCount >= 3) {
                    val ws3 = settings
                    val askedEditor = ws3.preferences.edit()
                    askedEditor.putBoolean("NOTIFICATION_OPT_IN_ASKED1", true)
                    askedEditor.apply()
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    fun emitEmpty() {
        emptyEvents.value = Event(Any())
    }

    /** A screen needs premium: ActivityMain opens the paywall. */
    fun onPremiumRequired() {
        paywallEvents.value = Event(Any())
    }

    /** Leaving the main screen writes the autosave copy of a modified project. */
    fun autosave() {
        viewModelScope.launch { repository.clearCurrentProject() }
    }

    /** Reloads the current project's name (ActivityMain.onResume). */
    fun reload() = launchObserver()

    /**
     * action_sync and the information dialog's Sync (ViewModelTask kind 0): reads the store's
     * expansion packs again; their names become the information text.
     */
    suspend fun sync() {
        loadingState.value = true
        try {
            val snapshot = FirebaseDatabase.getInstance().reference.child("expansion_packs").get().await()
            productState.value = snapshot
            uiState.value = snapshot.children.joinToString("\n") { it.getValue(ExpansionPackFirebase::class.java)?.name ?: it.key }
            if (snapshot.childrenCount == 0L) exceptionState.value = Event(EmptyState)
        } catch (e: Exception) {
            uiState.value = e.message
        } finally {
            loadingState.value = false
        }
    }

    fun launchObserver() {
        viewModelScope.launch { StateMachineLambda(0, this@NotificationOptInViewModel)(this) }
    }

    /** Renames the project [oldName] to [newName] and shows the new name. */
    fun renameProject(oldName: String, newName: String) {
        viewModelScope.launch {
            repository.renameProject(oldName, newName)
            launchObserver()
        }
    }

    suspend fun delayThenEmit(id: Long) {
        // The loaded snapshot is what gets emitted on askOutcomeEvents.
        val snapshot = repository.loadProjectSnapshot(id)
        askOutcomeEvents.postValue(Event(snapshot))
    }
}
