package presetbrowser;

import unnamed.ProjectsFragment;

/**
 * The projects of ActivityBrowserProjects (the projects list under its older name): a tap answers
 * the caller with the project's name (key_result_name), which opens it.
 */
public class ProjectsBrowserFragment extends ProjectsFragment {
}
