package unnamed;

import android.media.midi.MidiDeviceInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/**
 * The app's MIDI settings page: the MIDI devices the controller's connector holds (each one's
 * outputs play on the app), one line per device, or a notice when there is none.
 */
public final class MidiAppViewModel extends ViewModel {
    public final MutableLiveData uiState = new MutableLiveData();

    public MidiAppViewModel() {
        MidiConnector connector = (MidiConnector) GrooveboxController.get().midiController.midiConnector;
        ArrayList<String> lines = new ArrayList<>();
        for (MidiDeviceInfo info : connector.devices) {
            lines.add(info.getProperties().getString(MidiDeviceInfo.PROPERTY_NAME, "MIDI device")
                    + " (in " + info.getOutputPortCount() + ", out " + info.getInputPortCount() + ")");
        }
        uiState.setValue(lines.isEmpty() ? "No MIDI devices connected" : "MIDI input: " + String.join("\n", lines));
    }
}
