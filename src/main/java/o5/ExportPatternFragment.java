package o5;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.GrooveboxController;
import unnamed.MidiFiles;

/**
 * The pattern export of ActivityExportPattern: the pattern "patternIndex" of track "trackIndex" as
 * a MIDI file, shared as the grid's cell menu's "Share MIDI" does. The kind the activity asks for,
 * 0, is that MIDI file, the only kind there is.
 */
public class ExportPatternFragment extends Fragment {

    private final int kind;

    public ExportPatternFragment() {
        this(0);
    }

    public ExportPatternFragment(int kind) {
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_export, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int trackIndex = args.getInt("trackIndex", 0);
        int patternIndex = args.getInt("patternIndex", 0);
        CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(trackIndex);
        CombPattern pattern = track != null ? track.getPattern(patternIndex) : null;
        ((TextView) root.findViewById(R.id.textExportWhat)).setText(pattern != null
                ? getString(R.string.export_pattern_what, track.name, pattern.name) : getString(R.string.export_nothing));
        root.findViewById(R.id.btnExport).setOnClickListener(v -> ExportJobs.exportAndShare((AppCompatActivity) getActivity(), "sequence",
                () -> MidiFiles.INSTANCE.exportPattern(getActivity(), trackIndex, patternIndex)));
        return root;
    }
}
