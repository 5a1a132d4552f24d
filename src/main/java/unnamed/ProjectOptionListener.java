/*
 * Handles a choice in the options dialog of the project whose name the view model holds as its
 * title. Choice 0 opens a text dialog prefilled with that name, and its answer goes to a
 * ProjectEffectHandler of kind 0. Any other choice launches deleteProject for that name in the
 * view model's coroutine scope.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The options of a long-pressed project (ProjectEffectHandler kind 2): item 0 renames it through
 * a text dialog whose answer goes to ProjectEffectHandler kind 0, item 1 deletes it.
 */
public final class ProjectOptionListener implements DialogInterface.OnClickListener {
    public final ProjectsFragment host;
    public final byte kind;

    public ProjectOptionListener(ProjectsFragment host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventListViewModel viewModel = host.getViewModel();
        String title = viewModel.getTitle();
        // Without a title there is no project to act on, so neither rename nor delete runs.
        if (title == null) {
            return;
        }
        if (which == 0) {
            // The validator rejects a name that is blank after trimming, so an empty or space-only
            // name cannot be confirmed.
            Preconditions2.showTextInputDialogDefaults(host.requireContext(), host.getString(2131886566), title, null,
                    null, null, host.getString(2131886174), (kotlin.jvm.functions.Function1<Object, Object>) text -> !((String) text).trim().isEmpty(),
                    new ProjectEffectHandler(host, (byte) 0), 32 | 64 | 128 | 256);
        } else {
            // Running in the view model's scope means the deletion is cancelled when the view
            // model is cleared, not when the dialog closes.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> viewModel.deleteProject(title, continuation));
        }
    }
}
