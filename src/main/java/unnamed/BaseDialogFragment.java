package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/** The app's dialog base: a subclass builds its dialog in createDialog. */
public abstract class BaseDialogFragment extends DialogFragment {
    public abstract Dialog createDialog();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }
}
