package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.R;

/**
 * The synth generator's content (RateDialogFragment): the synth's sounds, SynthPresetFragment (its
 * presets and the random envelope, filter, oscillators and tune), in its track control frame.
 */
public final class ContentFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout trackControl = new FrameLayout(inflater.getContext());
        trackControl.setId(R.id.trackControlFragment);
        return trackControl;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.trackControlFragment, new SynthPresetFragment()).commit();
        }
    }
}
