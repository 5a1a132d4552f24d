package r5;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DrumKitCategory;
import unnamed.EffectStateJson;
import unnamed.EffectStateWithTiming;
import unnamed.EventModify;
import unnamed.GrooveboxController;
import unnamed.Instrument;
import unnamed.Preconditions2;
import unnamed.SamplerCategory;
import unnamed.SamplerSnapshot;

/**
 * The presets bottom sheet of a track's instrument (arguments: title, dest_id, the instrument's
 * module id, and close_on_choice). It lists the presets of the instrument's kind from the assets;
 * choosing one loads it into the instrument in the engine: a synth's parameters (an effect state),
 * or the sampler state of a drum kit, sampler or rompler.
 */
public final class PresetsSheet extends BottomSheetDialogFragment {
    public static final String PRESETS_FOLDER = "files7cffee04b571/Presets/v2/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_presets, container, false);
        Bundle args = requireArguments();
        int destId = args.getInt("dest_id");
        ((TextView) root.findViewById(R.id.presetsTitle)).setText(args.getString("title"));
        List<String> presets = list(requireContext(), destId);
        ListView list = root.findViewById(R.id.presetsList);
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_preset, R.id.presetName, presets));
        list.setOnItemClickListener((parent, view, position, id) -> {
            load(requireContext(), destId, presets.get(position));
            if (args.getBoolean("close_on_choice", false)) {
                dismiss();
            }
        });
        return root;
    }

    /** The folder of the instrument's presets, by its kind. */
    public static String folderOf(Instrument instrument) {
        if (instrument instanceof DrumKitCategory) {
            return "Drum Kits";
        }
        if (instrument instanceof SamplerCategory) {
            return ((SamplerCategory) instrument).custom ? "Sampler Presets" : "Rompler Presets";
        }
        return "Synth Presets";
    }

    /** The names of the presets for the instrument of the module, sorted; none for a module without one. */
    public static List<String> list(Context context, int destId) {
        Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(destId);
        List<String> names = new ArrayList<>();
        if (instrument == null) {
            return names;
        }
        try {
            String[] files = context.getAssets().list(PRESETS_FOLDER + folderOf(instrument));
            if (files != null) {
                Arrays.sort(files);
                for (String file : files) {
                    if (file.endsWith(".json")) {
                        names.add(file.substring(0, file.length() - 5));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Loads the named preset into the instrument of the module: the engine gets it as events, the
     * instrument keeps it, and the instrument list tells its observers. False when it can't be read.
     */
    public static boolean load(Context context, int destId, String name) {
        Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(destId);
        if (instrument == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(PRESETS_FOLDER + folderOf(instrument) + "/" + name + ".json")) {
            return apply(destId, in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Loads the preset JSON read from in into the instrument of the module, as load does. */
    public static boolean apply(int destId, InputStream in) throws IOException {
        GrooveboxController controller = GrooveboxController.get();
        Instrument instrument = controller.sequencerState.instruments.getInstrument(destId);
        if (instrument == null) {
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        if (instrument instanceof EffectStateWithTiming) {
            ApiEffectState state = EffectStateJson.loadEffectState(json);
            if (state == null) {
                return false;
            }
            ((EffectStateWithTiming) instrument).effectState = state;
            for (int i = 0; i < state.params.size(); i++) {
                EventModify event = new EventModify();
                event.address = destId;
                event.paramId = i;
                event.value = state.params.get(i);
                event.type = 1;
                event.setFlag(true);
                controller.soundGenerator.writeEventModify(event);
            }
        } else {
            ApiSamplerState2 state = new ApiSamplerState2();
            Preconditions2.loadSamplerState(json, state);
            loadSamplerState(destId, state);
            return true;
        }
        controller.sequencerState.instruments.notifyObservers(1, instrument, null);
        return true;
    }

    /**
     * Loads a sampler state into the drum kit, sampler or rompler of the module: the engine gets
     * it, the instrument keeps it, and the instrument list tells its observers (the kit creator's
     * kits come this way too).
     */
    public static void loadSamplerState(int destId, ApiSamplerState2 state) {
        GrooveboxController controller = GrooveboxController.get();
        Instrument instrument = controller.sequencerState.instruments.getInstrument(destId);
        SamplerSnapshot snapshot = new SamplerSnapshot();
        snapshot.address = destId;
        snapshot.type = 1;
        snapshot.enabled = true;
        snapshot.state = state;
        controller.soundGenerator.writeEventModify(snapshot);
        if (instrument instanceof DrumKitCategory) {
            ((DrumKitCategory) instrument).samplerState = state;
        } else {
            ((SamplerCategory) instrument).samplerState = state;
        }
        controller.sequencerState.instruments.notifyObservers(1, instrument, null);
    }
}
