package unnamed

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel

class NotificationOptInViewModel : ViewModel() {
    val firstLazy = LazyValue(Supplier(0))
    val repositoryLazy = LazyValue(Supplier(1))
    val settingsLazy = LazyValue(Supplier(2))
    val billingLazy = LazyValue(Supplier(3))
    val thirdLazy = LazyValue(Supplier(4))
    val fourthLazy = LazyValue(Supplier(5))
    val startupEvents = EventChannel()
    /**
     * Reading billingLazy here resolves the billing supplier as soon as the view model is
     * constructed, not on first use.
     */
    val premiumState = ((billingLazy.value as BillingManager).premiumFlow).toStateFlow()
    val promptEvents = EventChannel()
    val emptyEvents = EventChannel()
    val askOutcomeEvents = EventChannel()
    val eventsE = EventChannel()
    val eventsF = EventChannel()
    val eventsG = EventChannel()
    val eventsH = EventChannel()

    val repository: DataRepository
        get() = repositoryLazy.value as DataRepository

    val settings: AppSettings
        get() = settingsLazy.value as AppSettings

    init {
        viewModelScope.launch(StartupWorker(this, null, 0))
        viewModelScope.launch(StartupWorker(this, null, 1))
        viewModelScope.launch(StartupWorker(this, null, 2))
    }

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
            else -> Unreachable.fail()
        }
    }

    fun emitEmpty() {
        emptyEvents.offer(EventWrapper(Any()))
    }

    fun launchObserver() {
        viewModelScope.launch(StateMachineLambda(this, null, 0))
    }

    suspend fun delayThenEmit(id: Long) {
        // The loaded snapshot is what gets emitted on askOutcomeEvents.
        val snapshot = repository.loadProjectSnapshot(id)
        askOutcomeEvents.offer(EventWrapper(snapshot))
    }
}
