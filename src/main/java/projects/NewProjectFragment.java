package projects;

import unnamed.NamePickerFragment;

/**
 * The Packs tab of ActivitySongsAndActions: the demo songs (the song picker under its older name);
 * the picked song goes back to the caller as key_result_name, which opens it.
 */
public class NewProjectFragment extends NamePickerFragment {

    @Override
    protected String defaultKind() {
        return KIND_SONGS;
    }
}
