/*
 * Shows a two-part on-screen keyboard for the selected pad and lets the user change that pad's
 * arpeggiator. The fragment takes lists of incoming events from the application's MIDI source,
 * keeps the ones for the selected pad and turns them into key highlights. It registers with the
 * source when the view is created and unregisters when the view is destroyed. The arp spinner
 * reads the pad's arp state from NativeApi, works out a new pattern by stepping or from a picker,
 * and sends it to the engine as an ArpMidiEvent. The arp label is read back from the native state
 * when the selected pad or the view model's arp state changes, and after each step.
 */
package com.sellavo.seqvence.editors.feature_super_editors.keyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.sellavo.seqvence.audioprocess.ApiArpEngineState

import co.seqvence.seqvence2.pad.free.R
import co.seqvence.seqvence2.pad.free.databinding.FragmentPadK1Binding

import com.sellavo.seqvence.app.GrooveboxApplication
import com.sellavo.seqvence.audioprocess.NativeApi
import com.sellavo.seqvence.editors.view.ViewSpinnerHorizontal
import unnamed.ArpMidiEvent
import com.sellavo.seqvence.events.EventBase
import com.sellavo.seqvence.events.NoteEvent

import eventbus.EventListener
import eventbus.MidiSource

import pad.PadViewModel

import picker.ArpItem
import picker.PadSelectBottomSheet

import spinner.SpinnerListener

import theme.Palette

import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import java.util.ArrayList

class FragmentPadK1 : Fragment(), EventListener, KeyboardEventListener, SpinnerListener {

    private var _binding: FragmentPadK1Binding? = null
    /**
     * Only usable after onCreateView has set _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val viewBinding get() = _binding!!

    private lateinit var palette: Palette

    private val arpViewModel: ArpViewModel by viewModels()
    private val synthViewModel: PadViewModel by activityViewModels()

    /**
     * Stays -1 until selectedPadId emits, so until then both event matching and native state
     * queries use -1.
     */
    private var padId: Int = -1
    private var lastKey: Int = -1
    private val midiBuffer = ByteArray(8)

    /**
     * Reused on every onEventsReceived call and cleared at its start, so it only holds the current
     * batch for the selected pad.
     */
    private val pendingEvents = ArrayList<EventBase>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPadK1Binding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        // Clear highlighted keys

        val kb = viewBinding.viewKeyboardKeys

        // Sets all 128 MIDI key states on both keyboards to 0 and schedules a redraw, so no
        // highlight is left lit.
        val vk = kb.highKeyboard
        for (key in 0..127) {
            vk.keyStates[key] = 0
        }
        vk.postInvalidateOnAnimation()

        val lowKeys = kb.lowKeyboard
        for (key in 0..127) {
            lowKeys.keyStates[key] = 0
        }
        lowKeys.postInvalidateOnAnimation()


        // Matches the register call in onViewCreated, so the source stops calling
        // onEventsReceived, which reads viewBinding, once the view is gone.
        if (GrooveboxApplication.instance != null) {
            val midi = GrooveboxApplication.midiSource()
            midi.unregister(this)
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.viewKeyboardKeys.setListener(this)
        viewBinding.spinnerSynthArp.setListener(this)
        viewBinding.spinnerSynthArp.textView.isClickable = true
        viewBinding.spinnerOctave.setListener(this)
        viewBinding.spinnerOctave.textView.isClickable = false

        if (GrooveboxApplication.instance != null) {
            val midi = GrooveboxApplication.midiSource()
            midi.register(this)
        }

        palette = Palette(requireContext())

        // padId is set before the refresh, so the label shows the newly selected pad's arp state.
        synthViewModel.selectedPadId.observe(viewLifecycleOwner) {
            padId = it
            updateArpDisplay()
        }
        arpViewModel.arpState.observe(viewLifecycleOwner) {
            updateArpDisplay()
        }

        // The spinner named spinnerOctave shows the sound name; its left and right arrows step
        // arpViewModel.
        synthViewModel.soundName.observe(viewLifecycleOwner) {
            viewBinding.spinnerOctave.setDisplayText(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            updateArpDisplay()
        }

        requireActivity().invalidateOptionsMenu()

        updateArpDisplay()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onEventsReceived(source: MidiSource, sequence: Int, data: Any?) {

        // Events are ignored unless the app instance exists, they come from the application's MIDI
        // source and sequence is 1. The data must be a list of EventBase, because any other type
        // makes the cast throw.
        if (GrooveboxApplication.instance == null) return
        if (source !== GrooveboxApplication.midiSource()) return
        if (sequence != 1) return

        val events = data as MutableList<EventBase>


        pendingEvents.clear()

        for (i in events.indices) {
            val o = events[i]
            // Events for other pads are dropped, so each pad's keyboard only lights the notes for
            // that pad.
            if (o.pad == padId) {
                pendingEvents.add(o)
            }
        }

        val kb = viewBinding.viewKeyboardKeys

        for (i in 0 until pendingEvents.size) {
            val kv = pendingEvents[i]
            // Kind 1 is a note event
            if (kv.kind == 1) {
                val oe = kv as NoteEvent
                val key = oe.note
                // Notes outside 0..127 are skipped because keyStates is indexed by MIDI note
                // number. A note on sets the key state to 127 and a note off sets it to 0.
                if (key in 0..127) {
                    // MIDI status 144: note on
                    if (oe.status == 144) {
                        kb.highKeyboard.setKeyState(key, 127)
                        kb.lowKeyboard.setKeyState(oe.note, 127)
                    }
                    // MIDI status 128: note off
                    if (oe.status == 128) {
                        kb.highKeyboard.setKeyState(oe.note, 0)
                        kb.lowKeyboard.setKeyState(oe.note, 0)
                    }
                }
            }
        }


        // Redraws once after the whole batch, not once per event.
        kb.highKeyboard.postInvalidateOnAnimation()
        kb.lowKeyboard.postInvalidateOnAnimation()
    }


    override fun onSpinnerLeft(spinner: ViewSpinnerHorizontal) {

        // The left arrow on the arp spinner steps the pattern back by one and refreshes the label.
        when (spinner.id) {
            viewBinding.spinnerSynthArp.id -> {
                shiftOctave(-1)
                refreshState()

                return
            }

            viewBinding.spinnerOctave.id -> {
                arpViewModel.step(-1)
            }


        }
    }

    fun refreshState() {
        viewLifecycleOwner.lifecycleScope.launch {
            updateArpDisplay()
        }
    }

    // Steps through the arpeggiator patterns; arp type 2 is on, 0 is off.
    // Stepping past either end turns the arpeggiator off.
    fun shiftOctave(step: Int) {
        if (step != -1 && step != 1) return
        val state = ApiArpEngineState()
        NativeApi.GetArpEngineState(padId, state)

        // These defaults are only kept when the arp is off and step is -1, so stepping back from
        // off wraps to the last pattern, 17. Type 2, param 5, step +1 gives param 6. Param 17 with
        // step +1, or param 0 with step -1, gives type 0 and value 0. Type 0 with step +1 gives
        // type 2 and value 0. Any other arp type gives off.
        var newType = 2
        var newValue = 17

        if (state.arpType == 2) {
            val cur = state.param1
            if ((step != 1 || cur != 17) && (step != -1 || cur != 0)) {
                newValue = cur + step
            } else {
                newValue = 0
                newType = 0
            }
        } else if (state.arpType == 0) {
            if (step != -1) {
                newValue = 0
            }
        } else {
            newValue = 0
            newType = 0
        }

        // Event type 1 with address padId sends the new arp setting to this pad. The event is only
        // sent while the application instance exists.
        val event = ArpMidiEvent()
        event.type = 1
        event.address = padId
        event.arpType = newType
        event.paramValue = newValue
        GrooveboxApplication.instance?.let {
            GrooveboxApplication.engine().sendEvent(event)
        }
    }

    private fun updateArpDisplay() {
        val state = ApiArpEngineState()
        NativeApi.GetArpEngineState(padId, state)

        if (state.arpType == 2) {

            // param1 indexes ArpNames.names. A value outside 0..17 keeps whatever text was shown
            // before.
            val idx = state.param1
            if (idx in 0..17) {
                viewBinding.spinnerSynthArp.setDisplayText(ArpNames.names[idx])
            }
            return
        }

        viewBinding.spinnerSynthArp.setDisplayText("Arp Off")
    }

    override fun showArpPicker(spinner: ViewSpinnerHorizontal) {
        when (spinner.id) {
            viewBinding.spinnerSynthArp.id -> {
                val arpNames = ArpNames.names

                val names = arrayOfNulls<String>(19)
                names[0] = "OFF"
                System.arraycopy(arpNames, 0, names, 1, 18)
                val values = IntArray(19)
                for (i in 0 until 19) {
                    values[i] = i
                }
                val icons = IntArray(19)
                icons[0] = R.drawable.ic_not_interested_white_24dp
                for (i in 1 until 19) {
                    icons[i] = R.drawable.ic_arp_white_24_2
                }

                // Position 0 is OFF and positions 1..18 hold arpNames[0..17], so a list position
                // is the pattern index plus one. The list is sent to the sheet as JSON in its
                // arguments.
                val items = ArrayList<ArpItem>()
                items.add(ArpItem(0, "OFF", R.drawable.ic_not_interested_white_24dp))
                for (i in 0 until 18) {
                    items.add(ArpItem(i + 1, arpNames[i], R.drawable.ic_arp_white_24_2))
                }

                val title = getString(R.string.title_select_arp)
                val jsonIn = Json.encodeToString(
                    ListSerializer(ArpItem.serializer()),
                    items
                )

                val bundle = Bundle().apply {
                    putString("title", title)
                    putString("items", jsonIn)
                }

                val sheet = PadSelectBottomSheet().apply {
                    arguments = bundle
                    // Turns the picked position back into a pattern. Position 0 sends type 0 with
                    // value 0, and position n sends type 2 with param n-1. For example, position 5
                    // selects pattern 4.
                    pickListener = { index: Int ->
                        val event = ArpMidiEvent()
                        event.type = 1
                        event.address = padId
                        if (index == 0) {
                            event.arpType = 0
                            event.paramValue = 0
                        } else {
                            event.arpType = 2
                            event.paramValue = index - 1
                        }
                        GrooveboxApplication.instance?.let {
                            GrooveboxApplication.engine().sendEvent(event)
                        }
                    }
                }
                // The child fragment manager ties the sheet to this fragment's lifetime.
                sheet.show(childFragmentManager, "BottomSheetArps")
            }
        }
    }


    override fun onSpinnerRight(spinner: ViewSpinnerHorizontal) {

        // The right arrow on the arp spinner steps the pattern forward; this mirrors
        // onSpinnerLeft.
        when (spinner.id) {
            viewBinding.spinnerSynthArp.id -> {
                shiftOctave(+1)
                refreshState()
                return
            }

            viewBinding.spinnerOctave.id -> {
                arpViewModel.step(1)
            }


        }
    }
}
