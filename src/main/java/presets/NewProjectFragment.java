package presets;

import unnamed.NamePickerFragment;

/**
 * The project templates of ActivityProjectNew (the template picker under its older name): the
 * picked template goes back to the caller as key_result_name, which opens it as a new project.
 */
public class NewProjectFragment extends NamePickerFragment {
}
