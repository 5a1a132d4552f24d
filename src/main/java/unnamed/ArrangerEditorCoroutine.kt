package unnamed

import android.graphics.RectF
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ViewArrangementPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs one of six editor actions picked by switchId. Any id above 4 opens the export flow.
 */
internal class ArrangerEditorCoroutine(
    private val switchId: Byte,
    private val editor: ArrangementPreviewHost,
) {

    suspend fun run(): Any? {
        when (switchId) {
            0.toByte() -> {
                // The 300 ms wait runs before the refresh.
                delay(300)
                editor.refreshView()
                return Unit
            }

            1.toByte() -> {
                val errorCode = editor.exportChecker.value.lastSaveError()
                // A null error code shows no toast.
                errorCode?.let {
                    val errorMsg = editor.getString(R.string.exception_save_project, it)
                    Toast.makeText(editor.requireContext(), errorMsg, Toast.LENGTH_LONG).show()
                }
                return Unit
            }

            2.toByte() -> {
                // every 50 ms, start a preview render when none is running
                while (true) {
                    // This is true while the previous render job is active, so this loop starts at
                    // most one render at a time.
                    val shouldFadeIn = editor.previewJob?.isActive ?: false
                    if (editor.previewVisible && !shouldFadeIn) {
                        val mW = (editor.binding!!.arrangementPreview as ViewArrangementPreview).width
                        val mH = (editor.binding!!.arrangementPreview as ViewArrangementPreview).height

                        // Before layout the view reports 0 width or height, so nothing is rendered
                        // then.
                        if (mH > 0 && mW > 0) {
                            val matrix = Matrix()
                            // Width is at least 1536. Height is the track count plus 2, clamped to
                            // 5..12. For example, 2 tracks give 5, 8 tracks give 10, and 20 tracks
                            // give 12.
                            val bounds = RectF(
                                0f,
                                0f,
                                maxOf(1536f, editor.arrangerModel().song.length()),
                                minOf(
                                    12,
                                    maxOf(5, editor.arrangerModel().tracks.items.size + 2)
                                ).toFloat()
                            )
                            matrix.contentRect.set(bounds)
                            matrix.viewRect.set(bounds)
                            matrix.setViewport(mW, mH, 0, 0, 0, 0)

                            val model = editor.arrangerModel()
                            val previewItems = PreviewItems.build(model.song.clips, model.tracks)
                            val content = PreviewContent(previewItems)
                            val request = PreviewRenderRequest(
                                mW,
                                mH,
                                AppContainer.get().previewStyle,
                                matrix,
                                editor.resources.displayMetrics.density,
                                content
                            )

                            editor.previewJob = editor.viewLifecycleOwner.lifecycleScope.launch {
                                PreviewRenderTask(
                                    switchId = 10,
                                    request = request,
                                    editor = editor
                                ).run()
                            }
                        }
                    }
                    delay(50)
                }
            }

            3.toByte() -> {
                // Case 3 hands the endless polling loop of case 2 to repeatWithViewLifecycle.
                repeatWithViewLifecycle(editor.viewLifecycleOwner) {
                    ArrangerEditorCoroutine(
                        switchId = 2,
                        editor = editor
                    ).run()
                }
                return Unit
            }

            4.toByte() -> {
                delay(300)
                val model = editor.arrangerModel()
                val history = model.history
                val top = history.stack.peekFirst()
                // Only a TransientEdit on top of history is undone. Playback is stopped before it
                // is popped.
                if (top is TransientEdit) {
                    if (model.player.isPlaying()) {
                        Playback.stop()
                    }
                    history.pop()
                    model.refresh()
                }
                return Unit
            }

            else -> {
                when (editor.exportChecker.value.checkExport()) {
                    is PreviewSuccess -> {
                        if (editor.arrangerModel().player.isPlaying()) {
                            Playback.stop()
                        }
                        val dialog = ExportSheetDialog(editor.requireContext())
                        val inflate =
                            editor.layoutInflater
                                .inflate(R.layout.layout_single_selection_export, null)
                        val resolutionGroup =
                            inflate.findViewById<RadioGroup>(R.id.single_selection_resolution)
                        // Each time the export dialog opens, it starts with native resolution
                        // selected and saving unchecked.
                        inflate.findViewById<RadioButton>(R.id.button_export_native).isChecked =
                            true
                        val saveCheckBox: CompoundButton = inflate.findViewById<CheckBox>(R.id.should_save)
                        saveCheckBox.isChecked = false
                        inflate.findViewById<View>(R.id.action_cancel)
                            .setOnClickListener(CancelClickListener(dialog, 0))
                        inflate.findViewById<View>(R.id.action_save).setOnClickListener(
                            ActionCallback(
                                resolutionGroup,
                                dialog,
                                editor,
                                saveCheckBox,
                                1
                            )
                        )
                        dialog.setContentView(inflate)
                        dialog.show()
                    }
                    PreviewEmpty -> {
                        val builder = AlertDialogBuilder(editor.requireContext())
                        builder.title(R.string.export_alert)
                        builder.message(R.string.export_empty_message)
                        builder.positiveButton(
                            R.string.export_empty_positive,
                            ExportEmptyListener(editor, 0)
                        )
                        builder.negativeButton(
                            R.string.snippet_cancel,
                            DismissDialogListener(9)
                        )
                        builder.show()
                    }
                }
                return Unit
            }
        }
    }
}
