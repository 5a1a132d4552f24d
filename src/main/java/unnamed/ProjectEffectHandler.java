/*
 * Acts as one Function1 callback for ProjectsFragment, with the kind byte fixed at construction
 * choosing what invoke does. Kinds 0 to 2 handle user actions: they rename the selected project on
 * a coroutine, return a chosen name to the calling activity, or open an options dialog. Kind 3
 * passes a project list to the adapter. Kinds 4 and 5 turn Event results into messages. Kind 6
 * follows import state, any other kind follows export state, and both show or hide the progress
 * indicator. Every call returns Unit.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import android.content.Intent;
import android.view.View;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.List;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProjectEffectHandler implements Function1<Object, Object> {

    public ProjectEffectHandler(ProjectsFragment host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Picks the branch of invoke, and every value above 6 falls to the export-state branch.
     */
    public final byte kind;
    /**
     * Every branch acts on this fragment, so it must be attached when invoke runs, because
     * requireActivity and requireContext throw otherwise.
     */
    public final ProjectsFragment host;

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0: {
                String name = (String) obj;
                // Throws NullPointerException on a null name before any work starts.
                name.getClass();
                EventListViewModel viewModel = this.host.getViewModel();

                // The current title is passed as the old name, so with no title nothing is
                // launched and the call does nothing.
                String name2 = viewModel.getTitle();
                if (name2 != null) {
                    // Runs in the view model's scope, so the rename continues after this callback
                    // returns and is cancelled only when the view model is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> viewModel.renameProject(name2, name, continuation));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String name = (String) obj;
                name.getClass();

                Intent i = new Intent();
                i.putExtra("key_result_name", name);

                // -1 is Activity.RESULT_OK, so the caller can read key_result_name from the result
                // intent.
                int i2 = -1;
                this.host.requireActivity().setResult(i2, i);
                // The result is set before finish so that it is delivered with the closing
                // activity.
                this.host.requireActivity().finish();

                return Unit.INSTANCE;
            }
            case 2: {
                int position = (Integer) obj;
                // The index is stored before the title is read, and a null title leaves it set but
                // shows no dialog.
                this.host.getViewModel().selectedIndex = position;

                String title = this.host.getViewModel().getTitle();

                if (title != null) {
                    // The order of these two labels sets the index that the dialog listener
                    // receives on a click.
                    String[] items = new String[] {this.host.getString(2131886566), this.host.getString(2131886109)};
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                        this.host.requireContext()
                    );
                    builder.setTitle(title);

                    CharSequence[] s = (CharSequence[]) items;
                    ProjectOptionListener listener = new ProjectOptionListener(this.host, (byte) 0x1);
                    builder.setItems(s, listener);
                    builder.show();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                List projects = (List) obj;

                ProjectsAdapter adapter = this.host.projectsAdapter;

                // Passes the unchecked raw List to the adapter as it is, without copying it here.
                adapter.submitList(projects);
                return Unit.INSTANCE;
            }
            case 4: {
                // Null content shows no message, and so does any result other than the three
                // singletons tested below.
                ProjectNameResult result = (ProjectNameResult) ((Event) obj).getContent();
                if (result != null) {
                    if (result.equals(ProjectNameEmpty.INSTANCE)) {
                        ProjectsFragment.showMessage(this.host, 2131886174);
                    } else if (result.equals(ProjectNameTaken.INSTANCE)) {
                        ProjectsFragment.showMessage(this.host, 2131886244);
                    } else if (result.equals(ProjectNameSaved.INSTANCE)) {
                        ProjectsFragment.showMessage(this.host, 2131886547);
                    }

                    return Unit.INSTANCE;
                }

                return Unit.INSTANCE;
            }
            case 5: {
                // True and false show different messages, while null shows nothing.
                Boolean value = (Boolean) ((Event) obj).getContent();
                if (value != null) {
                    if (value) {
                        ProjectsFragment.showMessage(this.host, 2131886550);
                    } else {
                        ProjectsFragment.showMessage(this.host, 2131886243);
                    }
                }
                return Unit.INSTANCE;
            }
            case 6: {
                ImportState messageTemplate = (ImportState) obj;
                // Throws NullPointerException on a null state.
                messageTemplate.getClass();
                // Error is matched by type because it carries its own text, while the other states
                // are singletons compared with equals.
                if (messageTemplate instanceof ImportStateError) {
                    this.host.hideProgress();

                    String message = ((ImportStateError) messageTemplate).message;
                    // -1 is Snackbar.LENGTH_SHORT.
                    Snackbar.make(
                        this.host.binding.rootView,
                        message,
                        -1
                    ).show();
                } else if (messageTemplate.equals(ImportStateIdle.INSTANCE)) {
                    this.host.hideProgress();
                } else if (messageTemplate.equals(ImportStateLoading.INSTANCE)) {
                    this.host.binding.progressIndicator.setVisibility(View.VISIBLE);
                    // Flag 16 is FLAG_NOT_TOUCHABLE, set as both value and mask, so the window
                    // ignores touches while loading.
                    this.host.requireActivity().getWindow().setFlags(16, 16);
                } else if (messageTemplate.equals(ImportStateDone.INSTANCE)) {
                    this.host.hideProgress();
                    ProjectsFragment.showMessage(this.host, 2131886329);
                }

                return Unit.INSTANCE;
            }
            default: {
                // Mirrors the import branch using export states and its own done message.
                ExportState messageTemplate = (ExportState) obj;
                messageTemplate.getClass();
                if (messageTemplate instanceof ExportStateError) {
                    this.host.hideProgress();

                    String message = ((ExportStateError) messageTemplate).message;
                    Snackbar.make(
                        this.host.binding.rootView,
                        message,
                        -1
                    ).show();
                } else if (messageTemplate.equals(ExportStateIdle.INSTANCE)) {
                    this.host.hideProgress();
                } else if (messageTemplate.equals(ExportStateLoading.INSTANCE)) {
                    this.host.binding.progressIndicator.setVisibility(View.VISIBLE);
                    this.host.requireActivity().getWindow().setFlags(16, 16);
                } else if (messageTemplate.equals(ExportStateDone.INSTANCE)) {
                    this.host.hideProgress();
                    ProjectsFragment.showMessage(this.host, 2131886330);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
