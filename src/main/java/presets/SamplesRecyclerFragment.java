/*
 * Shows a SampleBrowserState view model as a ListView. Taps, Up, Library and My Samples go to the
 * model, and the view is redrawn from the model's LiveData for items, path segments, the picked
 * sample and state events. A picked sample is loaded through DrumSampleBrowserFragment.loadSample
 * only when "dest_id" is given, and the activity then finishes with the sample's path. A
 * LockedSample event finishes with "wantUpgrade" instead. The model belongs to this fragment, so
 * it outlives a new view, and each view registers its observers again under its own lifecycle.
 */
package presets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import co.seqvence.seqvence2.pad.free.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import samplebrowser.DrumSampleBrowserFragment;
import unnamed.FolderRow;
import unnamed.FileRow;
import unnamed.JobParentDetacher;
import unnamed.LockedSample;
import unnamed.SampleBrowserState;
import unnamed.SampleLibraries;

/**
 * The samples of ActivityPresetsSamples (the sample browser under its older name): the library's
 * categories, or the user's samples (My Samples); a tap opens a folder or picks a sample. A picked
 * sample loads into region "pad" of the sampler or drum kit "dest_id" and goes back to the caller
 * as "sample_path"; one the user may not have answers "wantUpgrade", as the preset screens do.
 */
public class SamplesRecyclerFragment extends Fragment {

    /**
     * Taken from ViewModelProvider(this), so a recreated view gets the same instance and its
     * current folder.
     */
    private SampleBrowserState browser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_samples, container, false);
        browser = new ViewModelProvider(this).get(SampleBrowserState.class);
        ListView list = root.findViewById(R.id.listSamples);
        TextView path = root.findViewById(R.id.textSamplesPath);
        // Only the position goes to the model, which decides whether the row opens a folder or
        // picks a sample.
        list.setOnItemClickListener((parent, view, position, id) -> browser.openItem(position));
        // Up and Library both go through detach and differ only in the mode byte.
        root.findViewById(R.id.btnSamplesUp).setOnClickListener(v -> detach(1));
        root.findViewById(R.id.btnLibrary).setOnClickListener(v -> detach(0));
        root.findViewById(R.id.btnMySamples).setOnClickListener(v -> {
            // The path is set first and then load is called, with the absolute path of the
            // imported samples folder.
            browser.setCurrentPath(SampleLibraries.getImportedSamplesDir(requireContext()).getAbsolutePath());
            browser.load(requireContext());
        });
        browser.getItems().observe(getViewLifecycleOwner(), items -> {
            List<String> rows = new ArrayList<>();
            // Each item is either a FolderRow or a FileRow; any other type would fail the FileRow
            // cast. A folder "Kicks" shows as "Kicks/".
            for (Object item : items) {
                rows.add(item instanceof FolderRow ? ((FolderRow) item).name + "/" : ((FileRow) item).name);
            }
            // A new adapter is set on every change of the items.
            list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_preset, R.id.presetName, rows));
        });
        // Segments ["Library", "Drums"] show as "Library / Drums".
        browser.getPathSegments().observe(getViewLifecycleOwner(), segments -> path.setText(String.join(" / ", segments)));
        browser.getPickedSample().observe(getViewLifecycleOwner(), this::pick);
        // Only LockedSample content acts on the screen. Other events are ignored here.
        browser.getState().observe(getViewLifecycleOwner(), event -> {
            if (event.getContent() instanceof LockedSample) {
                requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("wantUpgrade", true));
                requireActivity().finish();
            }
        });
        return root;
    }

    private void detach(int mode) {
        // Runs in the view's lifecycle scope, so the job is cancelled when the view is destroyed.
        // The lambda is the coroutine body and hands its continuation to JobParentDetacher.detach.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> new JobParentDetacher(browser, (byte) mode).detach(continuation));
    }

    private void pick(String sample) {
        Bundle args = getArguments();
        // Without "dest_id" nothing is loaded, but the path is still returned. "pad" defaults to
        // 0.
        if (args != null && args.containsKey("dest_id")) {
            DrumSampleBrowserFragment.loadSample(args.getInt("dest_id"), args.getInt("pad", 0), sample);
        }
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("sample_path", sample));
        requireActivity().finish();
    }
}
