// Out of the build (pending.txt): the lines of ActivityMain from the first commit that the live
// ActivityMain (ActivityMain.java) does without, kept verbatim. They read members of the main
// screen's view model that no file of the tree holds (MainViewModel's layoutSettings, uiState,
// loadingState, exceptionState, productState, purchaseState, purchaseUpdates, connection, storage,
// reload()) and hand them to classes that are missing with their bodies (ActivityAction kinds
// 0, 1, 3, 4, 5, 6, ObserverAdapter, ViewModelTask kind 0 (the sync task), CancelAction,
// DialogUtils.showInputDialog, PurchaseUpdateHandler), so what they do cannot be worked out:
// - the layout choice from a stored layout setting: no setting, key or settings screen stores
//   it; ActivityMain.java chooses by the device's orientation (the landscape layout is the
//   compact one);
// - the options menu's action_info (an "Information" dialog showing the view model's uiState
//   text, with OK / Cancel / Sync) and action_sync (launches the view model's sync task): what
//   is synced, and what uiState holds, is in no file; ActivityMain.java leaves both items to the
//   base class;
// - the observers of uiState, loadingState, exceptionState, productState and purchaseState, and
//   the purchase update handler handed to the billing manager (ActivityMain.java observes the
//   live view model's state, paywall, opt-in and dialog events and collects the premium state);
// - onResume's connection.resume() (ActivityMain.java reloads the project name, as reload());
// - onRequestPermissionsResult's storage.rescan().

// onCreate, the layout choice:

        // The layout comes from the stored layout setting, not from the device's current
        // orientation.
        var landscapeLayout = getViewModel().layoutSettings.isLandscape();

// onCreate, before the billing client is built:

        final PurchaseUpdateHandler purchaseUpdates = getViewModel().purchaseUpdates;
        Logger.trace();
        // The purchase handler is attached before the client is built, so updates that arrive
        // during connection reach the view model.
        manager.purchaseUpdates = purchaseUpdates;

// onCreate, the observers:

        var uiState = getViewModel().uiState;
        ActivityAction uiStateAction = new ActivityAction(this, 4);
        // These observers are bound to this activity as lifecycle owner.
        uiState.observe(this, new ObserverAdapter(uiStateAction, 0));

        var loadingState = getViewModel().loadingState;
        ActivityAction loadingAction = new ActivityAction(this, 5);
        loadingState.observe(this, new ObserverAdapter(loadingAction, 0));

        var exceptionHandler = getViewModel().exceptionState;
        ActivityAction exceptionAction = new ActivityAction(this, 6);
        exceptionHandler.observe(this, new ObserverAdapter(exceptionAction, 0));

        var productFlow = getViewModel().productState;
        ActivityAction productAction = new ActivityAction(this, 0);
        productFlow.observe(this, new ObserverAdapter(productAction, 0));

        var purchasesFlow = getViewModel().purchaseState;
        ActivityAction purchasesAction = new ActivityAction(this, 1);
        purchasesFlow.observe(this, new ObserverAdapter(purchasesAction, 0));

// onOptionsItemSelected, after case action_settings:

            case (R.id.action_info): {

                final String title = getString(R.string.header_information);

                String message;
                final String str = (String) getViewModel().uiState.getValue();
                message = str;
                // A null UI state is shown as an empty message.
                if (str == null)
                    message = "";

                final String okLabel = getString(R.string.ok);

                final String cancelLabel = getString(R.string.cancel);

                final String syncLabel = getString(R.string.sync);

                final CancelAction dismissAction = new CancelAction(1);

                final ActivityAction confirmAction = new ActivityAction(this, 3);

                    DialogUtils.showInputDialog(this,
                            title,
                            message,
                            "",
                            false,
                            okLabel,
                            cancelLabel,
                            syncLabel,
                            dismissAction,
                            confirmAction);

                return true;

            }

            case (R.id.action_sync): {

                Coroutines.launch(ViewModelScopes.of(getViewModel()), null, new ViewModelTask(getViewModel(), null, 0), 3);
                return true;

            }

// onResume:

        final MainViewModel mainActivityViewModel = getViewModel();
        // The connection is resumed before the view model reloads.
        mainActivityViewModel.connection.resume();
        mainActivityViewModel.reload();

// onRequestPermissionsResult, after onPermissionsUpdated():

        getViewModel().storage.rescan();
