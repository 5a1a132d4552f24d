/*
 * Each listener pairs a FragmentSimplicity with an action code and, on click, either flips state
 * held in the fragment's view model LiveData, drives playback through the GrooveboxController
 * singleton, or opens another screen or dialog. The bar-count and drag-target actions change state
 * first and then call loadTrack for the selected track, so the view model rebuilds from the new
 * values. The bar-count action also resizes the track's first pattern through the static track
 * manager and clock.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.sellavo.seqvence.editors.fragment_aurora.ActivityBigMixer;
import com.sellavo.seqvence.editors.fragment_simplicity.FragmentSimplicity;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

/**
 * Simplicity's buttons by action: 0 steps or piano roll, 1 the bar count (1, 2, 4), 2 what a step's
 * drag changes (velocity or pitch), 3 play or stop, 4 the big mixer, else the tempo.
 */
public final class SimplicityClickListener implements View.OnClickListener {
    public final byte action;
    public final FragmentSimplicity fragment;

    public SimplicityClickListener(FragmentSimplicity fragmentSimplicity, byte action) {
        this.action = action;
        this.fragment = fragmentSimplicity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte action = this.action;
        // Only the drag-target action uses this; it stays 0 when no track is selected.
        int selectedIndex = 0;
        switch (action) {
            case 0: {
                MixerController viewModel = this.fragment.getViewModel();
                MutableLiveData editorMode = viewModel.editorMode;
                SequencerMode current = (SequencerMode) editorMode.getValue();
                SequencerMode next = SequencerMode.STEPS;
                // An unset mode counts as STEPS, so the first click goes to PIANO; any mode other
                // than STEPS goes back to STEPS.
                if (current == null) {
                    current = next;
                }
                if (current == next) {
                    next = SequencerMode.PIANO;
                }
                editorMode.setValue(next);
                return;
            }
            case 1: {
                MixerController viewModel = this.fragment.getViewModel();
                MutableLiveData currentPage = viewModel.selectedBar;
                MutableLiveData pageCount = viewModel.barCount;
                Integer countValue = (Integer) pageCount.getValue();
                // A missing count counts as 1.
                int oldCount = countValue != null ? countValue.intValue() : 1;
                int newCount = 2;
                // Cycles 1 to 2 to 4 to 1; any other value, such as 3, goes to 1.
                if (oldCount != 1) {
                    newCount = 4;
                    if (oldCount != 2) {
                        newCount = 1;
                    }
                }
                pageCount.setValue(Integer.valueOf(newCount));
                Integer pageValue = (Integer) currentPage.getValue();
                // A selected bar that no longer fits is reset to 0; going from 4 bars to 1 with
                // bar 3 selected gives 3 >= 1.
                if ((pageValue != null ? pageValue.intValue() : 0) >= newCount) {
                    currentPage.setValue(0);
                }
                Integer trackValue = (Integer) viewModel.selectedTrack.getValue();
                int trackIndex = trackValue != null ? trackValue.intValue() : 0;
                CombTrack track = MixerController.getTrackManager().getTrackAt(trackIndex);
                // Only the first pattern of the selected track is resized.
                CombPattern pattern = track != null ? track.getPattern(0) : null;
                if (pattern != null) {
                    // Pattern length is bars times bar length, so 4 bars with a bar length of 96
                    // gives 384.
                    pattern.setLength(newCount * MixerController.getClock().barLength);
                    MixerController.getTrackManager().notifyTracksLoaded();
                    MixerController.getTrackManager().refreshMarkers();
                }
                // Runs even when no track or pattern was found, so the view still reloads.
                viewModel.loadTrack(trackIndex);
                return;
            }
            case 2: {
                MixerController viewModel = this.fragment.getViewModel();
                MutableLiveData modulationTarget = viewModel.modulationTarget;
                ModulationTarget current = (ModulationTarget) modulationTarget.getValue();
                ModulationTarget next = ModulationTarget.VELOCITY;
                // An unset target counts as VELOCITY, so the first click picks PITCH.
                if (current == null) {
                    current = next;
                }
                if (current == next) {
                    next = ModulationTarget.PITCH;
                }
                modulationTarget.setValue(next);
                Integer trackValue = (Integer) viewModel.selectedTrack.getValue();
                if (trackValue != null) {
                    selectedIndex = trackValue.intValue();
                }
                viewModel.loadTrack(selectedIndex);
                return;
            }
            case 3: {
                MixerController viewModel = this.fragment.getViewModel();
                // When playback has not started, events are cleared, tracks reset, markers
                // refreshed and the mode set before each track's start goes to 0; only then does
                // the mode's start run. Otherwise resetBeat is called.
                if (!GrooveboxController.get().playbackEngine.started) {
                    GrooveboxController.get().eventRegistry.clear();
                    TrackManager.resetAllTracks(MixerController.getTrackManager(), 0);
                    MixerController.getTrackManager().refreshMarkers();
                    GrooveboxController.get().setMode(ViewMode.COMBINATOR);
                    ArrayList tracks = GrooveboxController.get().sequencerState.trackManager.tracks;
                    int size = tracks.size();
                    int index = 0;
                    while (index < size) {
                        Object track = tracks.get(index);
                        index++;
                        ((CombTrack) track).start = 0;
                    }
                    GrooveboxController.get().playbackEngine.mode.start();
                } else {
                    GrooveboxController.get().playbackEngine.resetBeat();
                }
                // Both paths refresh the play state and the UI afterwards.
                viewModel.updatePlayState();
                viewModel.refreshUi();
                return;
            }
            case 4:
                this.fragment.startActivity(new Intent(this.fragment.requireContext(), ActivityBigMixer.class));
                // break ends the switch just as the return statements do.
                break;
            default:
                // The tag check stops repeated clicks from stacking a second tempo dialog.
                if (this.fragment.getChildFragmentManager().findFragmentByTag("SimplicityTempo") == null) {
                    new TempoDialog().show(this.fragment.getChildFragmentManager(), "SimplicityTempo");
                }
                return;
        }
    }
}
