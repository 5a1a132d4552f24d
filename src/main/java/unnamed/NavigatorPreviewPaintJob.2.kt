// The navigator preview's render loop from the first commit (FragmentNavigatorPreview), which
// draws the pattern's lanes through the preview painters (RenderItem, the render job of the
// preview's cache PreviewHostViewModel) and reports failures to the crash reporter, which are not
// in the tree. NavigatorPreviewPaintJob.kt draws the notes with the grid's cell preview meanwhile;
// this loop goes back in as those classes come in.

package unnamed

import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentNavigatorPreview
import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup
import java.util.ArrayList

/**
 * Holds the preview whose sizes, view model and render job both methods read; paintLoop builds
 * RenderItems from the pattern's track infos and hands them to a PreviewRenderTask, and
 * awaitStarted hands a fresh job over the same preview to LifecycleRunner.
 */
class NavigatorPreviewPaintJob(
    private val preview: FragmentNavigatorPreview,
    private val kind: Byte
) {

    // Rebuilds the preview paint list every 50 ms while the preview is visible and no render job is active.
    suspend fun paintLoop() {
        // Each pass either does nothing or builds one paint list and may launch one render job,
        // then waits 50 ms; the loop leaves only through the return in the branch for an
        // unexpected result kind.
        while (true) {
            val viewModelLazy = preview.viewModelLazy
            val job = preview.renderJob
            // A missing render job counts as inactive, so the first pass can start one; while the
            // last launched job is still active the pass goes straight to the wait, so this loop
            // never has two of its jobs running at once.
            val isJobActive = job?.isActive() ?: false
            if (preview.isPreviewVisible && !isJobActive) {
                // These sizes, read before the list is built, decide whether a job is launched at
                // the end; the same sizes are read again below for the mapping matrices.
                val width = (preview.binding!!.navigatorGroup as ViewNavigatorGroup).getWidth()
                val height = (preview.binding!!.navigatorGroup as ViewNavigatorGroup).getHeight()
                val vm = preview.navigatorViewModel
                val result = SequencerUtils.buildTrackDisplayInfo(
                    vm.trackIndex, vm.combPatternIndex
                )
                val paintInfos: List<RenderItem>
                // An ErrorState is recorded with the track and comb-pattern indices and gives an
                // empty paint list, so nothing is launched this pass and the same build is tried
                // again after the 50 ms wait.
                if (result is ErrorState) {
                    val trackIndex = preview.navigatorViewModel.trackIndex
                    val combPatternIndex = preview.navigatorViewModel.combPatternIndex
                    val error = IllegalStateException(
                        "throwActivitySuperInitializeerror: " + result.message +
                            " trackIndex: " + trackIndex + ", combPatternIndex: " + combPatternIndex + " "
                    )
                    val reporter = CrashReporter.getInstance()
                    reporter.log("where: FragmentNavigatorPreview.preparePaintInfos")
                    reporter.recordException(error)
                    paintInfos = emptyList()
                } else {
                    // Only an ErrorState or a PatternDisplayInfoHolder carries on; any other
                    // result calls Unreachable.noBranch and ends the loop.
                    if (result !is PatternDisplayInfoHolder) {
                        Unreachable.noBranch()
                        return
                    }
                    val infos = result.infos
                    val glRtList = ArrayList<RenderItem>()
                    val baseRoundMatrix = preview.navigatorViewModel.mainRect.value
                    val infosRect = preview.navigatorViewModel.trackRect.value
                    val gridWidth = (preview.binding!!.navigatorGroup as ViewNavigatorGroup).getWidth()
                    val gridHeight = (preview.binding!!.navigatorGroup as ViewNavigatorGroup).getHeight()
                    val palette = AppContainer.getInstance().palette
                    // If any check fails (no infos, either rect not yet posted, or a zero-sized
                    // group), glRtList stays empty and the size check before launching skips this
                    // pass.
                    if (infos.isNotEmpty() && baseRoundMatrix != null && infosRect != null &&
                        gridWidth > 0 && gridHeight > 0
                    ) {
                        // The border width comes in whole pixels from a dimension resource; the
                        // pattern renderer below uses it once as is and twice doubled.
                        val borderWidthInFloat = preview.requireContext().resources
                            .getDimensionPixelSize(R.dimen.size_navigator_preview_cube_border).toFloat()
                        // Both matrices stretch their rect over the whole group, gridWidth by
                        // gridHeight pixels with all four paddings zero: baseBorderRect for the
                        // main pattern at index 0, infosRectPaddings for the other tracks.
                        val baseBorderRect =
                            Matrix().apply {
                                bounds.set(baseRoundMatrix)
                                visibleBounds.set(baseRoundMatrix)
                                setViewport(
                                    gridWidth, gridHeight,
                                    0, 0, 0, 0
                                )
                            }

                        val infosRectPaddings =
                            Matrix().apply {
                                bounds.set(infosRect)
                                visibleBounds.set(infosRect)
                                setViewport(
                                    gridWidth, gridHeight,
                                    0, 0, 0, 0
                                )
                            }

                        // Entry 0 is drawn separately below as the main pattern, so this covers
                        // entries 1 onward: with three infos it draws tracks 1 and 2, and with one
                        // info the range 1..0 is empty.
                        for (i in 1..infos.size - 1) {
                            viewModelLazy.value
                            val info =
                                infos[i].trackIndex
                            val rtTrack = (AppContainer.getInstance().engine.stores.trackStore as
                                    PatternStore).findTrackPattern(info)
                            val withoutPattern = rtTrack?.steps ?: emptyList()
                            // A track with no pattern or no steps adds no render item, so the list
                            // can hold fewer items than infos.
                            if (withoutPattern.isNotEmpty()) {
                                val trackColor = palette.colorFor(infos[i].colorIndex)
                                val borderMatrix = TrackCellRenderer(
                                    infosRectPaddings,
                                    borderWidthInFloat,
                                    trackColor
                                )
                                val rtPaddingBorder = TrackCells()
                                rtPaddingBorder.cells = withoutPattern
                                viewModelLazy.value
                                val trackWasPlayed =
                                    infos[i].trackIndex
                                val rtTrack = (AppContainer.getInstance().engine.stores.trackStore as
                                        PatternStore).findTrackPattern(trackWasPlayed)
                                // The cell count comes from a second lookup of the same track
                                // index; a missing pattern gives length 0.
                                rtPaddingBorder.length = rtTrack?.stepCount ?: 0
                                glRtList.add(RenderItem(borderMatrix, rtPaddingBorder))
                            }
                        }

                        // The main pattern is added last, after the track cells, and only when the
                        // checks above passed.
                        run {
                            val info = infos[0]
                            val trackColor = palette.colorFor(info.colorIndex)
                            // Example: a 3-pixel border gives 6 pixels, passed as the last two
                            // arguments of either renderer.
                            val borderWidth = borderWidthInFloat * 2.0f
                            // A split pattern also takes its split position; otherwise the plain
                            // renderer gets the same grid of columnCount by rowCount.
                            val rtBorder = if (info.isSplit) {
                                SplitPatternRenderer(
                                    baseBorderRect,
                                    info.columnCount, info.rowCount,
                                    borderWidthInFloat,
                                    info.splitPosition,
                                    trackColor,
                                    borderWidth,
                                    borderWidth
                                )
                            } else {
                                PatternRenderer(
                                    baseBorderRect,
                                    info.columnCount, info.rowCount,
                                    borderWidthInFloat,
                                    trackColor,
                                    borderWidth,
                                    borderWidth
                                )
                            }
                            val triggerPolicy = PatternCells()
                            viewModelLazy.value
                            val trackWasEmptyWhenEntered =
                                info.trackIndex
                            val rt = (AppContainer.getInstance().engine.stores.mainStore as
                                    PatternStore).findMainPattern(trackWasEmptyWhenEntered)
                            // The main pattern's cells come from the main store rather than the
                            // track store; with no main pattern the renderer is still added with
                            // no cells.
                            triggerPolicy.cells = rt?.mainSteps() ?: emptyList()
                            glRtList.add(RenderItem(rtBorder, triggerPolicy))
                        }
                    }
                    paintInfos = glRtList
                }

                // The job is stored in preview.renderJob, which the next pass checks before
                // building again.
                if (width > 0 && height > 0 && paintInfos.isNotEmpty()) {
                    preview.renderJob = Coroutines.launch(
                        LifecycleScopes.scopeOf(
                            preview.viewLifecycleOwner
                        ), null,
                        PreviewRenderTask(width,
                            height, paintInfos, preview, null, 4.toByte()), 3)

                }
            }
            // The wait runs on every pass, whether or not anything was built or launched.
            val duration = DurationUtils.toDuration(50,
                TimeUnit2.MILLISECONDS)
            DelayFunction.delayFor(duration)
        }
    }

    suspend fun awaitStarted() {
        val ua = preview.viewLifecycleOwner
        // A separate job with kind 0 over the same preview is handed to LifecycleRunner together
        // with the view's lifecycle owner.
        val kotlinEngine = NavigatorPreviewPaintJob(preview, 0.toByte())
        LifecycleRunner.runWithLifecycle(ua, kotlinEngine)
    }
}
