/*
 * Builds a ViewIteroSequencer that fills its parent and turns a finger lifted over a step cell
 * into toggleStep on the parent InstrumentTabsFragment's view model. It redraws the step events
 * and track colour whenever that model's selected tab or pattern changes. The model is fetched
 * through the parent on every use, so this fragment only works inside an InstrumentTabsFragment.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.editors.fragment_itero_sequencer.ViewIteroSequencer;

import java.util.ArrayList;

/** Itero's step grid: the 16 steps of the selected pattern; a tap switches a step. */
public final class SequencerFragment extends Fragment {
    /**
     * Set in onCreateView and read by refresh, so refresh must not run before the view exists.
     */
    public ViewIteroSequencer sequencer;

    public InstrumentTabsViewModel getViewModel() {
        return ((InstrumentTabsFragment) requireParentFragment()).getViewModel();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sequencer = new ViewIteroSequencer(requireContext(), null);
        sequencer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        sequencer.setOnTouchListener((view, event) -> {
            // Only lifting the finger toggles anything. Every cell that contains the point is
            // toggled, not just the first match.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (int step = 0; step < sequencer.cells.length; step++) {
                    if (sequencer.cells[step].contains(event.getX(), event.getY())) {
                        getViewModel().toggleStep(step);
                        view.performClick();
                    }
                }
            }
            // Every event is consumed, including the down event, so the view goes on to receive
            // the matching ACTION_UP.
            return true;
        });
        return sequencer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getViewModel().selectedTab.observe(getViewLifecycleOwner(), value -> refresh());
        getViewModel().selectedPattern.observe(getViewLifecycleOwner(), value -> refresh());
    }

    /** The pattern's notes, in the track's colour. */
    public void refresh() {
        SortedRecordBuffer buffer = getViewModel().buffer();
        // The view gets a copy of the entries. With no buffer it gets an empty list, which clears
        // the grid.
        sequencer.setEvents(buffer != null ? new ArrayList<>(buffer.entries) : new ArrayList<>());
        CombTrack track = getViewModel().track();
        // Without a track, the previous fill colour stays.
        if (track != null) {
            sequencer.setFillColor(GrooveboxController.get().trackPalette.getAttrAt(track.color));
        }
    }
}
