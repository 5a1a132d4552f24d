package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the message of a running export (arg_message). Cancel answers
 * "key_request_export_progress_dialog" (arg_result_canceled = true) to the fragment that showed it.
 */
public final class ExportProgressDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        String message = requireArguments().getString("arg_message");
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setNegativeButton(com.sellavo.seqvence.R.string.comb_cancel, new DialogClickHandler(this, (byte) 2))
                .create();
    }
}
