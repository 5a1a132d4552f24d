/*
 * Builds a single full-width seek bar as this fragment's whole view, and turns user drags into
 * volume modify events for the parent tab's current track. The events go to the sound generator,
 * with progress 0..100 scaled to 0..1.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

/** Itero's mixer line: the volume of the selected tab's track (its mixer strip's parameter 0). */
public final class MixerFragment extends Fragment {
    public SeekBar volume;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        volume = new SeekBar(requireContext());
        volume.setMax(100);
        // Full volume is set before the listener is attached, so this initial value sends no
        // event.
        volume.setProgress(100);
        volume.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Requires an InstrumentTabsFragment parent, otherwise the cast throws; the track
                // may still be null.
                CombTrack track = ((InstrumentTabsFragment) requireParentFragment()).getViewModel().track();
                // Programmatic progress changes are ignored, so only user drags are sent.
                if (fromUser && track != null) {
                    EventModify event = new EventModify();
                    event.type = 1;
                    event.address = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.mixerPinIndexOfModule(track.id));
                    event.paramId = 0;
                    // Float division turns progress 75 into 0.75; integer division would give 0.
                    event.value = progress / 100f;
                    GrooveboxController.get().soundGenerator.writeEventModify(event);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return volume;
    }
}
