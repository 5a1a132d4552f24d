/*
 * Static helpers that link UI code to the audio engine and to a text dialog. loadSamplerState
 * reads a JSON preset object into an ApiSamplerState2. It replaces the state's groups and regions
 * and spreads the effect parameters over two voice parameter sets. sendMidiMessage packs an
 * eight-byte packet for NativeApi and mirrors it as a MidiEvent queued on the controller's
 * playback clock. showTextInputDialogDefaults fills omitted arguments from a bit mask and
 * delegates to showTextInputDialog, which wraps an inflated text field in an AlertDialog wired to
 * a show listener and a text watcher.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.ApiVoiceParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The MIDI-send helper of the pads and editors (sendMidiMessage), the text input dialog
 * (showTextInputDialog, showTextInputDialogDefaults) and the sampler state reader of the presets
 * sheet (loadSamplerState). The rest of the app helpers wait in
 * Preconditions2.2.java; the library parts R8 merged into this class are in lib/Preconditions2.txt.
 */
public abstract class Preconditions2 {
    /**
     * Any missing key or malformed entry throws JSONException, which is printed and swallowed, so
     * the method returns normally with toSampler either unchanged or partly filled, depending on
     * where parsing stopped.
     */
    public static void loadSamplerState(JSONObject loadFrom, ApiSamplerState2 toSampler) {
        try {
            JSONArray groupsJson = loadFrom.getJSONArray("groups");
            JSONArray regionsJson = loadFrom.getJSONArray("regions");
            JSONObject effParamsJson = loadFrom.getJSONObject("effParams");
            // Regions are parsed into this temporary list first, so a bad region entry aborts the
            // load before toSampler.regions is cleared.
            List<ApiSamplerRegion> loadedRegions = new ArrayList<>();

            try {
                for(int i = 0; i < regionsJson.length(); ++i) {
                    JSONObject regionJson = regionsJson.getJSONObject(i);
                    ApiSamplerRegion region = new ApiSamplerRegion();
                    ApiSfzParams.loadFromJSON(regionJson, region.sfzParams);
                    loadedRegions.add(region);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Rethrown so the outer handler ends the whole load instead of continuing with a
                // partial region list.
                throw e;
            }

            EffectStateJson.loadGroups(groupsJson, toSampler.groups);
            List<ApiSamplerRegion> regions = toSampler.regions;
            // Clear followed by addAll replaces the contents in place, so any code holding this
            // same list object sees the new regions.
            regions.clear();
            regions.addAll(loadedRegions);

            ApiEffectState effectState = EffectStateJson.loadEffectState(effParamsJson);
            // Two fresh voice parameter sets are appended, and params0 and params1 below are read
            // from indices 0 and 1 of the list.
            toSampler.voiceParams.add(new ApiVoiceParams());
            toSampler.voiceParams.add(new ApiVoiceParams());
            ApiVoiceParams params0 = toSampler.voiceParams.get(0);
            ApiVoiceParams params1 = toSampler.voiceParams.get(1);

            // first 32 effect params go to voice 0, the next 32 to voice 1
            for(int i = 0; i < effectState.params.size(); ++i) {
                // Example: index 40 writes params1 slot 8. Indices 64 and above match neither
                // branch and are dropped. With fewer than 64 params, the remaining slots keep
                // their values.
                if (i < 32) {
                    params0.params.values[i] = effectState.params.get(i).floatValue();
                } else if (32 <= i && i < 64) {
                    params1.params.values[i - 32] = effectState.params.get(i).floatValue();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without sending when scratchBuffer holds fewer than 8 bytes. Otherwise its first 8
     * bytes are overwritten, so the caller must not rely on their previous contents.
     */
    public static final void sendMidiMessage(int opcode, int msgData1, int status, byte[] scratchBuffer, int trackId) {
        if (scratchBuffer.length < 8)
        { return; }

        FrameEventDispatcher frameEventDispatcher = GrooveboxController.get().playbackClock;
        // Each int argument is cast to byte, keeping only its low 8 bits; for example, 300 becomes
        // 44.
        scratchBuffer[0] = (byte)opcode;
        scratchBuffer[1] = 0;
        scratchBuffer[2] = 1;
        scratchBuffer[3] = (byte)status;
        scratchBuffer[4] = (byte)msgData1;
        // Byte 5 carries trackId only when status is 144; for any other status it is 0.
        scratchBuffer[5] = (byte)(status == 144 ? trackId : 0);
        scratchBuffer[6] = 0;
        scratchBuffer[7] = 0;
        int msgData2 = 0;
        NativeApi.NASendMidi(scratchBuffer, 8);

        MidiEvent event = new MidiEvent();
        // The event is stamped with the dispatcher's last frame id and queued on incomingEvents
        // only after the native send.
        event.timestamp = frameEventDispatcher.lastFrameId;
        event.opcode = status;
        // Fields take differently named arguments: track gets msgData1, address gets opcode, and
        // data1 matches byte 5 of the packet.
        event.track = msgData1;
        event.data1 = status == 144 ? trackId : msgData2;
        event.address = opcode;
        frameEventDispatcher.incomingEvents.add(event);
    }

    public static final void showTextInputDialog(Context context, String title, String initialText, String hint,
                                           boolean cancelable, String positiveButtonText, String negativeButtonText,
                                           int inputType, int maxLength, String emptyErrorText,
                                           kotlin.jvm.functions.Function1 onOk, kotlin.jvm.functions.Function1 onCancel) {
        Context c = context;
        String t = title;
        String initial = initialText;
        String h = hint;
        int i = inputType;
        int m = maxLength;

        LayoutInflater inflater = LayoutInflater.from(c);
        View layout = inflater.inflate(2131492938, null); // text_input_dialog

        TextInputLayout inputLayout = (TextInputLayout)layout.findViewById(2131297315); // text_edit_input_outer
        TextInputEditText editText = (TextInputEditText)layout.findViewById(2131296731); // text_edit_input
        editText.setText(initial);
        editText.setHint(h);
        editText.setInputType(i);
        inputLayout.setCounterMaxLength(m);

        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(c);
        dialogBuilder.setTitle(t);
        dialogBuilder.setView(layout);
        dialogBuilder.setPositiveButton(positiveButtonText, null);
        DismissDialogListener buttonListener = new DismissDialogListener((byte)8);
        dialogBuilder.setNegativeButton(negativeButtonText, buttonListener);
        dialogBuilder.setCancelable(cancelable);

        final androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();

        // The show listener is registered before show() so it runs when the dialog first appears.
        // It receives the dialog, both views, both callbacks and the empty-input error text.
        TextInputShowListener showListener = new TextInputShowListener(dialog, editText, inputLayout, onOk, emptyErrorText, onCancel, c);
        dialog.setOnShowListener(showListener);
        dialog.show();
        // getWindow can return null, hence the check; the soft input mode is applied only after
        // the dialog is shown.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setSoftInputMode(5);
        }

        // The watcher is attached after setText has run, so the initial text does not trigger it.
        TextInputWatcher textWatcher = new TextInputWatcher(inputLayout);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Each set mask bit replaces an argument with a default, and cancelable is always true.
     * Example: mask 480 (32+64+128+256) gives "OK", "Cancel", input type 8192 and max length 50.
     * Mask 0 keeps both button texts and uses input type 2 and max length 3.
     */
    public static void showTextInputDialogDefaults(Context context, String title, String initialText, String hint,
                                                   String positiveButtonText, String negativeButtonText, String emptyErrorText,
                                                   kotlin.jvm.functions.Function1 onOk, kotlin.jvm.functions.Function1 onCancel, int mask) {
        // bits of mask select the defaults for omitted arguments
        positiveButtonText = (mask & 32) != 0 ? "OK" : (positiveButtonText);
        negativeButtonText = (mask & 64) != 0 ? "Cancel" : (negativeButtonText);

        boolean cancelable = true;
        int inputType = (mask & 128) != 0 ? 8192 : 2;
        int maxLength = (mask & 256) != 0 ? 50 : 3;

        showTextInputDialog(context, title, initialText, hint, cancelable, positiveButtonText,
                negativeButtonText, inputType, maxLength, emptyErrorText, onOk, onCancel);
    }
}
