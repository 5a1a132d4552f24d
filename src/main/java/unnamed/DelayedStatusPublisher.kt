package unnamed

import kotlinx.coroutines.delay

/**
 * Modes other than 0 and 1 post a state timeout instead of a status timeout after the same
 * two-second wait.
 */
class DelayedStatusPublisher(val controller: EventListViewModel, val mode: Byte) {

    suspend fun publish() {
            if (mode.toInt() == 0) {
                controller.loadEvents()
            }
            if (mode.toInt() == 1) {
                delay(2000L)
                controller.statusEvents.post(StatusTimeout.INSTANCE)
            }
            if (mode.toInt() != 0 && mode.toInt() != 1) {
                delay(2000L)
                controller.stateEvents.post(StateTimeout.INSTANCE)
            }
    }
}
