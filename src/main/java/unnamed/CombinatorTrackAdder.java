/*
 * Turns the user's pick in the add-track popup into a new track. onSelected looks up the
 * InstrumentInfo whose id matches and refuses drums when all four drum slots are in use. It then
 * refuses a fifth track without the unlock, or else builds the add command for the type. Each
 * command is prepared and run through the shared CommandBus, which applies it and puts it on the
 * undo history, and the new track then becomes the view model's selection. onRefresh only clears
 * the fragment's reference to the popup.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

/**
 * The add-track choice of the combinator (the kind of DispatchHolder that held the grid, moved
 * here): onSelected gets the InstrumentInfo id the user picked.
 */
public final class CombinatorTrackAdder implements SelectionListener {
    public final FragmentCombinator2 value;

    public CombinatorTrackAdder(FragmentCombinator2 fragment) {
        this.value = fragment;
    }

    /**
     * An unknown id ends in noSuchElement. Drums first need one of the 4 drum slots free. Without
     * the unlock, a fifth track is refused, for example 4 existing tracks give NeedUpgrade.
     */
    @Override
    public void onSelected(int id, String label) {
        FragmentCombinator2 fragment = this.value;
        // The entries are searched in order and the first one with a matching id is used.
        for(Object entry: InstrumentInfo.entries) {
            InstrumentInfo type = (InstrumentInfo)entry;
            if(type.id == id) {
                fragment.getViewModel();
                int freeSlot = -1;
                if(type == InstrumentInfo.DRUMS) {
                    ChartState chart = GrooveboxController.get().sequencerState;
                    int slot = 0;
                    // The loop stops at the first empty drum slot. It reaches 4 only when slots 0
                    // to 3 are all occupied.
                    while(slot < 4 && chart.instruments.getInstrument(slot) != null) {
                        ++slot;
                    }

                    // All drum slots are taken
                    if(slot >= 4) {
                        Context context = fragment.requireContext();
                        String message = fragment.getString(2131886376);
                        message.getClass();
                        // A null listener on the OK button means the button only closes the
                        // dialog.
                        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
                        return;
                    }
                }

                SampleLoader loader = GrooveboxController.get().purchaseManager;
                TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
                // The unlock state comes from the billing object of the purchase manager.
                boolean unlocked = loader.billing.isPremium();
                CanAddTrack allowed = CanAddTrack.INSTANCE;
                Object check;
                // The limit counts all tracks, not only tracks of the requested type.
                if(!unlocked && trackManager.tracks.size() >= 4) {
                    check = new NeedUpgrade(UpgradeReason.MAX_4_TRACKS);
                }
                else {
                    check = allowed;
                }

                // When the track is allowed, each case below returns, so the checks after the
                // switch are reached only when it is refused.
                if(check.equals(allowed)) {
                    TrackEditorFragment editor = fragment.getViewModel();
                    CommandBus commandBus = GrooveboxController.get().commandBus;
                    // Each case is picked by the type's position among the entries. Case 0 adds to
                    // a drum slot, and the other three cases take their index from
                    // findFreeTrackIndex.
                    switch(type.ordinal()) {
                        case 0: {
                            ChartState chart = GrooveboxController.get().sequencerState;
                            // The slot search repeats the one above; freeSlot stays -1 when no
                            // slot is free.
                            for(int slot = 0; slot < 4; ++slot) {
                                if(chart.instruments.getInstrument(slot) == null) {
                                    freeSlot = slot;
                                    break;
                                }
                            }

                            AddTrackCommand command = new AddTrackCommand(freeSlot, ((byte)0));
                            // prepare runs before execute, which applies the command through redo,
                            // records it and clears the redo stack.
                            command.prepare();
                            commandBus.execute(command);
                            // The new track becomes the selection, so the editor moves to it once
                            // it is added.
                            editor.editMode = new TrackSelection(freeSlot);
                            return;
                        }
                        case 1: {
                            int index = TrackEditorFragment.findFreeTrackIndex();
                            // The boolean is the only difference between the sampler command and
                            // the rompler command (case 3). Here it is true and there false, and
                            // each has its own label.
                            AddSamplerTrackCommand command = new AddSamplerTrackCommand(index, "Add Sampler Track", true);
                            command.prepare();
                            commandBus.execute(command);
                            editor.editMode = new TrackSelection(index);
                            return;
                        }
                        case 2: {
                            int index = TrackEditorFragment.findFreeTrackIndex();
                            AddTrackCommand command = new AddTrackCommand(index, "Add Synth Track");
                            command.prepare();
                            commandBus.execute(command);
                            editor.editMode = new TrackSelection(index);
                            return;
                        }
                        case 3: {
                            int index = TrackEditorFragment.findFreeTrackIndex();
                            AddSamplerTrackCommand command = new AddSamplerTrackCommand(index, "Add Rompler Track", false);
                            command.prepare();
                            commandBus.execute(command);
                            editor.editMode = new TrackSelection(index);
                            return;
                        }
                        default: {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                    }
                }

                // A refused track shows the fragment's notice dialog, and nothing is added.
                if(check instanceof NeedUpgrade) {
                    fragment.showNoticeDialog();
                    return;
                }

                if(check.equals(CheckSkipped.INSTANCE)) {
                    return;
                }

                throw new kotlin.NoWhenBranchMatchedException();
            }
        }
        throw new java.util.NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /** The add-track popup closed. */
    @Override
    public void onRefresh() {
        // The fragment stops holding the closed popup.
        value.menuPopup = null;
    }
}
