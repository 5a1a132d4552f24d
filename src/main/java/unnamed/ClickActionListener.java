/*
 * Handles the buttons of a track options dialog, with kind choosing the action. 0 closes the
 * dialog, 1 deletes the track, 2 opens a rename prompt and 3 opens the color picker. 4 and 5 move
 * the track, 6 records a replace edit, and 7 and every other value add a track. Each action reads
 * the track's module id from the dialog and works through its view model or the global
 * GrooveboxController. Kinds 0, 1, 6, 7 and the default close the dialog; 2 to 5 leave it open.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Fixed when the listener is built; onClick branches on it on every click.
     */
    public final byte kind;
    public final TrackColorPickerDialog target;

    public ClickActionListener(TrackColorPickerDialog trackColorPickerDialog,byte kind) {
        this.kind = kind;
        this.target = trackColorPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object object = null;
        TrackColorPickerDialog target = this.target;
        switch (kind) {
            case 0:
                target.dismiss();
                return;
            // Deletes the track, after its MIDI CC mappings, but only for a non-negative module
            // id with an existing track.
            case 1: {
                final Context context = target.requireContext();
                TrackEditorFragment viewModel = target.getViewModel();
                final int moduleId = target.getModuleId();
                if (moduleId >= 0 && viewModel.sequence.findTrackById(moduleId) != null) {
                    // Every track's MIDI CC mappings whose destination is this track's module.
                    for (Object trackItem : viewModel.sequence.tracks) {
                        ArrayList config = ((CombTrack) trackItem).paramValues;

                        // Keys are gathered first and removed afterwards, because removing from
                        // the list while iterating it throws ConcurrentModificationException.
                        ArrayList<ParamValue> keysToRemove = new ArrayList<>();

                        // Collect the mappings that belong to this track
                        for (Object destKey : config) {
                            if (com.sellavo.seqvence.audioprocess.module_defines.Address.module(((ParamValue) destKey).destId) == moduleId) {
                                keysToRemove.add((ParamValue) destKey);
                            }
                        }
                        // Remove the collected mappings
                        int size = keysToRemove.size();

                        int i = 0;

                        while (i < size) {
                            ParamValue keyToRemove = keysToRemove.get(i);
                            i++;
                            // remove(Object) takes out the first equal entry, once for each
                            // collected mapping.
                            config.remove(keyToRemove);
                        }
                    }
                    // The removal goes on the undo history.
                    RemoveTrackCommand sequencerEvent = new RemoveTrackCommand(moduleId);
                    // prepare runs on the command before it goes to the command bus.
                    sequencerEvent.prepare();
                    GrooveboxController.get().commandBus.execute(sequencerEvent);

                    Toast.makeText(context, 2131886665, Toast.LENGTH_LONG).show();

                }
                // Reached whether or not a track was removed, so the dialog closes in both cases.
                target.dismiss();
                return;
            }
            case 2: {
                // The dialog's track is looked up by id in the current list; a null list or no
                // match leaves the click without effect.
                List items = (List) target.getViewModel().trackItemsLive.getValue();
                if (items != null) {

                    for (Object next : items) {
                        if (((TrackItem) next).id == target.getModuleId()) {
                            object = next;
                            break;
                        }
                    }
                    TrackItem trackItem = (TrackItem) object;
                    if (trackItem != null) {

                        String str = trackItem.name;
                        Context context2 = target.requireContext();
                        String titleText = target.getString(2131886122);
                        // These getClass calls null-check each looked-up string before it is
                        // handed to the dialog.
                        titleText.getClass();
                        String positiveText = target.getString(2131886490);
                        positiveText.getClass();
                        String negativeText = target.getString(2131886171);
                        negativeText.getClass();
                        String extraText = target.getString(2131886300);
                        extraText.getClass();

                        // A blank name is refused; the new name goes to the track.
                        Preconditions2.showTextInputDialog(context2, titleText, str, "", true, positiveText, negativeText, 8192, 30, extraText,
                                text -> !((String) text).trim().isEmpty(),
                                text -> {
                                    // The module id is read again when the name is confirmed.
                                    // Observers are told with code 502 after the rename.
                                    GrooveboxController.get().sequencerState.trackManager.setTrackName(target.getModuleId(), ((String) text).trim());
                                    GrooveboxController.get().sequencerState.trackManager.notifyObservers(502, null, null);
                                    return kotlin.Unit.INSTANCE;
                                });
                    }
                }
                return;
            }
            case 3:
                // The tag lookup stops a second picker from opening while one is already shown.
                if (target.getChildFragmentManager().findFragmentByTag("TrackColorPicker") == null) {
                    new ColorPickerDialog().show(target.getChildFragmentManager(), "TrackColorPicker");
                }
                return;
            case 4:
                // Kinds 4 and 5 differ only in the flag, which is passed straight to moveTrack.
                target.getViewModel().moveTrack(target.getModuleId(), true);
                return;
            case 5:
                target.getViewModel().moveTrack(target.getModuleId(), false);
                return;
            case 6: {
                target.getViewModel();
                int moduleId3 = target.getModuleId();

                CommandBus sequencer = GrooveboxController.get().commandBus;
                // The replace edit is recorded only when the track exists and its instrument kind
                // is 6.
                if (GrooveboxController.get().sequencerState.trackManager.findTrackById(moduleId3) != null) {
                    Instrument newTrackMachine = GrooveboxController.get().sequencerState.instruments.getInstrument(moduleId3);
                    if (newTrackMachine != null && newTrackMachine.getType() == 6) {
                        // The edit is built with a label and no further data, then run through the
                        // command bus fetched above.
                        ReplaceTrackEvent replaceEvent = new ReplaceTrackEvent(moduleId3, "Replace track", null);
                        sequencer.execute(replaceEvent);
                    }
                }
                target.dismiss();
                return;
            }
            case 7:
                // Kind 7 passes true, and any other unmatched kind passes false. Both then close
                // the dialog.
                target.getViewModel().addTrack(target.getModuleId(), true);
                target.dismiss();
                return;
            default:
                target.getViewModel().addTrack(target.getModuleId(), false);
                target.dismiss();
        }
    }
}
