/*
 * Lists preset names, loads a tapped one, and on lists with a user folder saves and deletes JSON
 * files. onCreateView reads "dest_id" into destId before refresh calls names(), so the subclass
 * hooks names, load and current all see the module id. A subclass whose userFolder returns null
 * must also override names and load, because the defaults build a File with that folder as its
 * child name. Each refresh replaces the names list, and the click listeners index into the current
 * list, which is the one handed to the adapter.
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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

import browser.FileUtils;
import r5.PresetsSheet;
import unnamed.Preconditions2;

/**
 * A tab of the older preset screens: the presets of the instrument of the module "dest_id" (the
 * user's own, in userFolder below the app's files, unless a subclass lists others). A tap loads
 * the preset into the instrument and answers the caller with RESULT_OK and "preset_name". The
 * user's list also saves the instrument's sound under a name (Save) and deletes a preset on a
 * long press.
 */
public abstract class PresetListFragment extends Fragment {

    /**
     * 0 when the arguments or the key are missing. Subclasses read it in current and load.
     */
    protected int destId;
    private ListView list;
    /**
     * Must stay the same list the adapter shows, because both tap handlers look up the tapped
     * position in it.
     */
    private List<String> names = new ArrayList<>();

    /** The user's presets folder below the app's files; null for a list of the app's own presets. */
    protected abstract String userFolder();

    /** The instrument's sound as a preset, or null when it can't be written. */
    protected JSONObject current() {
        // With null, save writes nothing but still creates the folder and refreshes the list.
        return null;
    }

    /** The name offered for a new preset, numbered. */
    protected String nameBase() {
        return "Preset";
    }

    /**
     * The default lists the ".json" files of the folder, sorted. A file "Bass.json" shows as
     * "Bass", and other files are skipped. When list() returns null, for example because the
     * folder doesn't exist yet, the list is empty.
     */
    protected List<String> names() {
        List<String> found = new ArrayList<>();
        String[] files = folder().list();
        if (files != null) {
            java.util.Arrays.sort(files);
            for (String file : files) {
                if (file.endsWith(".json")) {
                    // Cuts off the 5 characters of ".json".
                    found.add(file.substring(0, file.length() - 5));
                }
            }
        }
        return found;
    }

    protected boolean load(String name) {
        // Adds the ".json" that names() removed, so each listed name maps back to its file.
        try (InputStream in = new FileInputStream(new File(folder(), name + ".json"))) {
            // Any IOException, such as a missing file, turns into false, so pick shows a toast
            // instead of finishing.
            return PresetsSheet.apply(destId, in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private File folder() {
        // Resolved under the app's private files directory; needs the fragment to be attached.
        return new File(requireContext().getFilesDir(), userFolder());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_presets_list, container, false);
        Bundle args = getArguments();
        destId = args != null ? args.getInt("dest_id", 0) : 0;
        list = root.findViewById(R.id.listPresets);
        // The empty view shows while names is empty.
        list.setEmptyView(root.findViewById(R.id.textNoPresets));
        list.setOnItemClickListener((parent, view, position, id) -> pick(names.get(position)));
        View save = root.findViewById(R.id.btnSavePreset);
        // Save and long-press delete exist only for a user folder. Otherwise the Save button is
        // hidden.
        if (userFolder() != null) {
            save.setOnClickListener(v -> askName());
            list.setOnItemLongClickListener((parent, view, position, id) -> {
                askDelete(names.get(position));
                // Returning true consumes the long press, so the tap handler doesn't also load the
                // preset.
                return true;
            });
        } else {
            save.setVisibility(View.GONE);
        }
        // Runs after destId is set, because a subclass's names() may read it.
        refresh();
        return root;
    }

    private void refresh() {
        // Replaced rather than changed in place, and handed to a new adapter.
        names = names();
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_preset, R.id.presetName, names));
    }

    private void pick(String name) {
        // On failure the screen stays open and no result is set.
        if (!load(name)) {
            Toast.makeText(requireContext(), R.string.preset_load_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("preset_name", name));
        requireActivity().finish();
    }

    private void askName() {
        // The offered name comes from FileUtils.uniqueName with nameBase and "json". The validator
        // rejects text that is blank after trimming, so the callback never gets an empty name.
        Preconditions2.showTextInputDialog(requireContext(), getString(R.string.preset_save_title),
                FileUtils.uniqueName(userFolder(), nameBase(), "json"), "", true, getString(R.string.preset_save),
                getString(R.string.btn_cancel), 8192, 30, getString(R.string.preset_name_empty_error),
                text -> !((String) text).trim().isEmpty(), name -> {
                    String trimmed = ((String) name).trim();
                    // An existing file asks before overwriting. Cancel leaves both the file and
                    // the list unchanged.
                    if (new File(folder(), trimmed + ".json").exists()) {
                        new MaterialAlertDialogBuilder(requireContext())
                                .setMessage(R.string.preset_exists)
                                .setPositiveButton(R.string.preset_overwrite, (dialog, which) -> save(trimmed))
                                .setNegativeButton(R.string.btn_cancel, null)
                                .show();
                    } else {
                        save(trimmed);
                    }
                    // The callback is a Kotlin function, so it has to return Unit.
                    return Unit.INSTANCE;
                });
    }

    private void save(String name) {
        JSONObject json = current();
        // Creates the folder before the first write; if it already exists, this does nothing
        // harmful.
        folder().mkdirs();
        if (json != null) {
            try (Writer writer = new FileWriter(new File(folder(), name + ".json"))) {
                // Written as JSON indented by 2 spaces.
                writer.write(json.toString(2));
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write removes the partly written file, so it won't appear in the list,
                // and the exception text is shown.
                new File(folder(), name + ".json").delete();
                Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // Refreshes even when nothing was written, so the list matches what is on disk.
        refresh();
    }

    private void askDelete(String name) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(name)
                .setMessage(R.string.preset_delete_question)
                .setPositiveButton(R.string.preset_delete, (dialog, which) -> {
                    // The result of delete is ignored. The refresh shows whatever is on disk
                    // afterwards.
                    new File(folder(), name + ".json").delete();
                    refresh();
                })
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }
}
