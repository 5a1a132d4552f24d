/*
 * Sets up the app's main screen and routes its events. onCreate picks a landscape or portrait
 * layout from the view model's layout settings, wires the toolbar and navigation listeners, and
 * requests audio and storage permissions. It then connects the shared billing manager, loads a
 * banner ad in portrait, subscribes to the view model's state and launches the startup tasks. The
 * NotificationOptInViewModel, fetched lazily through getViewModel, is the shared state: its live
 * data and flows drive the UI callbacks, and menu actions, pause, resume and permission results
 * call back into it. onDestroy ends the billing connection that onCreate opened.
 */
package com.sellavo.seqvence.editors.activities;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;

import unnamed.ActivityAction;
import unnamed.ActivityCallback;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultHandler;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdsEnvironment;
import unnamed.AdsHelper;
import unnamed.BackPressCallback;
import unnamed.BannerAdListener;
import unnamed.BannerSize;
import unnamed.BillingClientBuilder;
import unnamed.BillingConnection;
import unnamed.TaggedDispatcher;
import unnamed.BillingManager;
import unnamed.BillingConnectionListener;
import unnamed.DialogUtils;
import unnamed.DismissDialogListener;
import unnamed.ExtendedBillingConnection;
import unnamed.Analytics;
import unnamed.FrameEventDispatcher;
import unnamed.GrooveboxController;
import unnamed.Logger;
import unnamed.MainClickListener;
import unnamed.MainStartupTask;
import unnamed.MenuActionHandler;
import unnamed.NotificationOptInViewModel;
import unnamed.ObserverAdapter;
import unnamed.PaywallConfig;
import unnamed.PendingPurchasesConfig;
import unnamed.Playback;
import unnamed.PurchaseUpdateHandler;
import unnamed.PurchasesUpdatedListener;
import unnamed.TabsConnectionCallback;
import unnamed.ViewModelTask;

/**
 * Main activity; most click, observer and result callbacks are small helper objects that take this
 * activity plus a kind number, so their behaviour lives in those classes rather than here.
 */
public final class ActivityMain extends AppCompatActivity {

    /**
     * True when onCreate inflated the landscape layout, false for the portrait one; it is set
     * before any view is looked up.
     */
    public boolean isCompactLayout;

    /**
     * Helper for Chrome custom tabs
     */
    public TabsConnectionCallback helperChromeTab;

    public DrawerLayout drawerLayout;
    public MaterialToolbar toolbar;
    public NavigationView navView;
    public CoordinatorLayout mainCoordinator;
    public FragmentContainerView bottomSheet;

    public TextView toolbarTitle;
    /** The frame around the ad banner; hidden for premium users. */
    public FrameLayout contentFrame;
    public FrameLayout adContainer;
    /**
     * Assigned only when the portrait layout has an ad container, so it stays null in landscape.
     */
    public AdView adView;

    /** Set once the startup paywall was considered for this activity (MainStartupTask). */
    public boolean startupPaywallChecked;

    /**
     * Created on the first getValue call and kept in this activity's ViewModelStore, so the same
     * view model outlives configuration changes such as rotation.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NotificationOptInViewModel.class),
            this::getViewModelStore,
            this::getDefaultViewModelProviderFactory,
            this::getDefaultViewModelCreationExtras);

    /**
     * Registered with this activity as lifecycle owner in onCreate, so the dispatcher drops it
     * when the activity is destroyed.
     */
    public final BackPressCallback backPressedCallback = new BackPressCallback(this);
    /**
     * The launchers are created in field initialisers, so they exist before onCreate runs. Each
     * screen's answer goes to its own ActivityResultHandler kind.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, (byte) 0));
    public final ActivityResultLauncher<Intent> songsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, (byte) 1));
    public final ActivityResultLauncher<Intent> userProjectsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, (byte) 2));
    public final ActivityResultLauncher<Intent> newProjectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, (byte) 3));
    public final ActivityResultLauncher<Intent> projectStoreLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultHandler(this, (byte) 4));

    /**
     * The order matters: the view model must answer the layout question before setContentView, and
     * views must be found before listeners, the action bar and the ad container are used.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Reading the view model here is its first access, so this call creates it.
        var landscapeLayout = getViewModel().layoutSettings.isLandscape();

        Logger.debug(new Object[0]);
        if (landscapeLayout) {
            setContentView(R.layout.activity_main_land);
            isCompactLayout = true;
        } else {
            setContentView(R.layout.activity_main_portrait);
            isCompactLayout = false;
        }

        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navView = findViewById(R.id.navView);
        mainCoordinator = findViewById(R.id.coordinator);
        bottomSheet = findViewById(R.id.bottomSheet);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        contentFrame = findViewById(R.id.contentFrame);
        adContainer = findViewById(R.id.adContainer);

        // Keeps the display awake while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Analytics must be initialised before this activity is created; otherwise onCreate fails
        // here before any listener, billing or ad setup runs.
        final FirebaseAnalytics analytics = Analytics.analytics;
        if (analytics == null) {
            throw new IllegalStateException("Analytics not initialized. Call initialize() first.");
        }
        final Bundle screenParams = new Bundle();
        screenParams.putString("screen_name", "MainActivity");
        screenParams.putString("screen_class", "MainActivity");
        analytics.logEvent("screen_view", screenParams);

        // The helper receives the service connection callback from the browser package named in
        // the bind call.
        helperChromeTab = new TabsConnectionCallback(this);
        CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", helperChromeTab);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        setSupportActionBar(toolbar);
        ActionBar action_bar = getSupportActionBar();
        if (action_bar != null) {
            action_bar.setDisplayHomeAsUpEnabled(true);
            // The up arrow opens the drawer; the title is the toolbar's own text view.
            action_bar.setHomeAsUpIndicator(R.drawable.ic_menu_main);
            action_bar.setDisplayShowTitleEnabled(false);
        }

        toolbarTitle.setOnClickListener(new ActivityClickListener(this, (byte) 1));

        // Drawer item selections go to MenuActionHandler rather than to onOptionsItemSelected
        // below.
        navView.setNavigationItemSelectedListener(new MenuActionHandler(this));

        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, (byte) 3));

        // The header is the first child of the navigation view's header layout
        final LinearLayout navHeader = (LinearLayout) navView.getHeaderView(0).findViewById(R.id.navHeader);
        // Either view may be absent from the inflated layout, so a missing one is skipped rather
        // than failing.
        if (navHeader != null) {
            navHeader.setOnClickListener(new ActivityClickListener(this, (byte) 2));
        }

        final AppCompatButton button = (AppCompatButton) navView.findViewById(R.id.btn);
        if (button != null) {
            button.setOnClickListener(new ActivityClickListener(this, (byte) 0));
        }

        // The bottom sheet starts hidden; other code has to change its state to show it.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);

        // Collects only the permissions not yet granted, so nothing is requested once all are
        // held.
        List<String> permissionsToRequest = new ArrayList<>();

        // Recording audio
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add("android.permission.RECORD_AUDIO");
        }

        // Write access to shared storage is asked for only below API 29.
        if (Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }

        // Below API 33 the broad storage read permission is used; from 33 on the audio-only media
        // permission replaces it. For example, an API 30 device with no grants requests
        // RECORD_AUDIO and READ_EXTERNAL_STORAGE, since 30 is neither below 29 nor 33 or higher.
        if (Build.VERSION.SDK_INT < 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add("android.permission.READ_MEDIA_AUDIO");
            }
        }

        // The answer arrives in onRequestPermissionsResult, which does not look at request code
        // 123.
        if (!permissionsToRequest.isEmpty())
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[0]), 123);


        // The billing manager is application-wide; this activity builds a new client for it on
        // each creation and stores it in the manager.
        final BillingManager manager = SeqvenceApplication.getBillingManager();
        final PurchaseUpdateHandler purchaseUpdates = getViewModel().purchaseUpdates;
        Logger.trace();
        // Purchase updates from billing go to this activity's view model.
        manager.purchaseUpdates = purchaseUpdates;
        final android.content.Context application = manager.appContext;
        // The builder gets the manager as its purchases listener and a pending-purchases
        // configuration before the checks below.
        final BillingClientBuilder builder = new BillingClientBuilder(application);
        builder.listener = manager;
        builder.pendingPurchases = new PendingPurchasesConfig(16);
        // Each check stops onCreate when its value is missing, which also skips the ads, observers
        // and startup tasks further down.
        if (application == null) {
            TaggedDispatcher.throwIllegalArgument("Please provide a valid Context.");
            return;
        }
        if (builder.listener == null) {
            TaggedDispatcher.throwIllegalArgument("Please provide a valid listener for purchases updates.");
            return;
        }
        if (builder.pendingPurchases == null) {
            TaggedDispatcher.throwIllegalArgument("Pending purchases for one-time products must be supported.");
            return;
        }
        final PendingPurchasesConfig pendingPurchases = builder.pendingPurchases;
        BillingConnection billingClient;
        // useExtendedClient picks the connection class; the listener is passed so purchase updates
        // reach the manager.
        if (builder.listener != null) {
            final PurchasesUpdatedListener listener = builder.listener;
            if (builder.useExtendedClient()) {
                billingClient = new ExtendedBillingConnection(pendingPurchases, application, listener);
            } else {
                billingClient = new BillingConnection(pendingPurchases, application, listener);
            }
        } else if (builder.useExtendedClient()) {
            billingClient = new ExtendedBillingConnection(pendingPurchases, application);
        } else {
            billingClient = new BillingConnection(pendingPurchases, application);
        }
        manager.billingClient = billingClient;
        // Connects only when the new client is not already ready; BillingConnectionListener
        // reports the connection result back to the manager.
        if (!billingClient.isReady()) {
            Logger.trace();
            manager.billingClient.startConnection(new BillingConnectionListener(manager));
        }

        // Banner ads are set up only in the portrait layout.
        if (!landscapeLayout) {
            FrameLayout frameLayout = adContainer;
            if (frameLayout != null) {
                // The saved height is -1 when none was stored, and then the container keeps its
                // height from the layout.
                var last_ad_height = getViewModel().getSettings().preferences.getInt("LAST_AD_HEIGHT", -1);
                if (last_ad_height > 0) {
                    final Resources r = getResources();
                    // Caps the reserved height at 96 dp in pixels. For example, at density 2.75
                    // the cap is 264 px, so a saved 300 px becomes 264 and a saved 200 px stays
                    // 200.
                    final float dpToPx = r.getDisplayMetrics().density * 96.0f;
                    final int f = Math.round(dpToPx);

                    final int min = Math.min(last_ad_height, f);
                    final ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    layoutParams.height = min;
                    frameLayout.setLayoutParams(layoutParams);
                }

                final AdView adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

                final BannerSize defaultSize = BannerSize.DEFAULT;
                final AdsHelper adsHelper = AdsEnvironment.helper;
                // Prefers the application context's resources and falls back to the activity's
                // own; height stays -1 when no display metrics are available.
                final Resources res = (getApplicationContext() != null) ? getApplicationContext().getResources() : getResources();
                int height = -1;
                if (res != null) {
                    DisplayMetrics r = res.getDisplayMetrics();
                    if (r != null && res.getConfiguration() != null) {
                        height = Math.round(r.heightPixels / r.density);
                    }
                }

                BannerSize size;
                // Without a screen height the INVALID size is used.
                if (height == -1) {
                    size = BannerSize.INVALID;
                } else {
                    // The banner height is 15 % of the screen height in dp, limited to 90, then to
                    // Math.round(56.25f), which is 56, and raised to at least 50, so it always
                    // ends in the range 50 to 56. For example, 873 dp gives 131, then 90, then 56;
                    // a 300 dp screen gives 45, which rises to 50.
                    final int gt = Math.min(90, Math.round(height * 0.15f));
                    final int min = Math.min(Math.round(56.25f), gt);
                    final int max = Math.max(min, 50);
                    size = new BannerSize(360, max);
                }
                size.adaptive = true;
                adView.setAdSize(size);
                this.adView = adView;

                // Include the AdView in the parent layout (the ad container) as you normally do
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

                // The listener gets both the banner and this activity, so it can react to load
                // results on the screen.
                adView.setAdListener(new BannerAdListener(adView, 0, this));

                // The request is built from an empty builder, with no extra targeting.
                final AdRequestBuilder set = new AdRequestBuilder();
                adView.loadAd(new AdRequestData(set));
            }
        }

        // Each LiveData observer is bound to this activity's lifecycle, so it stops on destroy;
        // the number given to ActivityAction selects which update it applies.
        var uiState = getViewModel().uiState;
        ActivityAction uiStateAction = new ActivityAction(this, 4);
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

        final NotificationOptInViewModel model = getViewModel();
        model.getState().observe(this, new ActivityCallback(this, (byte) 8)::invoke);
        model.getPaywallEvents().observe(this, new ActivityCallback(this, (byte) 4)::invoke);
        model.getEvents().observe(this, new ActivityCallback(this, (byte) 5)::invoke);
        // A dialog request shows the information dialog only when the event still carries content.
        model.getDialogRequests().observe(this, event -> {
            if (event.getContent() != null) {
                showInfoDialog();
            }
        });
        // The transport bar hands a stop here while a song is recorded: the recorder ends it on the next bar.
        model.getStopEvents().observe(this, event -> GrooveboxController.get().songRecorder.requestStop());
        final ActivityCallback premiumAction = new ActivityCallback(this, (byte) 3);
        // Premium status is a flow collected in a coroutine of the lifecycle scope, so collection
        // ends when that scope is cancelled with the activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> model.getPremiumState().collect((FlowCollector) (value, c) -> premiumAction.invoke(value), continuation));

        // Each task is its own coroutine, launched in this order; a later task does not wait for
        // an earlier one to finish.
        launchStartupTask(3);
        launchStartupTask(1);
        // The forced-update check and the startup paywall.
        launchStartupTask(2);
        launchStartupTask(6);

    }

    /** Runs one of the startup actions of MainStartupTask in this activity's lifecycle scope. */
    public final void launchStartupTask(int type) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainStartupTask(this, type));
    }

    @Override
    public final void onDestroy() {

        final BillingManager billingClientLifecycle = SeqvenceApplication.getBillingManager();
        billingClientLifecycle.getClass();
        Logger.debug(new Object[0]);

        // Ends the connection only if a client exists and is ready, so a connection that never
        // finished starting is left alone.
        if (billingClientLifecycle.billingClient != null && billingClientLifecycle.billingClient.isReady()) {
            Logger.trace();
            billingClientLifecycle.billingClient.endConnection();
        }

        super.onDestroy();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        switch (item.getItemId()) {
            case (R.id.action_settings): {

                // Opened with startActivity, so no result comes back through the launchers above.
                var intent = new Intent(this, ActivityFxGlobal.class);
                startActivity(intent);
                return true;

            }

            case (R.id.action_info): {

                final String title = getString(R.string.header_information);

                String message;
                // The dialog text is the current ui state; a null value shows as an empty message.
                final String str = getViewModel().uiState.getValue();
                message = str;
                if (str == null)
                    message = "";

                final String okLabel = getString(R.string.ok);

                final String cancelLabel = getString(R.string.cancel);

                final String syncLabel = getString(R.string.sync);

                final DismissDialogListener dismissAction = new DismissDialogListener((byte) 1);

                final ActivityAction confirmAction = new ActivityAction(this, 3);

                    // The dismiss listener handles closing and ActivityAction kind 3 runs on
                    // confirm.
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

                // Runs in the view model's scope rather than the activity's, so the sync is not
                // cancelled by a configuration change.
                BuildersKt.launch(ViewModelKt.getViewModelScope(getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelTask(getViewModel(), null, 0));
                return true;

            }

            default: {

                // Unhandled items, including the home button, fall through to the default
                // handling.
                return super.onOptionsItemSelected(item);

            }

        }

    }

    /**
     * Shows a plain information dialog whose OK button only dismisses it.
     */
    public final void showInfoDialog() {
        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(getString(R.string.info_title));
        builder.setMessage(getString(R.string.info_message));
        builder.setPositiveButton(getString(R.string.ok), new DismissDialogListener((byte) 0));
        builder.create().show();

    }

    /**
     * Opens the paywall in the variant the remote config names.
     */
    public final void openPaywall() {
        final PaywallConfig config = GrooveboxController.get().paywallMetadataHolder.getPaywallConfig();
        final Intent intent = new Intent(this, ActivityPaywall.class);
        // The mode enum travels as its name string, and the promo badge extra is added only when a
        // badge text exists.
        intent.putExtra("extra_paywall_mode", config.mode.name());
        intent.putExtra("extra_paywall_has_discount", config.hasDiscount);
        if (config.promoBadgeText != null) {
            intent.putExtra("extra_paywall_promo_badge_text", config.promoBadgeText);
        }
        startActivity(intent);
    }

    /**
     * Runs an action that replaces the open project. With unsaved changes the user confirms
     * first; otherwise it runs at once.
     */
    public static final void confirmAndRun(ActivityMain activity, Function0 action) {
        // The repository's unsaved-changes flow is read once, at call time.
        final Object unsaved = activity.getViewModel().getRepository().hasUnsavedChangesFlow.getValue();
        // Only an exact Boolean.TRUE asks for confirmation; false or null runs the action at once.
        if (!Boolean.TRUE.equals(unsaved)) {
            action.invoke();
            return;
        }
        final AlertDialog.Builder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitle(R.string.confirm_discard_title);
        builder.setMessage(R.string.confirm_discard_message);
        // OK runs the action through MainClickListener; Cancel only dismisses, so the project
        // stays open.
        builder.setPositiveButton(R.string.ok, new MainClickListener(action, (byte) 0));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener((byte) 2));
        builder.show();
    }

    /**
     * Goes through the lazy holder, so every caller gets the same view model instance.
     */
    public final NotificationOptInViewModel getViewModel() {
        return (NotificationOptInViewModel) viewModel.getValue();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Before autosaving, the shared sequencer gets fixed values for lookahead and reset
        // countdown and one tick of its current mode.
        var appState = SeqvenceApplication.getSequencer();
        appState.lookahead = 1.0;
        appState.resetCountdown = 3;
        appState.mode.onTick();
        getViewModel().autosave();
    }

    @Override
    public final void onResume() {
        super.onResume();

        final FrameEventDispatcher visualizer = SeqvenceApplication.getVisualizer();
        // When a visualizer exists, its animator is set to repeat without end and started on each
        // resume.
        if (visualizer != null) {
            final ValueAnimator animator = visualizer.animator;
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }

        final NotificationOptInViewModel mainActivityViewModel = getViewModel();
        // Each resume reconnects the view model's connection and reloads its data.
        mainActivityViewModel.connection.connect();
        mainActivityViewModel.reload();

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        permissions.getClass();
        grantResult.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        SeqvenceApplication.instance.onPermissionsUpdated();
        getViewModel().storage.rescan();

    }

}
