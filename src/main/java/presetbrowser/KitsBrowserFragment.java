/*
 * Shows a BrowserView over a BrowserEngine rooted at the drum kits folder, filtered by the "json"
 * extension. The browser's position is restored from the "browser_kits" preferences on creation
 * and saved there on pause. Pressing Load opens the chosen file and hands it to PresetsSheet.apply
 * for the kit dest_id. On success the entry name is returned as "preset_name" and the activity
 * finishes; otherwise a toast reports the failure.
 */
package presetbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.browser.BrowserEngine;
import com.sellavo.seqvence.editors.browser.BrowserView;

import java.io.IOException;
import java.io.InputStream;

import filebrowser.BrowserItemInfo;
import r5.PresetsSheet;

/**
 * The kits browser of ActivityBrowserKits: the app's drum kits (and the rest of Home). A loaded kit
 * goes into the drum kit "dest_id" and back to the caller as "preset_name".
 */
public class KitsBrowserFragment extends Fragment implements BrowserView.BrowserListener {

    private BrowserView browser;
    private BrowserEngine engine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        browser = new BrowserView(requireContext());
        engine = new BrowserEngine(requireContext(), BrowserEngine.INTERNAL + "/Presets/v2/Drum Kits", "json");
        browser.setEngine(engine);
        browser.setListener(this);
        // Must name the same preferences file as onPause, or the saved state is never found.
        browser.restoreState(requireContext().getSharedPreferences("browser_kits", Context.MODE_PRIVATE));
        return browser;
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.saveState(requireContext().getSharedPreferences("browser_kits", Context.MODE_PRIVATE));
    }

    @Override
    public void onLoadClicked(int position) {
        BrowserItemInfo info = browser.getItemInfo(position);
        Bundle args = getArguments();
        // try-with-resources closes the stream on every path, including the early return.
        try (InputStream in = engine.open(info.directory + "/" + info.entryName)) {
            // Without arguments, or with no dest_id, the kit goes to destination 0.
            if (PresetsSheet.apply(args != null ? args.getInt("dest_id", 0) : 0, in)) {
                requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("preset_name", info.entryName));
                requireActivity().finish();
                // Returning here skips the toast; a false result or an IOException falls through
                // to it.
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(requireContext(), R.string.preset_load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChanged() {
    }
}
