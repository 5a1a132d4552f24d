/*
 * Suspend helpers that pass a picked sample to a fragment's view model, export a sequence while
 * reporting progress on the fragment's subject, and draw a sequence preview bitmap as a preview
 * view's background. Each helper reads its state from the fragment passed in, and the class keeps
 * nothing between calls.
 */
package unnamed

import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentMiniEditorPreview
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentNavigatorPreview
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewPatternPreview
import java.util.Collections
import java.util.concurrent.CancellationException

/**
 * Suspend helpers for the sample browsers, the sequence export and the preview fragments.
 */
class PreviewRenderTask {

    /** Browse a sample from the picker. */
    suspend fun browseFromPicker(fragment: SamplePickerFragment, bank: Int, slot: Int, path: String) {
        fragment.viewModel.browseSample(fragment.requireContext(), bank, slot, path)
    }

    /** Browse a sample from the article browser. */
    suspend fun browseFromArticles(fragment: ArticleBrowserFragment, bank: Int, slot: Int, path: String) {
        fragment.viewModel.browseSample(fragment.requireContext(), bank, slot, path)
    }

    suspend fun exportSequence(fragment: TrackEditorFragment, selX: Int, selY: Int, track: SceneItem) {
        val pub = fragment.scaleSubject
        // The progress message goes out first, then one outcome: success with the file, failure on
        // a null result or an exception, or cancelled.
        pub.send(ExportMessage("Exporting pattern..."))
        try {
            val file = fragment.sequenceExporter.exportSequenceAudio(selX, selY, track)
            if (file != null) {
                pub.send(ExportSuccess(file))
                SequencerUtils.logAnalyticsEvent("export_audio", Collections.singletonMap("type", "sequence"))
            } else pub.send(ExportFailedEvent())
        } catch (e: CancellationException) {
            pub.send(ExportCancelled)
            // This catch must stay before the Exception catch and must rethrow, so cancellation is
            // not reported as a failure and still stops the coroutine.
            throw e
        } catch (e: Exception) {
            // Any other exception is reported as a failure and swallowed.
            pub.send(ExportFailedEvent())
        }
    }

    suspend fun updateMiniPreview(fragment: FragmentMiniEditorPreview, patternIndex: Int, sceneIndex: Int, sequences: List<Any?>) {
        // The first two fields are always -1 here, as in the navigator helper; only pattern, scene
        // and sequences vary.
        val sig = SequenceSignature(-1, -1, patternIndex, sceneIndex, sequences)
        val result = SequencePreviewService.instance.getSequencePreview(sig)
        (fragment.binding.view as ViewPatternPreview).setBackground(result.bitmap)
        // Reset to false once the bitmap is set, in both preview helpers.
        fragment.initialized = false
    }

    suspend fun updateNavigatorPreview(fragment: FragmentNavigatorPreview, patternIndex: Int, sceneIndex: Int, sequences: List<Any?>) {
        val sig = SequenceSignature(-1, -1, patternIndex, sceneIndex, sequences)
        val result = SequencePreviewService.instance.getSequencePreview(sig)
        (fragment.binding.first as ViewNavigatorGroup).setBackground(result.bitmap)
        fragment.initialized = false
    }
}
