// The mini editor preview's render loop from the first commit (FragmentMiniEditorPreview), which
// draws the pattern's notes and clips through the preview painters (PreviewMatrix, ClipPainter,
// NotePainter, RenderPreviewBlock), the preview's render cache (PreviewHostViewModel) and the
// pattern repositories, which are not in the tree. PreviewPaintJob.kt draws the notes with the
// grid's cell preview meanwhile; this loop goes back in as those classes come in.

package unnamed

import android.graphics.RectF
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentMiniEditorPreview
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewPatternPreview
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

/**
 * Runs inside SharedUtils.repeatPaint for the fragment's view owner. Each pass rebuilds the paint
 * list from the editor view model's current track, pattern and start/end rects, starts a render
 * job when none is running, then pauses 50 ms before the next pass.
 */
internal suspend fun FragmentMiniEditorPreview.paintPreviewLoop() {
    val ua = getViewOwner()
    SharedUtils.repeatPaint(ua) {

    while (true) {
        val previewViewModel = previewModel
        val renderJob = lifecycleHelper
        // lifecycleHelper holds the last render job this loop launched. While that job runs,
        // passes skip all building, so this loop starts a new job only after the previous one has
        // finished.
        val isRendering = renderJob?.isRunning() ?: false // Check if the coroutine is running

        // Until initialized is set, or while a render runs, a pass does nothing but wait.
        if (initialized && !isRendering) {
            // Получаем ширину и высоту видимой области
            val width = (binding.patternPreview as ViewPatternPreview).width
            val height = (binding.patternPreview as ViewPatternPreview).height
            // Retrieving pattern
            val viewModel = getEditorViewModel()
            // patternInfo is either an ErrorState or a PatternInfoState. Any other type ends the
            // loop with NoWhenBranchMatchedException.
            val patternInfo = SequencerUtils.patternInfo(viewModel.trackIndex, viewModel.patternIndex)
            // paintData starts empty. It also serves as the empty fallback list for missing clips
            // and patterns below. It stays empty on error, so no render is launched in that pass.
            var paintData: List<Any?> = emptyList()
            if (patternInfo is ErrorState) {
                val trackIndex = getEditorViewModel().trackIndex
                val combPatt = getEditorViewModel().patternIndex
                val myMessage = patternInfo.message
                // The error is recorded, not thrown, with the track and pattern index in its
                // message. The loop keeps running and tries again on the next pass.
                val error = IllegalStateException(StringBuilder("throwActivitySuperInitializeerror: ").append(myMessage).append(" trackIndex: ").append(trackIndex).append(", combPatternIndex: ").append(combPatt).append(" ")
                    .toString())
                val reporter = CrashReporter.getInstance()
                reporter.log("where: FragmentMiniEditorPreview.preparePaintInfos")
                reporter.recordException(error)
            } else if (patternInfo is PatternInfoState) {
                val infos = patternInfo.infos
                val list: MutableList<Any?> = ArrayList()
                // Both rects must be present. If either is null, the list stays empty and nothing
                // is drawn in this pass.
                val startRect = getEditorViewModel().startRect.currentValue() as RectF?
                if (startRect != null) {
                    val endRect = getEditorViewModel().endRect.currentValue() as RectF?
                    if (endRect != null) {
                        // The copies get the view model's right edge as their right side, so notes
                        // and clips end at the same x. The view model's own rects are left
                        // untouched.
                        val startNoteRect = RectF(startRect)
                        val endNoteRect = RectF(endRect)
                        startNoteRect.right = getEditorViewModel().rightEdge()
                        endNoteRect.right = startNoteRect.right
                        val width = (binding.patternPreview as ViewPatternPreview).width
                        val height = (binding.patternPreview as ViewPatternPreview).height
                        val colorMap = AppContainer.instance().palette
                        // With no infos or a zero-sized view, no painters are built and the empty
                        // list is kept.
                        if (!infos.isEmpty() && width > 0 && height > 0) {
                            val context = requireHostContext()
                            val r = context.resources
                            val cosp2 = r.getDimensionPixelSize(R.dimen.cosp2).toFloat()
                            // cosp25 is twice the cosp2 dimension; for example, 4 px when cosp2 is
                            // 2 px. It is passed to both notes painters for their last two
                            // arguments.
                            val cosp25 = 2 * cosp2
                            // Notes are mapped from the start rect and clips from the end rect.
                            // Each matrix has equal world and view rects and a viewport covering
                            // the full view size.
                            val notesMatrix = PreviewMatrix()
                            notesMatrix.worldRect.set(startNoteRect)
                            notesMatrix.viewRect.set(startNoteRect)
                            notesMatrix.setViewport(width, height, 0, 0, 0, 0)
                            val clipRectMatrix1 = PreviewMatrix()
                            clipRectMatrix1.worldRect.set(endNoteRect)
                            clipRectMatrix1.viewRect.set(endNoteRect)
                            clipRectMatrix1.setViewport(width, height, 0, 0, 0, 0)
                            // Info 0 is the pattern drawn as notes, and infos from index 1 on are
                            // drawn as clips. For example, three infos give two clip painters. All
                            // clip painters are added to the list before the notes painter.
                            var i = 1
                            val count = infos.size
                            while (i < count) {
                                previewViewModel.value
                                val repository = AppContainer.instance().data.repositories.clips
                                val clip = (repository as PatternRepository).findClip(
                                    (infos[i] as PatternDisplayInfo).patId
                                )
                                // A clip that is not found in the repository, or that has no
                                // entries, adds no painter.
                                val clipEntries: List<*> = clip?.entries ?: paintData
                                if (clipEntries.isNotEmpty()) {
                                    val bgColor = colorMap.colorAt((infos[i] as PatternDisplayInfo).colorIndex)
                                    val clipPainter = ClipPainter(
                                        clipRectMatrix1,
                                        cosp2,
                                        bgColor
                                    )
                                    val clipData = ClipPaintData()
                                    clipData.entries = clipEntries
                                    previewViewModel.value
                                    // The block size comes from a second lookup of the same clip,
                                    // and is 0 if the clip is not found.
                                    clipData.blockSize = (AppContainer.instance().data.repositories.clips as PatternRepository).findClip(
                                        (infos[i] as PatternDisplayInfo).patId
                                    )?.blockSize ?: 0
                                    list.add(PaintInfo(clipPainter, clipData))
                                }
                                i++
                            }
                            val firstInfo = infos[0] as PatternDisplayInfo
                            val bgColor = colorMap.colorAt(firstInfo.colorIndex)

                            // Drum patterns get a DrumNotesPainter, which also takes the drum note
                            // default width. Other patterns get a MelodicNotesPainter. Both use
                            // the first info's colour, note start and note range.
                            val note: NotesPainter = if (firstInfo.isDrumsPattern) {
                                DrumNotesPainter(
                                    notesMatrix,
                                    firstInfo.noteStart,
                                    firstInfo.noteRange,
                                    cosp2,
                                    firstInfo.drumNoteDefaultWidth,
                                    bgColor,
                                    cosp25,
                                    cosp25
                                )
                            } else {
                                MelodicNotesPainter(
                                    notesMatrix,
                                    firstInfo.noteStart,
                                    firstInfo.noteRange,
                                    cosp2,
                                    bgColor,
                                    cosp25,
                                    cosp25
                                )
                            }
                            val notesData = NotesPaintData()
                            previewViewModel.value
                            val repository2 = AppContainer.instance().data.repositories.patterns
                            val pattern = (repository2 as PatternRepository).findPattern(
                                firstInfo.patId
                            )
                            // A pattern that is not found gives an empty note list, but its
                            // painter is still added.
                            val notes: List<*> = pattern?.notes() ?: paintData
                            notesData.notes = notes
                            list.add(PaintInfo(note, notesData))
                        }
                    }
                }
                paintData = list
            } else {
                throw NoWhenBranchMatchedException()
            }

            // Check if the dimensions are non-zero
            if (width > 0 && height > 0 && paintData.isNotEmpty()) {
                // The render block receives the size, the paint list and this fragment, and runs
                // in the view owner's lifecycle scope. The job is stored in lifecycleHelper so the
                // following passes wait for it to finish.
                lifecycleHelper = Coroutines.launch(
                    LifecycleScopes.scopeOf(
                        getViewOwner()
                    ),
                    null,
                    RenderPreviewBlock(width, height, paintData, this@paintPreviewLoop, null, 3),
                    3
                )
            }
        }

        // Пауза між оновленнями
        delay(50.toDuration(DurationUnit.MILLISECONDS))
    }

}
}
