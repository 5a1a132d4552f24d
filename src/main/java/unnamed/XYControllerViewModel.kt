package unnamed

import androidx.lifecycle.ViewModel

/**
 * The XY controller's mappings: controller i moves two parameters of the instrument of the
 * project's track i, X its first (index 0) and Y its second (index 1). Each value goes to the
 * engine as the parameter's new value (0..1).
 */
class XYControllerViewModel : ViewModel() {

    /** The instrument (module id) controller [index] plays with, -1 when the project has no such track. */
    fun moduleOf(index: Int): Int = GrooveboxController.get().sequencerState.trackManager.getTrackId(index)

    fun axisTitle(axis: Int): String = "P" + (axis + 1)

    /** Sends the controller's point: X to the first mapped parameter, Y to the second. */
    fun send(message: QueuedMessage) {
        val module = moduleOf(message.controller)
        if (module < 0) {
            return
        }
        for (axis in 0..1) {
            val event = EventModify()
            event.type = 1
            event.address = module
            event.paramId = axis
            event.value = if (axis == 0) message.x else message.y
            GrooveboxController.get().soundGenerator.writeEventModify(event)
        }
    }
}

/** A point of an XY controller waiting to be sent. */
class QueuedMessage(@JvmField val controller: Int, @JvmField val x: Float, @JvmField val y: Float)
