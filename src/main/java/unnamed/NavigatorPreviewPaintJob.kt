package unnamed

import androidx.lifecycle.lifecycleScope
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentNavigatorPreview
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The navigator's render loop: every 50 ms, when the navigator was marked to repaint
 * (initialized) and has a size, it draws the pattern's notes into its background, as the grid
 * draws its cells. The loop of the first commit waits in NavigatorPreviewPaintJob.2.kt.
 */
fun FragmentNavigatorPreview.launchPaintLoop() {
    viewLifecycleOwner.lifecycleScope.launch {
        while (true) {
            val navigator = binding.navigatorGroup
            if (initialized && navigator.width > 0 && navigator.height > 0) {
                initialized = false
                val viewModel = getNavigatorViewModel()
                val track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(viewModel.trackIndex)
                val pattern = track?.getPattern(viewModel.patternSlot)
                val buffer = pattern?.let { GrooveboxController.get().sequencerState.patterns.findBuffer(it.bufferIndex) }
                if (buffer != null) {
                    val color = GrooveboxController.get().trackPalette.getAttrAt(track.color)
                    navigator.setBackground(drawPreview(buffer, CellStyle(true, navigator.width, navigator.height, resources.displayMetrics.density, color)))
                }
            }
            delay(50.toDuration(DurationUnit.MILLISECONDS))
        }
    }
}
