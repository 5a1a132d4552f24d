package samplebrowser;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.browser.BrowserEngine;
import com.sellavo.seqvence.editors.browser.BrowserView;

import java.io.File;

import filebrowser.BrowserItemInfo;
import r5.PresetsSheet;
import unnamed.DrumKitCategory;
import unnamed.GrooveboxController;
import unnamed.Instrument;
import unnamed.LibrarySampleRequest;
import unnamed.LockedSample;
import unnamed.SampleAccessCheck;
import unnamed.SamplerCategory;

/**
 * The drum sample browser of ActivityBrowserDrumSample: the app's files (Internal) and the user's
 * samples (My Samples). A loaded sample goes into pad "pad" of the drum kit "dest_id" and back to
 * the caller as "sample_path"; a sample the user may not have (SampleAccessCheck: the user's own
 * samples need the full version) answers "wantUpgrade", as the preset screens do.
 */
public class DrumSampleBrowserFragment extends Fragment implements BrowserView.BrowserListener {

    private BrowserView browser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        browser = new BrowserView(getActivity());
        browser.setEngine(new BrowserEngine(getActivity(), BrowserEngine.HOME, "wav", "aif", "aiff", "flac", "mp3", "ogg"));
        browser.setListener(this);
        browser.restoreState(getActivity().getSharedPreferences("browser_drum_sample", Context.MODE_PRIVATE));
        return browser;
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.saveState(getActivity().getSharedPreferences("browser_drum_sample", Context.MODE_PRIVATE));
    }

    @Override
    public void onLoadClicked(int position) {
        BrowserItemInfo info = browser.getItemInfo(position);
        String path = info.directory + "/" + info.entryName;
        Intent data = new Intent();
        if (new SampleAccessCheck(GrooveboxController.get().purchaseManager, null)
                .checkSampleAccess(new LibrarySampleRequest(new File(path))) instanceof LockedSample) {
            data.putExtra("wantUpgrade", true);
        } else {
            Bundle args = getArguments();
            if (args != null && args.containsKey("dest_id")) {
                loadSample(args.getInt("dest_id"), args.getInt("pad", 0), path);
            }
            data.putExtra("sample_path", path);
        }
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onChanged() {
    }

    /**
     * Puts the sample into region "region" of the sampler state the engine holds for the drum kit
     * or sampler of the module; false when the module has no such region.
     */
    public static boolean loadSample(int destId, int region, String path) {
        Instrument instrument = GrooveboxController.get().sequencerState.instruments.getInstrument(destId);
        if (!(instrument instanceof DrumKitCategory) && !(instrument instanceof SamplerCategory)) {
            return false;
        }
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(destId, state);
        if (region < 0 || region >= state.regions.size()) {
            return false;
        }
        state.regions.get(region).sfzParams.sample = path;
        PresetsSheet.loadSamplerState(instrument.id, state);
        return true;
    }
}
