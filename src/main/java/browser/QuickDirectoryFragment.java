package browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.browser.BrowserEngine;
import com.sellavo.seqvence.editors.browser.BrowserView;

/**
 * The folder chooser of ActivityQuickDirectoryChooser: the folders of Home; "Choose this folder"
 * answers the caller with the current folder as "directory" (an asset path for Internal, the
 * absolute path for My Samples).
 */
public class QuickDirectoryFragment extends Fragment {

    private BrowserView browser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_quick_directory, container, false);
        browser = root.findViewById(R.id.browserDirectories);
        browser.setEngine(new BrowserEngine(requireContext(), BrowserEngine.HOME));
        browser.restoreState(requireContext().getSharedPreferences("browser_directory", Context.MODE_PRIVATE));
        root.findViewById(R.id.btnChooseDirectory).setOnClickListener(v -> {
            requireActivity().setResult(Activity.RESULT_OK,
                    new Intent().putExtra("directory", browser.getItemInfo(AdapterView.INVALID_POSITION).directory));
            requireActivity().finish();
        });
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.saveState(requireContext().getSharedPreferences("browser_directory", Context.MODE_PRIVATE));
    }
}
