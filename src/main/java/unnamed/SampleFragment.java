/*
 * Shows one centred line of text that names the selected track and the kind of its instrument.
 * onCreateView builds a TextView as the whole view. onViewCreated casts the parent to
 * InstrumentTabsFragment, so this fragment must be hosted there. It then relabels the line on each
 * selectedTab change, looking up the track's instrument through GrooveboxController's sequencer
 * state.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Itero's sound line: the selected tab's track and the kind of its instrument. */
public final class SampleFragment extends Fragment {
    public TextView label;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        label = new TextView(requireContext());
        label.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        label.setGravity(Gravity.CENTER);
        // The 16 is in raw pixels, not dp, so the gap looks smaller on denser screens.
        label.setPadding(0, 16, 0, 16);
        return label;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        InstrumentTabsViewModel viewModel = ((InstrumentTabsFragment) requireParentFragment()).getViewModel();
        // The emitted value is unused; each change reads the track from viewModel.track() instead.
        viewModel.selectedTab.observe(getViewLifecycleOwner(), value -> {
            CombTrack track = viewModel.track();
            Instrument instrument = track != null ? GrooveboxController.get().sequencerState.instruments.getInstrument(track.id) : null;
            label.setText(track == null ? "" : track.name + (instrument != null ? " · " + InstrumentInfo.fromInstrument(instrument).label : ""));
        });
    }
}
