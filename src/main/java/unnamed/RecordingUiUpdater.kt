/*
 * While the fragment's view is at least STARTED, a 200 ms loop refreshes the recorder, ticks the
 * edit view model, blinks the armed overlay and updates the undo button, using only fields on the
 * fragment. repeatOnLifecycle cancels the loop when the view stops and restarts it on the next
 * start.
 */
package unnamed

import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewGroupWaveform
import kotlinx.coroutines.delay
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RecordingUiUpdater(private val fragment: SampleRecorderFragment) {

    suspend fun start() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            while (true) {
                fragment.recorder.refresh()
                // The tick runs only once more than 300 ms have passed since lastKnobTime; for
                // example, with lastKnobTime 1000, passes are skipped until the clock exceeds
                // 1300.
                if (System.currentTimeMillis() > fragment.lastKnobTime + 300) {
                    fragment.editViewModel.tick()
                }
                // Toggles the overlay text every second pass while armed
                if (fragment.blinkCounter++ == 1) {
                    if (fragment.isArmed) {
                        (fragment.binding.waveform as ViewGroupWaveform).setOverlayText(if (fragment.isRecording) "" else "Recording")
                        // When isRecording is false the overlay shows "Recording", and when it is
                        // true the overlay is blanked, so flipping the flag alternates the two.
                        fragment.isRecording = !fragment.isRecording
                    }
                    fragment.blinkCounter = 0
                }
                (fragment.binding.undoButton as UndoRecordButton).setEnabled(
                    fragment.hasChanges && fragment.samplerStateSnapshot != null
                )
                delay(200)
            }
        }
    }
}
