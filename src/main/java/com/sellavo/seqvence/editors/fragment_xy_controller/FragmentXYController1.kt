package com.sellavo.seqvence.editors.fragment_xy_controller

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.sellavo.seqvence.R
import java.util.LinkedList
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.fragment.app.Fragment
import unnamed.CoroutineLauncher
import unnamed.Coroutines
import unnamed.FactoryProducer
import unnamed.LazyOwnerAccessor
import androidx.lifecycle.ViewModelLazy
import unnamed.LifecycleScopes
import unnamed.MessageQueue
import unnamed.MultiTypeHolder
import unnamed.OwnerProducer
import unnamed.QueuedMessage
import unnamed.ViewClickListener
import unnamed.ViewLookup
import unnamed.XYControllerJob
import unnamed.XYControllerListener
import unnamed.XYControllerViewModel

/**
 * Hosts two small XY controller groups and a button, and receives their events through
 * setListener(this).
 */
class FragmentXYController1 : Fragment(), XYControllerListener {

    var binding: MultiTypeHolder? = null
    /**
     * Slot 0 holds controller_one and slot 1 holds controller_two. The values in idToIndex must
     * match these slots.
     */
    val controllerGroups = arrayOfNulls<ViewXYControllerGroupSmall>(2)
    val idToIndex = mutableMapOf<Int, Int>()

    val controllerQueue: MessageQueue = MessageQueue(16.toByte(), false).also {
        it.queue = LinkedList<QueuedMessage>()
    }

    val viewModelLazy: ViewModelLazy

    init {
        val fragmentProducer = OwnerProducer(this, 21.toByte())
        val ownerProducer = OwnerProducer(fragmentProducer, 22.toByte())
        // NONE skips locking, so the owner must only be read from one thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, ownerProducer)
        val viewModelClass = XYControllerViewModel::class
        val storeProducer = LazyOwnerAccessor(owner, 26.toByte())
        val extrasProducer = LazyOwnerAccessor(owner, 27.toByte())
        val factoryProducer = FactoryProducer(this, owner, 9.toByte())
        // The view model is created on first access through viewModelLazy, not during
        // construction.
        viewModelLazy = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    // Waits briefly, then takes one pending message off the queue
    suspend fun drainQueue() {
        // Waits 100 ms before polling. Each call removes at most one message.
        Coroutines.delay(100.toDuration(DurationUnit.MILLISECONDS))
        System.currentTimeMillis()
        val queue = controllerQueue.queue as LinkedList<QueuedMessage>
        if (queue.size > 0) {
            queue.poll()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_xy_controller_1, container, false)
        // id always holds the last view looked up, so the exception below names the view that was
        // missing.
        var id = R.id.button
        val button = ViewLookup.findChild(view, id) as ImageButton?
        if (button != null) {
            id = R.id.controller_one
            val view1 = ViewLookup.findChild(view, id) as ViewXYControllerGroupSmall?
            if (view1 != null) {
                id = R.id.controller_two
                val view2 = ViewLookup.findChild(view, id) as ViewXYControllerGroupSmall?
                if (view2 != null) {
                    binding =
                        MultiTypeHolder(
                            view as LinearLayout,
                            button,
                            view1,
                            view2,
                            11.toByte(),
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
        // MultiTypeHolder.
        controllerGroups[0] = binding!!.second as ViewXYControllerGroupSmall
        controllerGroups[0]!!.setControllerNo("1")
        controllerGroups[0]?.setListener(this)
        controllerGroups[1] = binding!!.third as ViewXYControllerGroupSmall
        controllerGroups[1]!!.setControllerNo("2")
        controllerGroups[1]?.setListener(this)
        // mapping id view to index
        idToIndex[R.id.controller_one] = 0
        idToIndex[R.id.controller_two] = 1

        (binding!!.first as ImageButton).setOnClickListener(ViewClickListener(this, 17.toByte()))
        // Launched in the scope of viewLifecycleOwner, not the fragment itself, so the job is
        // bound to this view's lifecycle.
        CoroutineLauncher.launch(
            LifecycleScopes.scopeOf(viewLifecycleOwner),
            null,
            XYControllerJob(this, null, 1.toByte()),
            3
        )
    }
}
