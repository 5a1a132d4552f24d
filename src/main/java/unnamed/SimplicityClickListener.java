package unnamed;

import android.content.Intent;
import android.view.View;

import com.sellavo.seqvence.editors.fragment_aurora.ActivityBigMixer;
import com.sellavo.seqvence.editors.fragment_simplicity.FragmentSimplicity;

import java.util.ArrayList;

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
        int selectedIndex = 0;
        switch (action) {
            case 0: {
                MixerController viewModel = this.fragment.getViewModel();
                EventChannel editorMode = viewModel.editorMode;
                SequencerMode current = (SequencerMode) editorMode.getValue();
                SequencerMode next = SequencerMode.STEPS;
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
                EventChannel currentPage = viewModel.currentPage;
                EventChannel pageCount = viewModel.pageCount;
                Integer countValue = (Integer) pageCount.getValue();
                int oldCount = countValue != null ? countValue.intValue() : 1;
                int newCount = 2;
                if (oldCount != 1) {
                    newCount = 4;
                    if (oldCount != 2) {
                        newCount = 1;
                    }
                }
                pageCount.setValue(Integer.valueOf(newCount));
                Integer pageValue = (Integer) currentPage.getValue();
                if ((pageValue != null ? pageValue.intValue() : 0) >= newCount) {
                    currentPage.setValue(0);
                }
                Integer trackValue = (Integer) viewModel.selectedTrack.getValue();
                int trackIndex = trackValue != null ? trackValue.intValue() : 0;
                CombTrack track = MixerController.getTrackManager().getTrackAt(trackIndex);
                CombPattern pattern = track != null ? track.getPattern(0) : null;
                if (pattern != null) {
                    pattern.setLength(newCount * MixerController.getTiming().stepsPerPage);
                    MixerController.getTrackManager().notifyTracksLoaded();
                    MixerController.getTrackManager().refreshMarkers();
                }
                viewModel.loadTrack(trackIndex);
                return;
            }
            case 2: {
                MixerController viewModel = this.fragment.getViewModel();
                EventChannel modulationTarget = viewModel.modulationTarget;
                ModulationTarget current = (ModulationTarget) modulationTarget.getValue();
                ModulationTarget next = ModulationTarget.VELOCITY;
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
                if (!AppContainer.getInstance().player.started) {
                    AppContainer.getInstance().events.clear();
                    TrackManager.resetAllTracks(MixerController.getTrackManager(), 0);
                    MixerController.getTrackManager().refreshMarkers();
                    viewModel.updateEvent.trigger();
                    AppContainer.getInstance().setViewMode(ViewMode.COMBINATOR);
                    ArrayList tracks = AppContainer.getInstance().project.combinator.tracks;
                    int size = tracks.size();
                    int index = 0;
                    while (index < size) {
                        Object track = tracks.get(index);
                        index++;
                        ((CombTrack) track).position = 0;
                    }
                    AppContainer.getInstance().player.mode.start();
                } else {
                    Notifications.showPlaying();
                }
                viewModel.updatePlayState();
                viewModel.refreshUi();
                return;
            }
            case 4:
                this.fragment.H0(new Intent(this.fragment.z0(), ActivityBigMixer.class));
                break;
            default:
                if (this.fragment.P().B("SimplicityTempo") == null) {
                    new TempoDialog().N0(this.fragment.P(), "SimplicityTempo");
                }
                return;
        }
    }
}
