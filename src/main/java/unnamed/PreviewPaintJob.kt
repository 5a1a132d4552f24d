package unnamed

import androidx.lifecycle.lifecycleScope
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentMiniEditorPreview
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The mini editor preview's render loop: every 50 ms, when the preview was marked to repaint
 * (initialized) and has a size, it draws the pattern's notes into the preview's background, as the
 * grid draws its cells. The loop of the first commit, with its painters, waits in
 * PreviewPaintJob.2.kt.
 */
fun FragmentMiniEditorPreview.launchPaintLoop() {
    viewLifecycleOwner.lifecycleScope.launch {
        while (true) {
            val preview = binding.patternPreview
            if (initialized && preview.width > 0 && preview.height > 0) {
                initialized = false
                val viewModel = getEditorViewModel()
                val track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(viewModel.trackIndex)
                val pattern = track?.getPattern(viewModel.slotIndex)
                val buffer = pattern?.let { GrooveboxController.get().sequencerState.patterns.findBuffer(it.bufferIndex) }
                if (buffer != null) {
                    val color = GrooveboxController.get().trackPalette.getAttrAt(track.color)
                    preview.setBackground(drawPreview(buffer, CellStyle(true, preview.width, preview.height, resources.displayMetrics.density, color)))
                }
            }
            delay(50.toDuration(DurationUnit.MILLISECONDS))
        }
    }
}
