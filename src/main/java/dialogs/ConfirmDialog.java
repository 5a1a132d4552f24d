/*
 * Builds a confirmation alert from strings packed into the fragment's arguments. newInstance
 * stores them, and onCreateDialog reads them back and treats the host activity as the Listener.
 * Both buttons pass the caller's data bundle on unchanged.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks to confirm: the positive button hands the caller's data to the listener, the activity
 * ("parentActivity"), the negative one tells it of the cancel.
 */
public class ConfirmDialog extends DialogFragment {

    public interface Listener {
        void onConfirmResult(Bundle extras);

        void onDialogCancel(Bundle extras);
    }

    /**
     * The arguments bundle is restored with the fragment when it is recreated, so everything the
     * dialog needs goes there rather than into fields.
     */
    public static ConfirmDialog newInstance(String title, String parent, String message, String positive, String negative, Bundle data) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("parent", parent);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putBundle("data", data);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The caller's bundle, possibly null, handed as-is to whichever button is pressed.
        Bundle data = args.getBundle("data");
        // The host activity must implement Listener, or this cast throws as the dialog is created.
        Listener listener = (Listener) requireActivity();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), (dialog, which) -> listener.onConfirmResult(data))
                .setNegativeButton(args.getString("negative"), (dialog, which) -> listener.onDialogCancel(data))
                .create();
    }
}
