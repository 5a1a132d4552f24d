package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * binding is non-null only between onCreateView and onDestroyView. Each binding.getClass() call
 * acts as a null check that throws NullPointerException outside that window.
 */
public final class DetailFragment extends Fragment {

    public final ViewModelLazy firstViewModel;

    public final ViewModelLazy secondViewModel;

    public final LazyValue argsLazy;

    public final LazyValue widthLazy;

    public final LazyValue heightLazy;

    public ValueAnimator toolbarAnimator;

    public DependencyHolder binding;

    public final ResultLauncher pickerLauncher;

    public DetailFragment() {
        super();

        ViewModelLazy firstViewModel = new ViewModelLazy(
            ClassRefs.of(NotificationOptInViewModel.class),
            new EventFactory(this, (byte)0),
            new EventFactory(this, (byte)2),
            new EventFactory(this, (byte)1)
        );
        this.firstViewModel = firstViewModel;

        Supplier lazyset = new Supplier((byte)26);
        argsLazy = new LazyValue(lazyset);
        WidthProvider width_height = new WidthProvider(this, (byte)1);
        widthLazy = new LazyValue(width_height);
        WidthProvider width_heightM = new WidthProvider(this, (byte)3);
        heightLazy = new LazyValue(width_heightM);

        EventFactory viewModelStore = new EventFactory(this, (byte)3);
        Initializer lazy = new Initializer(viewModelStore, (byte)21);
        // All three factories of the second view model share lazy1, so they read one value instead
        // of each building their own.
        LazyRef lazy1 = Lazies.create(SharingMode.NONE, lazy);

        ViewModelLazy secondViewModel = new ViewModelLazy(
            ClassRefs.of(PatternViewModel.class),
            new ViewModelFactory(lazy1, (byte)24),
            new ArgsFactory(this, lazy1, (byte)12),
            new ViewModelFactory(lazy1, (byte)25)
        );
        this.secondViewModel = secondViewModel;

        CommonUtils2 approve = new CommonUtils2((byte)1);

        // AndroidX requires registerForActivityResult before the fragment is created, so it runs
        // in the constructor.
        this.pickerLauncher = (ResultLauncher) this.registerForActivityResult(
            new DetailCallbacks(this),
            approve
        );
    }



    public final void animateAlpha(float from, float to) {
        // Any running animator is cancelled first so two animations never drive the toolbar at
        // once.
        ValueAnimator current = toolbarAnimator;
        if (current != null) {
            current.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(700);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new AnimatorUpdates(this, (byte)4));
        animator.addListener(new AnimatorCallbacks(this, (byte)7));
        animator.start();
        // The reference is kept after start so the next call and onDestroyView can cancel it.
        toolbarAnimator = animator;
    }

    public final PatternViewModel getSecondViewModel() {
        return (PatternViewModel)secondViewModel.getValue();
    }

    // ─── Orientation ────────────────────────────────────────

    public final void applyOrientation(int configuration) {
        // The argument is a Configuration orientation constant, not a Configuration. Any value
        // other than ORIENTATION_LANDSCAPE is treated as portrait.
        boolean isLandscape = (configuration == Configuration.ORIENTATION_LANDSCAPE);

        Window window;
        binding.getClass();

        // 8 is View.GONE and 0 is View.VISIBLE, so landscape removes the toolbar and its frame
        // from layout.
        byte visibility = 0;

        ((MaterialToolbar)this.binding.extra).setVisibility(isLandscape ? 8 : visibility);
        this.binding.getClass();
        ((FrameLayout)this.binding.delegate).setVisibility(isLandscape ? 8 : visibility);
        this.binding.getClass();
        FragmentContainerView container = (FragmentContainerView)this.binding.lock;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        float density = this.getResources().getDisplayMetrics().density;
        if (isLandscape) {
            // The cast truncates toward zero; for example, density 2.625 gives 48 * 2.625 = 126
            // px.
            layoutParams.height = (int) (48 * density);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(2131166304);
        }

        this.binding.getClass();
        container = (FragmentContainerView)this.binding.lock;
        container.setLayoutParams(layoutParams);
        Activity activity = getActivity();
        if (activity != null) {
            window = activity.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            DispatchHolder dispatchHolder = new DispatchHolder(decorView);
            InsetsController controller;
            // The insets controller is chosen by API level: 35 and up, 30 to 34, or older.
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new InsetsControllerApi35(window, dispatchHolder);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new InsetsControllerApi30(window, dispatchHolder);
            } else {
                controller = new InsetsControllerBase(window, dispatchHolder);
            }

            // Landscape hides the system bars, portrait shows them again.
            if (isLandscape) {
                controller.hideBars();
                controller.useTransientBars();
            } else {
                controller.showBars(1);
            }
        }
    }

    @Override
    public ViewState createState() {
        // Width and height come from the lazy providers, which are evaluated on the first call.
        WindowInsets state = new WindowInsets(
            ((Number)widthLazy.getValue()).intValue(),
            ((Number)heightLazy.getValue()).intValue(),
            (byte)1
        );

        return state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflater.getClass();
        View view = inflater.inflate(2131492954, container, false);
        // missingId always holds the id being checked, so the error names the first required child
        // that is absent.
        int missingId = 2131296489;
        FloatingActionButton fab = (FloatingActionButton)ViewLookup.findChild(view, 2131296489);
        if (fab != null) {
            missingId = 2131296719;
            View childView = ViewLookup.findChild(view, 2131296719);
            if (childView != null) {
                missingId = 2131296756;
                if ((FragmentContainerView)ViewLookup.findChild(view, 2131296756) != null) {
                    missingId = 2131296761;
                    FragmentContainerView mainContainer = (FragmentContainerView)ViewLookup.findChild(view, 2131296761);
                    if (mainContainer != null) {
                        missingId = 2131296768;
                        if ((FragmentContainerView)ViewLookup.findChild(view, 2131296768) != null) {
                            missingId = 2131297372;
                            View topbar_menu = ViewLookup.findChild(view, 2131297372);
                            if (topbar_menu != null) {
                                // The child must be a TextView, or the cast throws
                                // ClassCastException.
                                TextView label = (TextView)topbar_menu;
                                MultiCallbackHandler labelHolder = new MultiCallbackHandler(label, (byte)25);
                                missingId = 2131297376;
                                MaterialToolbar toolbar = (MaterialToolbar)ViewLookup.findChild(view, 2131297376);
                                if (toolbar != null) {
                                    missingId = 2131297408;
                                    FrameLayout toolbarContainer = (FrameLayout)ViewLookup.findChild(view, 2131297408);
                                    if (toolbarContainer != null) {
                                        ConstraintLayout rootLayout;
                                        // The inflated root must be a ConstraintLayout, or the
                                        // cast throws.
                                        this.binding = new DependencyHolder(
                                            rootLayout = (ConstraintLayout)view,
                                            fab,
                                            childView,
                                            mainContainer,
                                            labelHolder,
                                            toolbar,
                                            toolbarContainer, (byte)4
                                        );
                                        rootLayout.getClass();
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The null return is reached only if throwMissing returns instead of throwing.
        Logger3.throwMissing("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        Activity activity = this.getActivity();
        Window window;
        if (activity != null) {
            window = activity.getWindow();
        } else {
            window = null;
        }

        // The system bars are shown again because landscape may have hidden them for the whole
        // window.
        if (window != null) {
            View decorView = window.getDecorView();
            DispatchHolder dispatchHolder = new DispatchHolder(decorView);
            InsetsController controller;

            if (Build.VERSION.SDK_INT >= 35) {
                controller = new InsetsControllerApi35(window, dispatchHolder);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new InsetsControllerApi30(window, dispatchHolder);
            } else {
                controller = new InsetsControllerBase(window, dispatchHolder);
            }

            controller.showBars(1);
        }

        // The animator is cancelled before binding is cleared so it no longer acts on this view.
        ValueAnimator toolbarAnim = this.toolbarAnimator;
        if (toolbarAnim != null) {
            toolbarAnim.cancel();
        }

        this.toolbarAnimator = null;
        super.onDestroyView();
        // binding is cleared last; any later applyOrientation or handler that reads binding throws
        // NullPointerException.
        this.binding = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {

        newConfiguration.getClass();
        super.onConfigurationChanged(newConfiguration);
        // Re-applies orientation in place; this requires a live view, since binding must be
        // non-null.
        applyOrientation(newConfiguration.orientation);
        this.binding.getClass();
        ((FloatingActionButton) this.binding.owner).setImageResource(2131231013);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        this.binding.getClass();
        ((MaterialToolbar)this.binding.extra).setTitle((CharSequence)"");

        this.binding.getClass();
        ((MaterialToolbar)this.binding.extra).setNavigationOnClickListener(new ClickHandler(this, (byte)0));
        EventChannel channel = this.getSecondViewModel().titleUpdates;
        // Every observer here is registered against the view lifecycle owner, so its lifetime
        // follows this view rather than the fragment.
        CoroutineFlow owner = this.getViewLifecycleOwner();
        StateHandler handler = new StateHandler(this, (byte)1);
        channel.observe(owner, new Observer(handler, (byte)13));
        channel = this.getSecondViewModel().contentUpdates;
        owner = this.getViewLifecycleOwner();
        StateHandler contentHandler = new StateHandler(this, (byte)2);
        channel.observe(owner, new Observer(contentHandler, (byte)13));
        this.binding.getClass();
        ((TextView)((MultiCallbackHandler)this.binding.state).target).setOnClickListener(new ClickHandler(this, (byte)1));

        EventChannel model = this.getSecondViewModel().labelUpdates;
        CoroutineFlow lifecycle = this.getViewLifecycleOwner();
        StateHandler observerCallback = new StateHandler(this, (byte)3);
        model.observe(lifecycle, new Observer(observerCallback, (byte)13));

        this.binding.getClass();
        ((MaterialToolbar)this.binding.extra).setOnMenuItemClickListener(new DetailCallbacks(this));
        this.binding.getClass();
        ((FloatingActionButton)this.binding.owner).setOnClickListener(new ClickHandler(this, (byte)2));
        // The starting orientation is applied only after the toolbar and label listeners are set.
        this.applyOrientation(this.getResources().getConfiguration().orientation);
        this.binding.getClass();
        ((FloatingActionButton)this.binding.owner).setImageResource(2131231013);
        model = this.getSecondViewModel().positionUpdates;
        lifecycle = this.getViewLifecycleOwner();
        observerCallback = new StateHandler(this, (byte)4);
        model.observe(lifecycle, new Observer(observerCallback, (byte)13));
        model = this.getSecondViewModel().selectionUpdates;
        lifecycle = this.getViewLifecycleOwner();
        observerCallback = new StateHandler(this, (byte)5);
        model.observe(lifecycle, new Observer(observerCallback, (byte)13));
        model = (EventChannel)this.getSecondViewModel().progressUpdates;
        lifecycle = (CoroutineFlow)this.getViewLifecycleOwner();
        observerCallback = new StateHandler(this, (byte)6);
        ((EventChannel)model).observe(lifecycle, new Observer(observerCallback, (byte)13));
        model = (EventChannel)this.getSecondViewModel().messageUpdates;
        lifecycle = (CoroutineFlow)this.getViewLifecycleOwner();
        StateHandler messageCallback = new StateHandler(this, (byte)7);
        ((EventChannel)model).observe(lifecycle, new Observer(messageCallback, (byte)13));
        // Both loops run in the view lifecycle scope, so they are tied to this view rather than
        // the fragment.
        Coroutines.launch(LifecycleScopes.scopeOf(this.getViewLifecycleOwner()), null, new AutoZoomLoop(this, null, (byte)1), 3);
        Coroutines.launch(LifecycleScopes.scopeOf(this.getViewLifecycleOwner()), null, new AutoZoomLoop(this, null, (byte)2), 3);
    }
}
