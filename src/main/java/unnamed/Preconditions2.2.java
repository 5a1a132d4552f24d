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
 * The rest of Preconditions2: app helpers that wait for classes not in the build yet (the confirm
 * dialog and loadSamplerState, which nothing calls, for their missing helpers). They move into
 * Preconditions2.java when these compile.
 */
public abstract class Preconditions2 {
    public static void loadSamplerState(JSONObject loadFrom, ApiSamplerState2 toSampler) {
        try {
            // All three keys are read before anything is changed, so a missing key leaves
            // toSampler untouched.
            JSONArray groupsJson = loadFrom.getJSONArray("groups");
            JSONArray regionsJson = loadFrom.getJSONArray("regions");
            JSONObject effParamsJson = loadFrom.getJSONObject("effParams");
            EffectStateJson.loadGroups(groupsJson, toSampler.groups);
            List<ApiSamplerRegion> regions = toSampler.regions;
            regions.clear();

            try {
                for(int i = 0; i < regionsJson.length(); ++i) {
                    JSONObject regionJson = regionsJson.getJSONObject(i);
                    ApiSamplerRegion region = new ApiSamplerRegion();
                    ApiSfzParams.loadFromJSON(regionJson, region.sfzParams);
                    regions.add(region);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                regions.clear();
            }

            ApiEffectState effectState = EffectStateJson.loadEffectState(effParamsJson);
            toSampler.voiceParams.add(new ApiVoiceParams());
            toSampler.voiceParams.add(new ApiVoiceParams());
            ApiVoiceParams params0 = toSampler.voiceParams.get(0);
            ApiVoiceParams params1 = toSampler.voiceParams.get(1);

            // first 32 effect params go to voice 0, the next 32 to voice 1
            for(int i = 0; i < effectState.params.size(); ++i) {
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

    public static void showConfirmDialog(Context context, String message, DialogCallback onConfirm,
                                         DialogCallback onSecondary, String confirmText, String secondaryText) {
        ThemedDialog dialog = new ThemedDialog(context, 2131951629);
        View view = LayoutInflater.from(context).inflate(2131492908, null, false);
        // missingId follows the lookup in progress, so the exception names the first required view
        // that was not found.
        int missingId = 2131296511;
        Button secondaryButton = (Button) ViewLookup.findChild(view, 2131296511);
        if (secondaryButton != null) {
            missingId = 2131296535;
            Button confirmButton = (Button) ViewLookup.findChild(view, 2131296535);
            if (confirmButton != null) {
                missingId = 2131297356;
                TextView messageView = (TextView) ViewLookup.findChild(view, 2131297356);
                if (messageView != null) {
                    // The inflated root must be a LinearLayout or this cast throws.
                    LinearLayout root = (LinearLayout) view;
                    messageView.setText(message);
                    if (confirmText != null) {
                        confirmButton.setText(confirmText);
                    }
                    confirmButton.setOnClickListener(new DialogButtonListener(onConfirm, dialog, (byte) 0));
                    if (secondaryText == null) {
                        secondaryButton.setVisibility(View.GONE);
                    } else {
                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText(secondaryText);
                        secondaryButton.setOnClickListener(new DialogButtonListener(onSecondary, dialog, (byte) 1));
                    }
                    dialog.setContentView(root);
                    dialog.show();
                    return;
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
