/*
 * Builds a framework (android.app) dialog around a single-line EditText that is pre-filled from
 * the arguments. OK sends the trimmed text and the caller's bundle to the host activity as
 * Listener, and Cancel sends the bundle alone.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Asks for a name, offered pre-filled; OK hands it with the caller's data to the listener, the
 * activity ("parentActivity"), Cancel tells it so.
 */
public class TextInputDialog extends DialogFragment {

    public interface Listener {
        void onNameEntered(String name, Bundle extras);

        void onDialogCancel(Bundle extras);
    }

    public static TextInputDialog newInstance(String title, String parent, String text, Bundle data) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("parent", parent);
        args.putString("text", text);
        args.putBundle("data", data);
        TextInputDialog dialog = new TextInputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assumes the dialog was made through newInstance; without arguments the next line fails.
        Bundle args = getArguments();
        Bundle data = args.getBundle("data");
        // The host activity has to implement Listener, or this cast throws.
        Listener listener = (Listener) getActivity();
        EditText input = new EditText(getActivity());
        // Single-line input keeps Enter from adding line breaks to the name.
        input.setSingleLine(true);
        input.setText(args.getString("text"));
        // OK trims the text, so "  Kick " arrives as "Kick"; a blank field arrives as an empty
        // string.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("title"))
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onNameEntered(input.getText().toString().trim(), data))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onDialogCancel(data))
                .create();
    }
}
