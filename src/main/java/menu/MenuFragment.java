/*
 * Lists the labels of R.array.menu_actions and opens SCREENS[position] when a row is tapped. The
 * first two rows go through projectLauncher. When that screen answers RESULT_OK, its result intent
 * becomes this activity's result and the activity finishes. The other rows start their screens
 * without waiting for an answer.
 */
package menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.activities.ActivityHelp;
import com.sellavo.seqvence.editors.activities.ActivityProjectNew;
import com.sellavo.seqvence.editors.activities.ActivityProjectOpen;
import com.sellavo.seqvence.editors.activities.ActivityUpgrade;
import com.sellavo.seqvence.editors.activities.ActivityVideoTutorials2;

/**
 * The Menu tab of ActivitySongsAndActions: new project, open project, help, video tutorials and
 * upgrade, each opening its screen. The project a new or opened project screen answers with
 * (key_result_name) goes on to this screen's caller, as the Packs tab's song does.
 */
public class MenuFragment extends Fragment {

    /**
     * Indexed by list position, so the order must match menu_actions; a sixth label would throw
     * ArrayIndexOutOfBoundsException on tap.
     */
    private static final Class<?>[] SCREENS = {ActivityProjectNew.class, ActivityProjectOpen.class,
            ActivityHelp.class, ActivityVideoTutorials2.class, ActivityUpgrade.class};

    /**
     * Registered as a field initialiser, because the Activity Result API needs registration before
     * the fragment is started.
     */
    private final ActivityResultLauncher<Intent> projectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any other result code leaves the menu open.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The returned intent is passed through unchanged, so the caller reads the
                    // same extras.
                    requireActivity().setResult(Activity.RESULT_OK, result.getData());
                    requireActivity().finish();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_menu, container, false);
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_preset, R.id.presetName,
                getResources().getStringArray(R.array.menu_actions)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(requireContext(), SCREENS[position]);
            // Positions 0 and 1 are the new-project and open-project screens, whose answers are
            // forwarded.
            if (position < 2) {
                projectLauncher.launch(intent);
            } else {
                startActivity(intent);
            }
        });
        return list;
    }
}
