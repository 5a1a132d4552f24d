package t3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;

import java.util.ArrayList;
import java.util.List;

import unnamed.XYControllerViewModel;

/**
 * The parameter an axis of an XY controller (argument "controller", 0 or 1) moves: the parameters
 * of the instrument of the controller's track, P1, P2, ... (the engine's, at least the eight a
 * track's knobs show). A tap keeps the choice for the controller and answers the caller with it
 * ("param").
 */
public abstract class SelectAxisFragment extends Fragment {

    /** 0 for the X axis, 1 for Y. */
    protected abstract int axis();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_select_axis, container, false);
        Bundle args = getArguments();
        int controller = args != null ? args.getInt("controller", 0) : 0;
        ApiParams params = new ApiParams();
        NativeApi.GetParams(new XYControllerViewModel().moduleOf(controller), params);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < Math.max(8, params.values.size()); i++) {
            names.add("P" + (i + 1));
        }
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_preset, R.id.presetName, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            XYControllerViewModel.setAxisParam(controller, axis(), position);
            requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("param", position));
            requireActivity().finish();
        });
        return list;
    }
}
