package unnamed

/**
 * Mode 0 loads the projects list. (The first commit's modes 1 and 2, which post a status or state
 * timeout after two seconds, belong to view models that are not in the tree.)
 */
class DelayedStatusPublisher(val controller: EventListViewModel, val mode: Byte) {

    suspend fun publish() {
            if (mode.toInt() == 0) {
                controller.loadEvents()
            }
    }
}
