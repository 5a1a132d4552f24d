package com.sellavo.seqvence.editors.fragment_xy_controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.sellavo.seqvence.R
import java.util.LinkedList
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.QueuedMessage
import unnamed.XYControllerJob
import unnamed.XYControllerViewModel

/**
 * Hosts two small XY controller groups and a button, and receives their events through
 * setListner(this). A moved point is queued and sent to the engine (its two mapped parameters)
 * by the drain loop, one message a tenth of a second. The older ActivityXYController hosts it too.
 */
class FragmentXYController1 : Fragment(), ViewXYControllerGroup.GroupListener {

    /** The root, the button and the two controller groups. */
    class Binding(@JvmField val root: LinearLayout, @JvmField val first: ImageButton,
                  @JvmField val second: ViewXYControllerGroup, @JvmField val third: ViewXYControllerGroup)

    var binding: Binding? = null
    /**
     * Slot 0 holds controller_one and slot 1 holds controller_two. The values in idToIndex must
     * match these slots.
     */
    val controllerGroups = arrayOfNulls<ViewXYControllerGroup>(2)
    val idToIndex = mutableMapOf<Int, Int>()

    val controllerQueue = LinkedList<QueuedMessage>()

    val viewModelLazy: ViewModelLazy<XYControllerViewModel>

    init {
        // The view model is created in the fragment's own store on first access through
        // viewModelLazy, not during construction.
        viewModelLazy = ViewModelLazy(XYControllerViewModel::class, { viewModelStore },
            { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    }

    // Waits briefly, then takes one pending message off the queue and sends it
    suspend fun drainQueue() {
        // Waits 100 ms before polling. Each call removes at most one message.
        delay(100)
        val queue = controllerQueue
        if (queue.size > 0) {
            viewModelLazy.value.send(queue.poll()!!)
        }
    }

    override fun onXYChanged(sender: ViewXYControllerGroup, values: FloatArray) {
        val index = idToIndex[sender.id] ?: return
        // Only the newest point of a controller waits; an older one it replaces is dropped.
        controllerQueue.removeAll { it.controller == index }
        controllerQueue.add(QueuedMessage(index, values[0], values[1]))
    }

    override fun onXYReleased(sender: ViewXYControllerGroup) {}

    override fun onLockClicked(sender: ViewXYControllerGroup) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_xy_controller_1, container, false)
        // id always holds the last view looked up, so the exception below names the view that was
        // missing.
        var id = R.id.button
        val button = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (button != null) {
            id = R.id.controller_one
            val view1 = ViewBindings.findChildViewById<ViewXYControllerGroup>(view, id)
            if (view1 != null) {
                id = R.id.controller_two
                val view2 = ViewBindings.findChildViewById<ViewXYControllerGroup>(view, id)
                if (view2 != null) {
                    binding =
                        Binding(
                            view as LinearLayout,
                            button,
                            view1,
                            view2,
                        )
                    return view
                }
            }
        }
        // Thrown when any of the three views is absent. The message ends with that view's resource
        // name.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources()
            .getResourceName(id)))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the holder means it no longer keeps the destroyed view. onViewCreated relies on
        // onCreateView having set it again.
        binding = null
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // second and third are the two controller groups, in the order they were passed to
        // Binding.
        controllerGroups[0] = binding!!.second
        controllerGroups[0]!!.setControllerNo("1")
        controllerGroups[0]?.setListner(this)
        controllerGroups[1] = binding!!.third
        controllerGroups[1]!!.setControllerNo("2")
        controllerGroups[1]?.setListner(this)
        for ((index, group) in controllerGroups.withIndex()) {
            group!!.setTitle(0, viewModelLazy.value.axisTitle(index, 0))
            group.setTitle(1, viewModelLazy.value.axisTitle(index, 1))
        }
        // mapping id view to index
        idToIndex[R.id.controller_one] = 0
        idToIndex[R.id.controller_two] = 1

        // The button's action (a ViewClickListener kind 17) is not in the tree: it has no listener.
        // Launched in the scope of viewLifecycleOwner, not the fragment itself, so the job is
        // bound to this view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            XYControllerJob(this@FragmentXYController1, 1.toByte()).awaitStarted()
        }
    }
}
