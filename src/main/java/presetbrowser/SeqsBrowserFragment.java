/*
 * Builds a BrowserView over a BrowserEngine rooted at HOME that shows only "mid" and "midi"
 * entries, and keeps the view's state in the shared preferences "browser_seqs" across pauses and
 * new views. When the view reports a load, the entry is opened through the same engine and parsed
 * by MidiFiles. A readable file with tracks is imported with the track and pattern indexes from
 * the arguments, and the activity then finishes. onChanged does nothing.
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
import unnamed.CombinatorJobs;
import unnamed.MidiFileStructure;
import unnamed.MidiFiles;
import unnamed.MidiTrackChoice;

/**
 * The sequences browser of ActivityBrowserSeqs: the MIDI files of Home (the app's songs' sequences,
 * the user's files). A loaded file's first track replaces the pattern "patternIndex" of track
 * "trackIndex", as the grid's MIDI import does, and its path goes back to the caller as "seq_path".
 */
public class SeqsBrowserFragment extends Fragment implements BrowserView.BrowserListener {

    /**
     * Both are set in onCreateView; onPause and onLoadClicked use them, so they rely on the view
     * having been created.
     */
    private BrowserView browser;
    private BrowserEngine engine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        browser = new BrowserView(requireContext());
        engine = new BrowserEngine(requireContext(), BrowserEngine.HOME, "mid", "midi");
        browser.setEngine(engine);
        browser.setListener(this);
        // The preferences name must match the one in onPause, or the saved state would never come
        // back.
        browser.restoreState(requireContext().getSharedPreferences("browser_seqs", Context.MODE_PRIVATE));
        return browser;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause means a later onCreateView restores the folder the user left.
        browser.saveState(requireContext().getSharedPreferences("browser_seqs", Context.MODE_PRIVATE));
    }

    @Override
    public void onLoadClicked(int position) {
        BrowserItemInfo info = browser.getItemInfo(position);
        // The path is rebuilt from the item's folder and entry name: directory "/songs" and entry
        // "a.mid" give "/songs/a.mid".
        String path = info.directory + "/" + info.entryName;
        // The value stays null when opening or reading throws IOException, so the one check below
        // covers both a read failure and a file without tracks.
        MidiFileStructure structure = null;
        try (InputStream in = engine.open(path)) {
            structure = MidiFiles.INSTANCE.read(in.readAllBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On failure the browser stays open, with no result for the caller.
        if (structure == null || structure.getTracks().isEmpty()) {
            Toast.makeText(requireContext(), R.string.seq_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Without arguments, both indexes default to 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Index 0 exists because the check above rejected structures with no tracks.
        CombinatorJobs.importMidiTrack(args.getInt("trackIndex", 0), args.getInt("patternIndex", 0), new MidiTrackChoice(structure, 0));
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("seq_path", path));
        requireActivity().finish();
    }

    @Override
    public void onChanged() {
    }
}
