/*
 * Handles the create, reset and info items of an automation menu, reading the selected track from
 * the fragment's session state. Create posts an error event when no track is selected or the
 * fragment's "moduleId" argument matches no track. Otherwise it adds an automation entry through a
 * ParamFilter, either at once or after a confirmation dialog. Reset either dispatches a clip event
 * for the selected track and shows a snackbar, or posts a reset event, depending on hasParam. Info
 * only posts an info event.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.LinearLayout;

public final class AutomationMenuClickListener implements MenuItemClickListener {
    public final boolean hasParam;
    public final MenuItem infoItem;
    public final AutomationFragment fragment;
    public final MenuItem resetItem;
    public final MenuItem createItem;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Items are matched in the order create, reset, info. An item that matches none of them
        // does nothing but is still reported as handled.
        if (MiscUtils2.equalsNullSafe(item, this.createItem)) {
            TrackInfo2 selected = (TrackInfo2) fragment.getSessionState().selectedTrack.getValue();
            if (selected == null) {
                fragment.getSessionState().errorEvents.postValue(new OneShotValue(new Object()));
            } else {
                AutomationFragment fragment = this.fragment;
                String str = null;
                String name = selected.name;
                TrackManager trackManager = AppContainer.current().trackHolder.trackManager;
                ParamFilter paramFilter = new ParamFilter(trackManager);
                // An index of -1 means the module id from the fragment arguments names no track
                // known to the manager.
                int index = trackManager.indexOfTrackId(fragment.getArguments().getInt("moduleId"));
                if (index == -1) {
                    fragment.getSessionState().errorEvents.postValue(new OneShotValue(new Object()));
                } else {
                    MetricsReporter reporter = AppContainer.current().reporter;
                    // An empty track name is replaced by a name formatted from the channel with
                    // the "Param " prefix. That display name is then used in the dialog, the entry
                    // and the snackbars.
                    if (name.length() == 0) {
                        str = CommonHelpers.formatName(selected.channel, "Param ");
                    } else {
                        str = name;
                    }
                    // When a dialog is needed, the entry is not added here. The positive button's
                    // AutomationConfirmListener receives the same filter, index, track and display
                    // name so it can add the entry itself.
                    if (selected.needsDialog) {
                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(fragment.requireContext());
                        alertDialogBuilder.setTitle(2131886565);
                        ((DialogParams) alertDialogBuilder.params).message = fragment.getString(new Object[]{str}, 2131886213);
                        alertDialogBuilder.setPositiveButton(2131886564, new AutomationConfirmListener(paramFilter, index, selected, reporter, fragment, str));
                        alertDialogBuilder.setNegativeButton(2131886171, null);
                        alertDialogBuilder.show();
                    } else {
                        // The trace is stopped and reported only on SuccessResult, so a failed
                        // creation is never reported.
                        TraceBuilder trace = new TraceBuilder("Create Automation");
                        trace.start();
                        // Only SuccessResult and FailureResult are acted on; any other result type
                        // leaves the screen unchanged.
                        AutomationResult result = paramFilter.addEntry(index, selected.trackId, selected.channel, "TrackControl", str, str);
                        if (result instanceof SuccessResult) {
                            trace.stop();
                            reporter.report(trace);
                            // recordTrack gets the raw track name, which may be empty, not the
                            // formatted display name.
                            fragment.getSessionState().recordTrack(selected.trackId, selected.channel, selected.type, name, true);
                            SnackbarFactory.makeWithText((LinearLayout) fragment.binding.root, fragment.getString(new Object[]{str}, 2131886145), -1).show();
                        } else if (result instanceof FailureResult) {
                            SnackbarFactory.makeWithRes((LinearLayout) fragment.binding.root, 2131886557, -1).show();
                        }
                    }
                }
            }
        } else if (MiscUtils2.equalsNullSafe(item, this.resetItem)) {
            // hasParam chooses between dispatching a clip event for the selected track and posting
            // a plain reset event.
            if (this.hasParam) {
                TrackInfo2 track = (TrackInfo2) fragment.getSessionState().selectedTrack.getValue();
                String str2 = null;
                if (track != null) {
                    int targetChannel = track.channel;
                    DispatchHolder dispatchHolder = AppContainer.current().dispatchHolder;
                    String str3 = track.name;
                    if (str3.length() == 0) {
                        str3 = CommonHelpers.formatName(targetChannel, "Param ");
                    }
                    dispatchHolder.addClipEvent(track.trackId, targetChannel);
                    str2 = str3;
                }
                // str2 is still null only when no track is selected, so the snackbar falls back to
                // "Param".
                if (str2 == null) {
                    str2 = "Param";
                }
                AutomationFragment fragment2 = this.fragment;
                SnackbarFactory.makeWithText((LinearLayout) fragment2.binding.root, fragment2.getString(new Object[]{str2}, 2131886363), -1).show();
            } else {
                fragment.getSessionState().resetEvents.postValue(new OneShotValue(new Object()));
            }
        } else if (MiscUtils2.equalsNullSafe(item, this.infoItem)) {
            fragment.getSessionState().infoEvents.postValue(new OneShotValue(new Object()));
        }
        // Returning true consumes every click, including clicks on items this listener does not
        // recognise.
        return true;
    }

    public AutomationMenuClickListener(MenuItem createItem, AutomationFragment fragment, MenuItem resetItem, boolean hasParam, MenuItem infoItem) {
        this.createItem = createItem;
        this.fragment = fragment;
        this.resetItem = resetItem;
        this.hasParam = hasParam;
        this.infoItem = infoItem;
    }
}
