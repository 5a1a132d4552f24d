package o5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.MidiFiles;

/**
 * The combinator export of ActivityExportComb: every used cell of the grid as a MIDI file, zipped
 * and shared, as the grid's "Export patterns (MIDI)" does.
 */
public class ExportCombFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_export, container, false);
        ((TextView) root.findViewById(R.id.textExportWhat)).setText(R.string.export_comb_what);
        root.findViewById(R.id.btnExport).setOnClickListener(v ->
                ExportJobs.exportAndShare((AppCompatActivity) requireActivity(), "zip", () -> MidiFiles.INSTANCE.exportAll(requireContext())));
        return root;
    }
}
