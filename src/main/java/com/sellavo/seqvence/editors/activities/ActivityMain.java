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

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.GrooveboxApplication;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAction;
import unnamed.ActivityCallback;
import unnamed.ActivityClickListener;
import unnamed.ActivityTask;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdsEnvironment;
import unnamed.AdsHelper;
import unnamed.AnalyticsDelegate;
import unnamed.AnalyticsHolder;
import unnamed.BackPressCallback;
import unnamed.BannerAdListener;
import unnamed.BannerSize;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.BillingClientBuilder;
import unnamed.BillingConnection;
import unnamed.BillingErrors;
import unnamed.BillingManager;
import unnamed.CancelAction;
import androidx.appcompat.app.ActionBar;
import unnamed.Coroutines;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.DialogUtils;
import unnamed.DismissListener;
import unnamed.ExtendedBillingConnection;
import unnamed.LifecycleScopes;
import unnamed.LogEventTask;
import unnamed.Logger;
import unnamed.MainViewModel;
import unnamed.ObserverAdapter;
import unnamed.PendingPurchasesConfig;
import unnamed.PermissionCompat;
import unnamed.FrameEventDispatcher;
import unnamed.PurchaseUpdateHandler;
import unnamed.ResultContract;
import unnamed.ResultLauncher;
import unnamed.Rounding;
import unnamed.Playback;
import unnamed.StateErrors;
import unnamed.TabsClient;
import unnamed.TabsConnectionCallback;
import unnamed.TabsServiceConnection;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.ViewModelKt;
import unnamed.ViewModelTask;

public final class ActivityMain extends AppCompatActivity {

    public boolean isCompactLayout;

    /**
     * Helper for Chrome custom tabs
     */
    public TabsConnectionCallback chromeTabsHelper;

    public DrawerLayout drawerLayout;
    public MaterialToolbar toolbar;
    public NavigationView navView;
    public CoordinatorLayout coordinator;
    public FragmentContainerView bottomSheet;

    public TextView toolbarTitle;
    public FrameLayout adContainer;
    public AdView adView;

    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class),
            this::getViewModelStore,
            this::getDefaultViewModelProviderFactory,
            this::getDefaultViewModelCreationExtras);

    public final BackPressCallback backPressedCallback = new BackPressCallback(0, this);
    /**
     * All five launchers are created in field initialisers, so they exist before onCreate runs.
     * They differ only in the index passed to ActivityCallback.
     */
    public final ResultLauncher permissionLauncher = (ResultLauncher) registerResultLauncher(
            new ActivityCallback(this, 0),
            new ResultContract(2));
    public final ResultLauncher exportLauncher = (ResultLauncher) registerResultLauncher(
            new ActivityCallback(this, 2),
            new ResultContract(2));
    public final ResultLauncher importLauncher = (ResultLauncher) registerResultLauncher(
            new ActivityCallback(this, 3),
            new ResultContract(2));
    public final ResultLauncher saveLauncher = (ResultLauncher) registerResultLauncher(
            new ActivityCallback(this, 4),
            new ResultContract(2));
    public final ResultLauncher openLauncher = (ResultLauncher) registerResultLauncher(
            new ActivityCallback(this, 5),
            new ResultContract(2));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout comes from the stored layout setting, not from the device's current
        // orientation.
        var landscapeLayout = getViewModel().layoutSettings.isLandscape();

        Logger.debug(new Object[0]);
        if (landscapeLayout) {
            setContentView(R.layout.activity_main_land);
            // The compact flag is true only when the landscape layout is inflated.
            isCompactLayout = true;
        } else {
            setContentView(R.layout.activity_main_portrait);
            isCompactLayout = false;
        }

        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        navView = findViewById(R.id.navView);
        coordinator = findViewById(R.id.coordinator);
        bottomSheet = findViewById(R.id.bottomSheet);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        adContainer = findViewById(R.id.adContainer);

        // Keeps the display on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        // Returning here skips everything after it, including billing, ads, observers and
        // background tasks.
        if (analytics == null) {
            StateErrors.illegalState("Analytics not initialized. Call initialize() first.");
            return;
        }
        final Bundle screenParams = new Bundle();
        screenParams.putString("screen_name", "MainActivity");
        screenParams.putString("screen_class", "MainActivity");
        final AnalyticsDelegate delegate = analytics.a;
        delegate.submit(new LogEventTask(delegate, null, "screen_view", screenParams, false));

        chromeTabsHelper = new TabsConnectionCallback(12, this);
        TabsClient.bind(this, "com.android.chrome", new TabsServiceConnection(chromeTabsHelper));

        // The back callback is tied to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        setSupportActionBar(toolbar);
        ActionBar action_bar = getSupportActionBar();
        if (action_bar != null) {
            action_bar.setDisplayHomeAsUpEnabled(true);
            action_bar.applyHomeIcon();
            action_bar.applyTitle();
        }

        toolbarTitle.setOnClickListener(new ActivityClickListener(this, 1));

        navView.setNavigationItemSelectedListener(new ActivityCallback(this, 1));

        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 3));

        // The header is the first child of the navigation view's header layout
        final LinearLayout navHeader = (LinearLayout) navView.y.r.getChildAt(0).findViewById(R.id.navHeader);
        if (navHeader != null) {
            navHeader.setOnClickListener(new ActivityClickListener(this, 2));
        }

        final AppCompatButton button = (AppCompatButton) navView.findViewById(R.id.btn);
        if (button != null) {
            button.setOnClickListener(new ActivityClickListener(this, 0));
        }

        BottomSheetBehavior.from(bottomSheet).I(5);

        List<String> permissionsToRequest = new ArrayList<>();

        // Recording audio
        if (PermissionCompat.checkPermission(this, "android.permission.RECORD_AUDIO")
                != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add("android.permission.RECORD_AUDIO");
        }

        // Write access is requested only below API 29. Read access uses READ_EXTERNAL_STORAGE
        // below API 33 and READ_MEDIA_AUDIO from API 33 on.
        if (Build.VERSION.SDK_INT < 29) {
            if (PermissionCompat.checkPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }

        if (Build.VERSION.SDK_INT < 33) {
            if (PermissionCompat.checkPermission(this, "android.permission.READ_EXTERNAL_STORAGE")
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add("android.permission.READ_EXTERNAL_STORAGE");
            }
        } else {
            if (PermissionCompat.checkPermission(this, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add("android.permission.READ_MEDIA_AUDIO");
            }
        }

        // Nothing is requested when every permission is already granted.
        if (!permissionsToRequest.isEmpty())
            PermissionCompat.requestPermissions(this, permissionsToRequest.toArray(new String[0]), 123);


        final BillingManager manager = GrooveboxApplication.getBillingManager();
        final PurchaseUpdateHandler purchaseUpdates = getViewModel().purchaseUpdates;
        Logger.trace();
        // The purchase handler is attached before the client is built, so updates that arrive
        // during connection reach the view model.
        manager.purchaseUpdates = purchaseUpdates;
        final GrooveboxApplication application = manager.application;
        final BillingClientBuilder builder = new BillingClientBuilder(application);
        builder.listener = manager;
        builder.pendingPurchases = new PendingPurchasesConfig(16);
        // Each failed check returns from onCreate, so the ad and the observers below are never set
        // up.
        if (application == null) {
            BillingErrors.fail("Please provide a valid Context.");
            return;
        }
        if ((BillingManager) builder.listener == null) {
            BillingErrors.fail("Please provide a valid listener for purchases updates.");
            return;
        }
        if ((PendingPurchasesConfig) builder.pendingPurchases == null) {
            BillingErrors.fail("Pending purchases for one-time products must be supported.");
            return;
        }
        final PendingPurchasesConfig pendingPurchases = (PendingPurchasesConfig) builder.pendingPurchases;
        BillingConnection billingClient;
        if ((BillingManager) builder.listener != null) {
            final BillingManager listener = (BillingManager) builder.listener;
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
        // The connection is only started when the client is not ready yet, so a client that is
        // already connected is not reconnected.
        if (!billingClient.isReady()) {
            Logger.trace();
            manager.billingClient.startConnection(manager);
        }

        // Ads are only set up in the portrait layout and only when it contains an ad container.
        if (!landscapeLayout) {
            FrameLayout frameLayout = adContainer;
            if (frameLayout != null) {
                var last_ad_height = ((SharedPreferences) getViewModel().settings.store).getInt("LAST_AD_HEIGHT", -1);
                if (last_ad_height > 0) {
                    final Resources r = getResources();
                    // The saved height is capped at 96 dp in pixels. For example, at density 2.75
                    // the cap is 264 px, so a stored 300 is cut to 264. With no stored value (-1),
                    // or zero, the container keeps its layout height.
                    final float dpToPx = r.getDisplayMetrics().density * 96.0f;
                    final int f = Rounding.roundToInt(dpToPx);

                    final int min = Math.min(last_ad_height, f);
                    final ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    layoutParams.height = min;
                    frameLayout.setLayoutParams(layoutParams);
                }

                final AdView adView = new AdView(this);
                adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

                final BannerSize defaultSize = BannerSize.DEFAULT;
                final AdsHelper adsHelper = AdsEnvironment.helper;
                final Resources res = (getApplicationContext() != null) ? getApplicationContext().getResources() : getResources();
                int height = -1;
                if (res != null) {
                    DisplayMetrics r = res.getDisplayMetrics();
                    if (r != null && res.getConfiguration() != null) {
                        // The height is in dp (pixels divided by density). It stays -1 when no
                        // metrics or configuration are available, which selects
                        // BannerSize.INVALID.
                        height = Math.round(r.heightPixels / r.density);
                    }
                }

                BannerSize size;
                if (height == -1) {
                    size = BannerSize.INVALID;
                } else {
                    // The banner height is 15% of the screen height in dp, limited to at most 90,
                    // then to 56, and raised to at least 50, so it always falls between 50 and 56.
                    // For example, 800 dp gives 120, then 90, then 56; 300 dp gives 45, which is
                    // raised to 50. The width is fixed at 360.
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

                adView.setAdListener(new BannerAdListener(adView, 0, this));

                final AdRequestBuilder set = new AdRequestBuilder(0);
                adView.b(new AdRequestData(set));
            }
        }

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

        Coroutines.launch(LifecycleScopes.of(this), null, new ActivityTask(this, null, 3), 3);
        Coroutines.launch(LifecycleScopes.of(this), null, new ActivityTask(this, null, 1), 3);

    }

    @Override
    public final void onDestroy() {

        final BillingManager billingClientLifecycle = GrooveboxApplication.getBillingManager();
        // Throws NullPointerException at once if no billing manager is returned.
        billingClientLifecycle.getClass();
        Logger.debug(new Object[0]);

        if (billingClientLifecycle.billingClient.isReady()) {
            Logger.trace();
            billingClientLifecycle.billingClient.endConnection();
        }

        super.onDestroy();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Fails fast with NullPointerException on a null item.
        item.getClass();
        switch (item.getItemId()) {
            case (R.id.action_settings): {

                var intent = new Intent(this, ActivityFxGlobal.class);
                startActivity(intent);
                return true;

            }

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

                Coroutines.launch(ViewModelKt.getViewModelScope(getViewModel()), null, new ViewModelTask(getViewModel(), null, 0), 3);
                return true;

            }

            default: {

                // Items this menu does not handle go to the base class.
                return super.onOptionsItemSelected(item);

            }

        }

    }

    /**
     * Shows a single-button information dialog that is dismissed by its OK button.
     */
    public final void showInfoDialog() {
        final DialogBuilder builder = new DialogBuilder(this);
        final String title = getString(R.string.info_title);
        DialogParams alertController = ((DialogParams) builder.params);
        alertController.title = title;
        alertController.message = getString(R.string.info_message);
        builder.positiveButton(getString(R.string.ok), new DismissListener(0));
        builder.create().show();

    }

    public final MainViewModel getViewModel() {
        return (MainViewModel) viewModel.getValue();
    }

    @Override
    public final void onPause() {
        super.onPause();
        var appState = GrooveboxApplication.getSequencer();
        appState.lookahead = 1.0;
        appState.resetCountdown = 3;
        appState.mode.onTick();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The visualizer animation restarts on every resume and repeats until it is stopped
        // elsewhere.
        final FrameEventDispatcher visualizer = GrooveboxApplication.getVisualizer();
        if (visualizer != null) {
            final ValueAnimator animator = visualizer.animator;
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }

        final MainViewModel mainActivityViewModel = getViewModel();
        // The connection is resumed before the view model reloads.
        mainActivityViewModel.connection.resume();
        mainActivityViewModel.reload();

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Both arrays are checked for null before the base class sees them.
        permissions.getClass();
        grantResult.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        GrooveboxApplication.current.onPermissionsUpdated();
        getViewModel().storage.rescan();

    }

}
