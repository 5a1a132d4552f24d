package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One listener for the track dialog's buttons, chosen by kind 0–7 or default. Most actions close
 * the dialog when done.
 */
public final class ClickActionListener implements View.OnClickListener {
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
                target.dismissInternal(false, false);
                return;
            // Clears a track's parameter entries, but only for a non-negative module id with an
            // existing track.
            case 1: {
                final Context context = target.requireContext();
                TrackEditorFragment viewModel = target.getViewModel();
                final int moduleId = target.getModuleId();
                if (moduleId >= 0 && viewModel.sequence.findTrack(moduleId) != null) {
                    LinkedHashMap config = (LinkedHashMap) AppGraph.get().paramStore.config;
                    Iterable<ParamKey> destKeysForTrack = config.keySet(); //Retrieve the key set from the config map

                    // Keys are gathered first and removed afterwards, because removing from the
                    // map while iterating its key set throws ConcurrentModificationException.
                    ArrayList<ParamKey> keysToRemove = new ArrayList<>();

                    // Collect the keys that belong to this track
                    for (ParamKey destKey : destKeysForTrack) {
                        if (destKey.moduleId == moduleId) {
                            keysToRemove.add(destKey);
                        }
                    }
                    // Remove the collected keys from the config map
                    int size = keysToRemove.size();

                    int i = 0;

                    while (i < size) {
                        ParamKey keyToRemove = keysToRemove.get(i);
                        i++;
                        config.remove(keyToRemove);
                    }
                    // Notify the sequencer
                    ParamsChangedEvent sequencerEvent = new ParamsChangedEvent(moduleId, (byte) 2);
                    sequencerEvent.prepare();
                    AppGraph.get().sequencer.post(sequencerEvent);

                    Toast.makeText(context, 2131886665, 1).show();

                }
                // The dialog closes even when no track matched.
                target.dismissInternal(false, false);
                return;
            }
            case 2: {
                // Rename: nothing opens, and the dialog stays, if the list is null or no item id
                // equals the module id.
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
                        titleText.getClass();
                        String positiveText = target.getString(2131886490);
                        positiveText.getClass();
                        String negativeText = target.getString(2131886171);
                        negativeText.getClass();
                        String extraText = target.getString(2131886300);
                        extraText.getClass();

                        Preconditions2.showTextInput(context2, titleText, str, "", true, positiveText, negativeText, 8192, 30, extraText, new InputCallback((byte) 3), new RenameCallback(target, (byte) 0));
                    }
                }
                return;
            }
            case 3:
                // If a picker already exists under this tag, no second one is opened.
                if (target.getChildManager().findByTag("TrackColorPicker") == null) {
                    new ColorPickerDialog().showIn(target.getChildManager(), "TrackColorPicker");
                }
                return;
            // Kinds 4 and 5 move the track in opposite directions and leave the dialog open.
            case 4:
                target.getViewModel().moveTrack(target.getModuleId(), true);
                return;
            case 5:
                target.getViewModel().moveTrack(target.getModuleId(), false);
                return;
            case 6: {
                target.getViewModel();
                int moduleId3 = target.getModuleId();

                MetricsReporter sequencer = AppGraph.get().sequencer;
                // The replace event is posted only when the engine knows the machine and its
                // instrument kind is 6.
                if (AppGraph.get().engine.listener.findMachine(moduleId3) != null) {
                    Instrument newTrackMachine = AppGraph.get().engine.instruments.lookup(moduleId3);
                    if (newTrackMachine != null && newTrackMachine.getKind() == 6) {
                        ReplaceTrackEvent replaceEvent = new ReplaceTrackEvent(moduleId3, "Replace track", null);
                        replaceEvent.prepare();
                        sequencer.post(replaceEvent);
                    }
                }
                target.dismissInternal(false, false);
                return;
            }
            // Kind 7 and default both add a track and differ only in the boolean flag.
            case 7:
                target.getViewModel().addTrack(target.getModuleId(), true);
                target.dismissInternal(false, false);
                return;
            default:
                target.getViewModel().addTrack(target.getModuleId(), false);
                target.dismissInternal(false, false);
        }
    }
}
