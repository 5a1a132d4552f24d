/*
 * Click handler for ArticleBrowserFragment in which the action byte, fixed at construction, picks
 * one of five effects: dismiss the view model, launch a job on its scope, open the sample, open
 * the audio picker or the dialog depending on the licence, or load a pending sample.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final byte action;
    public final ArticleBrowserFragment host;

    public ActionClickListener(ArticleBrowserFragment host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        ArticleBrowserFragment host = this.host;
        // Values 0 to 3 each have a case, and every other value, including negatives, runs the
        // default branch.
        switch (action) {
            case 0:
                host.getViewModel().dismiss();
                return;

            case 1: {
                SampleBrowserState state = host.getViewModel();
                // The job is launched on the view model's scope, so it is cancelled when that view
                // model is cleared.
                Coroutines.launch(ViewModelKt.getViewModelScope(state), null, new JobParentDetacher(state, null, (byte) 2), 3);
                return;
            }

            case 2:
                host.getViewModel().openSample(host.requireContext());
                return;

            case 3:
                // Without an unlocked licence the dialog is shown instead of the audio picker
                if (!AppContainer.getInstance().license.isUnlocked()) {
                    host.showExitDialog();
                } else {
                    host.clipboardHelper.open("audio/*", null);
                }
                return;

            default: {
                SampleBrowserState state = host.getViewModel();
                String path = state.pendingSamplePath;
                // With no pending path the click does nothing. Otherwise the sample is loaded into
                // the current bank and program and kept as the last path, and the dirty state is
                // signalled and then recomputed.
                if (path != null) {
                    ListRenderer2 analytics = state.sampleRenderer;
                    int bankIndex = state.bankIndex;
                    int programIndex = state.programIndex;
                    analytics.getClass();
                    analytics.loadDrumSample(bankIndex, programIndex, path, false, false);
                    state.lastSamplePath = path;
                    state.dirtyState.emit(-1);
                    state.updateDirtyState();
                }
                return;
            }
        }
    }
}
