/*
 * Lists the app's JSON presets in a file browser whose home is the folder for the target
 * instrument's kind, and applies the chosen one to that instrument. onCreateView reads the target
 * id, builds the engine and restores the browser's saved position. onPause saves that position
 * under the same preferences name. onLoadClicked opens the chosen entry through that same engine
 * and hands the stream to PresetsSheet.apply, so destId and engine carry the setup from view
 * creation to the click.
 */
package samplebrowser;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.browser.BrowserEngine;
import com.sellavo.seqvence.editors.browser.BrowserView;

import java.io.IOException;
import java.io.InputStream;

import filebrowser.BrowserItemInfo;
import r5.PresetsSheet;
import unnamed.GrooveboxController;
import unnamed.Instrument;

/**
 * The instrument browser of ActivityBrowserInstrument: the app's presets, from the folder of the
 * kind of the instrument "dest_id" on. A loaded preset goes into that instrument and back to the
 * caller as "preset_name".
 */
public class InstrumentBrowserFragment extends Fragment implements BrowserView.BrowserListener {

    private BrowserView browser;
    private BrowserEngine engine;
    private int destId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // With no arguments or no "dest_id" key, the target is id 0.
        destId = args != null ? args.getInt("dest_id", 0) : 0;
        Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(destId);
        // If no instrument has that id, home is the Presets/v2 folder itself, with no kind
        // subfolder: INTERNAL + "/Presets/v2".
        String home = BrowserEngine.INTERNAL + "/Presets/v2" + (instrument != null ? "/" + PresetsSheet.folderOf(instrument) : "");
        browser = new BrowserView(getActivity());
        engine = new BrowserEngine(getActivity(), home, "json");
        browser.setEngine(engine);
        browser.setListener(this);
        // Reads the same preferences file that onPause writes, so the browser reopens where it was
        // left.
        browser.restoreState(getActivity().getSharedPreferences("browser_instrument", Context.MODE_PRIVATE));
        return browser;
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.saveState(getActivity().getSharedPreferences("browser_instrument", Context.MODE_PRIVATE));
    }

    @Override
    public void onLoadClicked(int position) {
        BrowserItemInfo info = browser.getItemInfo(position);
        // Try-with-resources closes the stream whether apply returns or open or apply throws.
        try (InputStream in = engine.open(info.directory + "/" + info.entryName)) {
            if (PresetsSheet.apply(destId, in)) {
                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("preset_name", info.entryName));
                getActivity().finish();
                // Only a true result from apply closes the screen; returning here skips the
                // failure toast.
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when apply returns false or an IOException is thrown; the screen stays open so
        // another preset can be picked.
        Toast.makeText(getActivity(), R.string.preset_load_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChanged() {
    }
}
