/*
 * Shows two buttons labelled with the parameter that each axis of one XY controller moves. A tap
 * launches that axis's selection activity with the controller index. Any result, OK or cancelled,
 * relabels both buttons from XYControllerViewModel. The controller index is read once in
 * onCreateView and is shared by the click handlers and show().
 */
package t3;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.activities.ActivityXYSelectAxisX;
import com.sellavo.seqvence.editors.activities.ActivityXYSelectAxisY;

import unnamed.XYControllerViewModel;

/**
 * The set-up of one XY controller (ActivityXYSelect, argument "controller"): the parameters its X
 * and Y axes move; each opens its axis's selection, and shows the choice when it comes back.
 */
public class XYPresetSetupFragment extends Fragment {

    private int controller;
    private final Button[] axes = new Button[2];
    /**
     * Registered in a field initializer so that registration happens before the fragment starts,
     * as AndroidX requires. The result itself is ignored because the selection screen stores the
     * choice itself.
     */
    private final ActivityResultLauncher<Intent> select = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> show());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_xy_setup, container, false);
        Bundle args = getArguments();
        // Defaults to controller 0 when there are no arguments.
        controller = args != null ? args.getInt("controller", 0) : 0;
        axes[0] = root.findViewById(R.id.btnAxisX);
        axes[1] = root.findViewById(R.id.btnAxisY);
        axes[0].setOnClickListener(v -> select.launch(new Intent(requireContext(), ActivityXYSelectAxisX.class).putExtra("controller", controller)));
        axes[1].setOnClickListener(v -> select.launch(new Intent(requireContext(), ActivityXYSelectAxisY.class).putExtra("controller", controller)));
        // Sets the first labels; this must come after both buttons are found, because show writes
        // to them.
        show();
        return root;
    }

    private void show() {
        // Creates a new view model on each call, so the labels always come from the titles current
        // at that moment.
        XYControllerViewModel model = new XYControllerViewModel();
        axes[0].setText(getString(R.string.xy_axis_x, model.axisTitle(controller, 0)));
        axes[1].setText(getString(R.string.xy_axis_y, model.axisTitle(controller, 1)));
    }
}
