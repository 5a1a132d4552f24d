package unnamed;

import com.sellavo.seqvence.editors.activities.ActivityMain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the project a picker screen returned (ActivityResultHandler kinds 1 to 3, run through
 * ActivityMain.confirmAndRun): mode 0 a demo song, 1 a user project, 2 a new project from a
 * template. The toolbar title then shows the new project's name.
 */
public final class ProjectNameAction implements Function0 {
    public final ActivityMain activity;
    public final String name;
    public final byte mode;

    public ProjectNameAction(ActivityMain activity, String name, byte mode) {
        this.activity = activity;
        this.name = name;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        NotificationOptInViewModel viewModel = this.activity.getViewModel();
        ProjectManager repository = viewModel.getRepository();
        switch (this.mode) {
            case 0:
                repository.loadSongFromAssets(this.name);
                break;
            case 1:
                repository.loadUserProject(this.name);
                break;
            default:
                repository.loadTemplateProject(this.name);
                break;
        }
        viewModel.launchObserver();
        return Unit.INSTANCE;
    }
}
