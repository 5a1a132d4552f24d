/*
 * Shows a themed confirmation dialog built from an inflated layout. Three required views are
 * looked up in a fixed order, then filled with the caller's strings and callbacks, and the dialog
 * is shown. Each button gets a DialogButtonListener holding its callback and the dialog, with a
 * byte kind telling them apart: 0 for confirm, 1 for secondary. If any required view is absent,
 * nothing is shown and the method ends by throwing with that view's resource name.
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
 * The rest of Preconditions2: app helpers that wait for classes not in the build yet (the confirm
 * dialog, for its missing helpers). They move into Preconditions2.java when these compile.
 */
public abstract class Preconditions2 {
    /**
     * A null confirmText keeps whatever label the layout already gives the confirm button; the
     * message text is set on every successful call.
     */
    public static void showConfirmDialog(Context context, String message, DialogCallback onConfirm,
                                         DialogCallback onSecondary, String confirmText, String secondaryText) {
        ThemedDialog dialog = new ThemedDialog(context, 2131951629);
        // Inflated with no parent and attachToRoot false, so the view is attached only later, as
        // the dialog's content through setContentView.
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
                    // A null secondaryText hides the button with GONE, so it takes no space in the
                    // row and onSecondary is never attached.
                    if (secondaryText == null) {
                        secondaryButton.setVisibility(View.GONE);
                    } else {
                        secondaryButton.setVisibility(View.VISIBLE);
                        secondaryButton.setText(secondaryText);
                        secondaryButton.setOnClickListener(new DialogButtonListener(onSecondary, dialog, (byte) 1));
                    }
                    // Reached only after all three lookups succeeded, so the dialog is shown once
                    // per call and only with a fully wired view.
                    dialog.setContentView(root);
                    dialog.show();
                    return;
                }
            }
        }
        // Reached when any lookup returned null. For example, if the secondary button is found but
        // the confirm button is not, missingId holds the confirm button's id and the message names
        // that view.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
