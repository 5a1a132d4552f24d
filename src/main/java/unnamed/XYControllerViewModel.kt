package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel

/**
 * The XY controller's mappings: controller i moves two parameters of the instrument of the
 * project's track i, those the XY select screens chose (axisParam), else X its first (index 0) and
 * Y its second (index 1). Each value goes to the engine as the parameter's new value (0..1).
 */
class XYControllerViewModel : ViewModel() {

    /** The instrument (module id) controller [index] plays with, -1 when the project has no such track. */
    fun moduleOf(index: Int): Int = GrooveboxController.get().sequencerState.trackManager.getTrackId(index)

    fun axisTitle(controller: Int, axis: Int): String = "P" + (axisParam(controller, axis) + 1)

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
            event.paramId = axisParam(message.controller, axis)
            event.value = if (axis == 0) message.x else message.y
            GrooveboxController.get().soundGenerator.writeEventModify(event)
        }
    }

    companion object {
        private fun prefs() = GrooveboxController.get().context.getSharedPreferences("xy_controller", Context.MODE_PRIVATE)

        /** The parameter index that the axis (0 X, 1 Y) of the controller moves. */
        @JvmStatic
        fun axisParam(controller: Int, axis: Int): Int = prefs().getInt("controller${controller}_axis$axis", axis)

        @JvmStatic
        fun setAxisParam(controller: Int, axis: Int, param: Int) {
            prefs().edit().putInt("controller${controller}_axis$axis", param).apply()
        }
    }
}

/** A point of an XY controller waiting to be sent. */
class QueuedMessage(@JvmField val controller: Int, @JvmField val x: Float, @JvmField val y: Float)
