/*
 * Two suspend functions each wait once on the combinator's settings store and then react in the
 * UI. One shows a long toast for the entered scene. The other answers a scene menu action. For
 * Show, it builds a bottom sheet with one radio button per scene index the view model reports, and
 * each change of selection pushes the chosen index into the view model's scene selection,
 * refreshes it and asks for updated labels. The sheet's apply and preview buttons hand control
 * back to the combinator, and CloseAll opens its exit dialog instead.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2
import com.google.android.material.bottomsheet.BottomSheetDialog

// Kinds 1 and 2 of the combinator's scene-menu coroutine (SceneMenuCoroutine.kt): nothing starts
// them (FragmentCombinator2 launches kinds 4 and 5, the cell popup kind 7), and what they call
// (the settings store's awaitEnteredScene / awaitMenuAction, ScenePlayMenuAction, the view
// model's sceneSelection and sceneLabels, popup_scene) exists nowhere in the tree; kept out of
// the build (pending.txt).

/**
 * Kind 1 of sceneMenuCoroutine: shows a toast for the entered scene, if there is one.
 */
suspend fun showEnteredSceneToast(combinator: FragmentCombinator2) {
    // Suspends until the store yields a value; a null index means no scene was entered, and then
    // no toast is shown.
    val index = combinator.getSettingsStore().awaitEnteredScene()
    if (index != null) {
        // The index goes into the message as the format argument just as the store gave it,
        // without the plus one used for the radio labels below.
        val enterStr = combinator.getString(R.string.message_scene_entered, index)
        Toast.makeText(combinator.requireContext(), enterStr, Toast.LENGTH_LONG).show()
    }
}

/**
 * Kind 2 of sceneMenuCoroutine: handle scene menu actions.
 */
suspend fun handleSceneMenuActions(combinator: FragmentCombinator2) {
    // Waits for exactly one action and handles it: Show is matched by type and CloseAll as an
    // object, and the function returns after that single action.
    when (combinator.getSettingsStore().awaitMenuAction()) {
        is ScenePlayMenuAction.Show -> {
            // While the transport is running, showLastIndexInfo is called first; the sheet is
            // still built afterwards in either case.
            if (combinator.getViewModel().transportState.isRunning()) {
                showLastIndexInfo()
            }

            val sceneIdxArray = combinator.getViewModel().getSceneIndexes()

            // With no scene indexes no sheet is created, so Show then does nothing beyond the info
            // call above.
            if (sceneIdxArray.isNotEmpty()) {
                val bottomSheetDialog =
                    BottomSheetDialog(combinator.requireContext())
                // Inflated with a null parent because the bottom sheet becomes its parent through
                // setContentView further down.
                val contentView =
                    combinator.layoutInflater.inflate(R.layout.popup_scene, null)

                val slavePlayModeGroup = contentView.findViewById<RadioGroup>(R.id.groupSlavePlayMode)
                val slaveIdxGroup = contentView.findViewById<RadioGroup>(R.id.groupPlaySceneSlave)

                // The play-mode group starts with this button checked each time the sheet opens;
                // the preview button later receives the whole group.
                contentView.findViewById<RadioButton>(R.id.rbPlayModeBixom).isChecked = true

                // Counts the buttons as they are added so that only the first one gets the initial
                // selection.
                var idxCounter = 0
                sceneIdxArray.forEach { sceneIdx ->
                    val itemView = RadioButton(combinator.requireContext()).apply {
                        // A generated id lets the RadioGroup track which button is checked, while
                        // the scene index itself is kept in the tag and read back by the listener.
                        id = View.generateViewId()
                        // Labels are one-based: scene index 0 shows as "Scene 1".
                        text = "Scene ${sceneIdx + 1}"
                        tag = sceneIdx
                        // Each row is 48 dp high, converted to pixels and truncated: at a density
                        // of 2.0 that is 96 pixels.
                        layoutParams = RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            (48 * combinator.resources.displayMetrics.density).toInt()
                        )
                        gravity = Gravity.CENTER_VERTICAL
                        setTextColor(
                            context.getColor(R.color.eseqFathColor))
                    }

                    slaveIdxGroup.addView(itemView)
                    // The post-increment compares the old count, so only the first iteration, with
                    // the counter at 0, enters this block.
                    if (idxCounter++ == 0) {
                        // the first scene starts out selected
                        itemView.isChecked = true
                        // The view model is updated here directly because the change listener is
                        // attached only after the loop and so does not fire for this initial
                        // check.
                        val viewModel = combinator.getViewModel()
                        val sceneSelection = viewModel.sceneSelection
                        sceneSelection.selectScene(
                            sceneSlaveIndex = sceneIdx
                        )
                        sceneSelection.refresh()

                        // request update ID labels
                        viewModel.sceneLabels.update()
                    }
                }

                // Runs on each change of the checked button and repeats the same select, refresh
                // and label-update sequence as the first scene.
                slaveIdxGroup.setOnCheckedChangeListener { group, checkedId ->
                    val checkedButton: RadioButton? = group.findViewById(checkedId)
                    // The safe casts leave checkedIdx null when no button has that id, for example
                    // -1 when the group is cleared, and then nothing is updated.
                    val checkedIdx = checkedButton?.tag as? Int
                    if (checkedIdx != null) {
                        val viewModel = combinator.getViewModel()
                        val sceneSelection = viewModel.sceneSelection
                        sceneSelection.selectScene(
                            sceneSlaveIndex = checkedIdx
                        )
                        sceneSelection.refresh()

                        // update ID labels
                        viewModel.sceneLabels.update()
                    }
                }

                contentView.findViewById<View>(R.id.btnScenePlaySlaveApply).setOnClickListener {
                    // Apply hands over only the dialog, whereas preview below also passes both
                    // radio groups.
                    combinator.onSceneSlaveApply(
                        bottomSheetDialog = bottomSheetDialog
                    )
                }

                contentView.findViewById<View>(R.id.btnScenePlaySlavePreview)
                    .setOnClickListener {
                        combinator.onSceneSlavePreview(
                            slavePlayMode = slavePlayModeGroup,
                            slaveIdx = slaveIdxGroup,
                            popup = bottomSheetDialog
                        )
                    }

                bottomSheetDialog.setContentView(contentView)
                // onScenePopupDismissed runs whenever the sheet is dismissed, whichever button or
                // gesture closed it.
                bottomSheetDialog.setOnDismissListener {
                    onScenePopupDismissed()
                }
                bottomSheetDialog.show()
            }
        }
        ScenePlayMenuAction.CloseAll -> {
            // CloseAll builds no sheet; it only shows the combinator's exit dialog.
            combinator.showExitDialog()
        }
    }
}

