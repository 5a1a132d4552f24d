/*
 * Runs one action of the arranger sheet, chosen by switchId, against the fragment it was built
 * with. launch starts run in a coroutine scope, and run dispatches on the id. The branches share
 * state through the fragment's previewJob and previewVisible fields and through the
 * GrooveboxController singleton. Case 3 wraps the case 2 polling loop in repeatOnLifecycle, so the
 * loop stops when the view leaves STARTED and starts again when it returns. The export branch
 * first gets a check result. PreviewSuccess opens the export bottom sheet, and Done opens an alert
 * that leads to requirePremium.
 */
package unnamed

import android.graphics.RectF
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangementPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs one of the arranger sheet's actions picked by switchId: 0 redraws the preview, 1 tells a
 * failed save, 2 and 3 keep the preview drawn, 4 undoes the recording, 7 counts a trial export.
 * Any other id opens the export flow (6: the pro export, which counts no trial use).
 */
internal class ArrangerEditorCoroutine(
    private val switchId: Byte,
    private val editor: FragmentArrangerSheet1,
) {

    /** Runs in the view's lifecycle scope (or the scope given), so it is cancelled together with it. */
    @JvmOverloads
    fun launch(scope: CoroutineScope = editor.viewLifecycleOwner.lifecycleScope) {
        // The value from run is discarded, and the Job is not returned, so the caller can only
        // cancel this through the scope.
        scope.launch { run() }
    }

    /**
     * Every branch returns Unit except case 2, which loops until its coroutine is cancelled and
     * never returns.
     */
    suspend fun run(): Any? {
        when (switchId) {
            0.toByte() -> {
                // The 300 ms wait is a suspension point, so if the scope is cancelled during it,
                // the refresh is skipped.
                delay(300)
                editor.refreshView()
                return Unit
            }

            1.toByte() -> {
                // A null lastSaveError shows nothing; otherwise the code is passed as the format
                // argument of the message.
                val errorCode = editor.getArrangementViewModel().lastSaveError
                errorCode?.let {
                    val errorMsg = editor.getString(R.string.exception_save_project, it)
                    Toast.makeText(editor.requireContext(), errorMsg, Toast.LENGTH_LONG).show()
                }
                return Unit
            }

            2.toByte() -> {
                // every 50 ms, start a preview render when none is running
                while (true) {
                    // A null previewJob counts as not running, so the first render can start.
                    val shouldFadeIn = editor.previewJob?.isActive ?: false
                    if (editor.previewVisible && !shouldFadeIn) {
                        // This needs a live binding, because !! throws NullPointerException when
                        // it is null, and the view must be a ViewArrangementPreview or the cast
                        // throws.
                        val preview = editor.binding!!.arrangementPreview as ViewArrangementPreview
                        val mW = preview.width
                        val mH = preview.height

                        // Before layout, width and height are 0, so no render starts and
                        // previewVisible stays true for a retry on the next tick.
                        if (mH > 0 && mW > 0) {
                            val chart = GrooveboxController.get().sequencerState
                            // The width is at least 1536, and the row count is the track count
                            // plus 2, clamped to 5..12. For example, 2 tracks give max(5,4)=5, 7
                            // tracks give 9, and 15 tracks give min(12,17)=12.
                            val bounds = RectF(
                                0f,
                                0f,
                                maxOf(1536f, chart.arrangement.length.toFloat()),
                                minOf(
                                    12,
                                    maxOf(5, chart.trackManager.tracks.size + 2)
                                ).toFloat()
                            )
                            // The render runs as a separate job in the lifecycle scope, and
                            // storing it in previewJob makes later ticks skip while it is active.
                            editor.previewJob = editor.viewLifecycleOwner.lifecycleScope.launch {
                                preview.setBackground(NavigatorRefreshLoop.drawRegions(mW, mH, bounds, chart.arrangement.regions as ArrayList<*>, chart.trackManager))
                                // Clearing the flag after drawing means another render only starts
                                // when other code sets previewVisible back to true.
                                editor.previewVisible = false
                            }
                        }
                    }
                    // Without this suspension the loop would never yield and could not be
                    // cancelled.
                    delay(50)
                }
            }

            3.toByte() -> {
                // Case 3 runs the endless polling loop of case 2 while the view is started.
                editor.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each time the view reaches STARTED, this builds a fresh instance with id 2
                    // and runs its loop inline, and repeatOnLifecycle cancels it on stop.
                    ArrangerEditorCoroutine(
                        switchId = 2,
                        editor = editor
                    ).run()
                }
                // repeatOnLifecycle only returns once the lifecycle is destroyed, so this is
                // reached after the view's lifecycle ends.
                return Unit
            }

            4.toByte() -> {
                delay(300)
                val history = GrooveboxController.get().commandBus
                // An empty undo stack gives null, which is not a RecordSongTask, so nothing
                // happens.
                val top = history.undoStack.lastOrNull()
                // Only a recording on top of history is undone. Playback is stopped before it
                // is popped.
                if (top is RecordSongTask) {
                    val player = GrooveboxController.get().playbackEngine
                    if (player.started) {
                        TransportController(player).stop()
                    }
                    history.undo()
                }
                return Unit
            }

            7.toByte() -> {
                // A null result from tickAndAdvance shows no toast; a non-null one fills the
                // message.
                editor.exportChecker.value.tickAndAdvance()?.let {
                    val message = editor.getString(R.string.show_alert_if_trail_expiered, it)
                    Toast.makeText(editor.requireContext(), message, Toast.LENGTH_LONG).show()
                }
                return Unit
            }

            else -> {
                // Id 6 skips the trial check, while every other id reaching this branch consumes
                // one tickOnce.
                val check = if (switchId == 6.toByte()) PreviewSuccess(null) else editor.exportChecker.value.tickOnce()
                // Only PreviewSuccess and Done have handling here; any other result shows no UI.
                when (check) {
                    is PreviewSuccess -> {
                        // Playback is stopped before the export sheet opens.
                        val player = GrooveboxController.get().playbackEngine
                        if (player.started) {
                            TransportController(player).stop()
                        }
                        val dialog = BottomSheetDialog(editor.requireContext())
                        val inflate =
                            editor.layoutInflater
                                .inflate(R.layout.layout_single_selection_export, null)
                        val resolutionGroup =
                            inflate.findViewById<RadioGroup>(R.id.single_selection_resolution)!!
                        // The layout is inflated fresh each time, so the sheet always opens with
                        // native resolution selected and saving off.
                        inflate.findViewById<RadioButton>(R.id.button_export_native)!!.isChecked =
                            true
                        val saveCheckBox: CompoundButton = inflate.findViewById<CheckBox>(R.id.should_save)!!
                        saveCheckBox.isChecked = false
                        inflate.findViewById<View>(R.id.action_cancel)!!
                            .setOnClickListener { dialog.dismiss() }
                        // The native resolution is the engine's sample rate; the other one 44.1 kHz.
                        inflate.findViewById<View>(R.id.action_save)!!.setOnClickListener {
                            dialog.dismiss()
                            // The selection is read when Save is tapped, so the user's final
                            // choice is used.
                            val rate = if (resolutionGroup.checkedRadioButtonId == R.id.button_export_native) ScriptUtils.sScale.toInt() else 44100
                            // The last argument is true for every id except 6.
                            editor.getArrangementViewModel().exportAudio(editor.requireContext(), rate, saveCheckBox.isChecked, switchId != 6.toByte())
                        }
                        dialog.setContentView(inflate)
                        dialog.show()
                    }
                    // The negative button uses DismissDialogListener with id 9, and the positive
                    // one calls requirePremium.
                    Done -> {
                        val builder = AlertDialog.Builder(editor.requireContext())
                        builder.setTitle(R.string.export_alert)
                        builder.setMessage(R.string.export_empty_message)
                        builder.setPositiveButton(R.string.export_empty_positive) { _, _ -> editor.requirePremium() }
                        builder.setNegativeButton(
                            R.string.snippet_cancel,
                            DismissDialogListener(9.toByte())
                        )
                        builder.show()
                    }
                }
                return Unit
            }
        }
    }
}
