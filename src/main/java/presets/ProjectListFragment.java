package presets;

import android.os.Bundle;

import unnamed.ProjectsFragment;

/**
 * A tab of ActivityProjectOpen (the projects list under its older name): argument "where" 1 lists
 * the user's projects, 2 their drafts (the projects whose unsaved changes wait in their autosave).
 * A tap answers the caller with the project's name (key_result_name), which opens it.
 */
public class ProjectListFragment extends ProjectsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel().setDraftsOnly(requireArguments().getInt("where", 1) == 2);
    }
}
