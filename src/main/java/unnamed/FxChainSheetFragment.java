package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sellavo.seqvence.R;

/**
 * A mixer strip's fx chain in a bottom sheet: the strip's title over its chain's list
 * (FxChainFragment on the strip's module and pin, in the strip's colour).
 */
public final class FxChainSheetFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fx_chain_sheet, container, false);
        ((TextView) view.findViewById(R.id.fx_chain_sheet_title)).setText(requireArguments().getString("title"));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Bundle args = HashUtils2.bundleOfInts(requireArguments().getInt("moduleId"),
                    requireArguments().getInt("mixerStripAddress"), "moduleId", "mixerStripAddress");
            args.putInt("colorIndex", requireArguments().getInt("mainColor"));
            FxChainFragment chain = new FxChainFragment();
            chain.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(R.id.fx_chain_sheet_container, chain).commit();
        }
    }
}
