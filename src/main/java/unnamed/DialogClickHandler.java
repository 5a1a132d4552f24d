package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsTimeSignature;

/**
 * The positive or cancel button of a dialog, the kind saying which: 2 the export progress dialog's
 * cancel, 7 the time signature's Save confirmation. Cases 1, 3 to 6 and 8 wait in
 * DialogClickHandler.2.java.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // selects which dialog action this listener performs
    public final byte kind;
    public final Object writer;

    public DialogClickHandler(Object obj, byte b) {
        this.kind = b;
        this.writer = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 2:
                Bundle result = new Bundle();
                result.putBoolean("arg_result_canceled", true);
                ((ExportProgressDialog) this.writer).getParentFragmentManager().setFragmentResult("key_request_export_progress_dialog", result);
                break;
            case 7:
                FragmentSettingsTimeSignature fragmentSettingsTimeSignature = (FragmentSettingsTimeSignature) this.writer;
                ClockState timeSignatureReadSignature = fragmentSettingsTimeSignature.readSignature();
                Intent intent = new Intent();
                intent.putExtra("KEY_WHAT_CHANGED", "SIGNATURE");
                intent.putExtra("num", timeSignatureReadSignature.numerator);
                intent.putExtra("denom", timeSignatureReadSignature.denominator);
                intent.putExtra("subdiv", timeSignatureReadSignature.subdivision);
                fragmentSettingsTimeSignature.requireActivity().setResult(-1, intent);
                fragmentSettingsTimeSignature.requireActivity().finish();
                break;
        }
    }
}
