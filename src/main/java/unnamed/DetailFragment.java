/*
 * Hosts the pattern editor screen: a toolbar with title, undo and redo, a lane chooser label, a
 * play button, and a child container showing either the notes editor or an automation lane editor.
 * onCreateView builds the binding, onViewCreated wires clicks and observes PatternViewModel state
 * into the views, and onDestroyView clears the binding. Landscape hides the toolbar and system
 * bars and shrinks the bar container. An AutoZoomLoop coroutine is relaunched with each view and
 * configuration change, and animateAlpha animates the right edge of the view model's maxRectState.
 */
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

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import java.util.concurrent.CancellationException;
import androidx.lifecycle.LifecycleOwnerKt;
import android.graphics.RectF;

import com.sellavo.seqvence.R;

public final class DetailFragment extends Fragment {

    /**
     * Created on the first getSecondViewModel call, not in the constructor. The factory reads
     * trackIndex and patternIndex from the arguments, defaulting to -1, and requireArguments
     * throws if none were set, so arguments must be attached before first use.
     */
    public final ViewModelLazy secondViewModel;

    /**
     * The running width animation from animateAlpha, kept so a later call and onDestroyView can
     * cancel it.
     */
    public ValueAnimator toolbarAnimator;

    /**
     * The AutoZoomLoop coroutine. onConfigurationChanged cancels it before launching a
     * replacement, so only one loop runs.
     */
    private Job zoomJob;

    /**
     * Set by onCreateView and nulled by onDestroyView, so methods that read it must run while the
     * view exists.
     */
    public FragmentEditorDetailBinding binding;

    public DetailFragment() {
        super();

        // The editor's view model, on the pattern the intent names; the bar, notes and lanes share it.
        ViewModelLazy secondViewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(PatternViewModel.class),
            () -> getViewModelStore(),
            () -> new InitializerViewModelFactory(new ViewModelInitializer<>(PatternViewModel.class,
                extras -> new PatternViewModel(requireArguments().getInt("trackIndex", -1), requireArguments().getInt("patternIndex", -1)))),
            () -> getDefaultViewModelCreationExtras()
        );
        this.secondViewModel = secondViewModel;
    }



    /**
     * Cancelling the previous animator first stops two animations from writing maxRectState at
     * once. The new one runs 700 ms, easing in and out, and is stored for the next cancel.
     */
    public final void animateAlpha(float from, float to) {
        ValueAnimator current = toolbarAnimator;
        if (current != null) {
            current.cancel();
        }

        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(700);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The value is the right edge of the notes' scrollable width (AutoZoomLoop).
        animator.addUpdateListener(update -> {
            // Copying keeps the other three edges and leaves the stored rectangle untouched. For
            // example, (0, 0, 1200, 400) at an animated value of 900 becomes (0, 0, 900, 400).
            RectF width = new RectF((RectF) this.getSecondViewModel().maxRectState.getValue());
            width.right = (Float) update.getAnimatedValue();
            this.getSecondViewModel().maxRectState.setValue(width);
        });
        animator.start();
        toolbarAnimator = animator;
    }

    /**
     * The lazy creates the view model on the first call and returns the same instance from the
     * view model store afterwards.
     */
    public final PatternViewModel getSecondViewModel() {
        return (PatternViewModel)secondViewModel.getValue();
    }

    // ─── Orientation ────────────────────────────────────────

    public final void applyOrientation(int configuration) {
        // The argument is a Configuration.orientation value. Any value other than landscape,
        // including undefined, takes the portrait layout.
        boolean isLandscape = (configuration == Configuration.ORIENTATION_LANDSCAPE);

        Window window;
        // The getClass() calls on binding serve only to throw NullPointerException early if the
        // view has already been destroyed.
        binding.getClass();

        byte visibility = 0;

        // 8 is View.GONE and 0 is View.VISIBLE, so landscape removes the toolbar and its container
        // from the layout.
        this.binding.toolbar.setVisibility(isLandscape ? 8 : visibility);
        this.binding.getClass();
        this.binding.toolbarContainer.setVisibility(isLandscape ? 8 : visibility);
        this.binding.getClass();
        FragmentContainerView container = this.binding.barContainer;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();

        // Landscape uses a fixed 48 dp bar height converted to pixels. At density 2.75 that is 132
        // px, and the int cast drops any fraction.
        float density = this.getResources().getDisplayMetrics().density;
        if (isLandscape) {
            layoutParams.height = (int) (48 * density);
        } else {
            layoutParams.height = getResources().getDimensionPixelSize(2131166304);
        }

        this.binding.getClass();
        container = this.binding.barContainer;
        // Setting the params back makes the view lay out again with the new height.
        container.setLayoutParams(layoutParams);
        // getActivity() is null once the fragment is detached, and in that case the system bars
        // are left as they are.
        Activity activity = getActivity();
        if (activity != null) {
            window = activity.getWindow();
        } else {
            window = null;
        }
        if (window != null) {
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            // Landscape hides the system bars, portrait shows them again.
            if (isLandscape) {
                controller.hide(WindowInsetsCompat.Type.systemBars());
                // With this behaviour, a swipe from the edge shows the bars for a moment instead
                // of bringing them back for good.
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars());
            }
        }
    }

    /**
     * Required children are looked up in a fixed order, and missingId is set before each lookup,
     * so the exception names the first view that is missing. The 2131296756 and 2131296768
     * containers are only checked for presence and are not passed to the binding.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131492954, container, false);
        int missingId = 2131296489;
        FloatingActionButton fab = (FloatingActionButton)ViewBindings.findChildViewById(view, 2131296489);
        if (fab != null) {
            missingId = 2131296719;
            View childView = ViewBindings.findChildViewById(view, 2131296719);
            if (childView != null) {
                missingId = 2131296756;
                if ((FragmentContainerView)ViewBindings.findChildViewById(view, 2131296756) != null) {
                    missingId = 2131296761;
                    FragmentContainerView mainContainer = (FragmentContainerView)ViewBindings.findChildViewById(view, 2131296761);
                    if (mainContainer != null) {
                        missingId = 2131296768;
                        if ((FragmentContainerView)ViewBindings.findChildViewById(view, 2131296768) != null) {
                            missingId = 2131297372;
                            View topbar_menu = ViewBindings.findChildViewById(view, 2131297372);
                            if (topbar_menu != null) {
                                // This is the lane chooser label, which is later filled from
                                // menuItemsState and opens showLaneMenu when clicked.
                                TextView label = (TextView)topbar_menu;

                                missingId = 2131297376;
                                MaterialToolbar toolbar = (MaterialToolbar)ViewBindings.findChildViewById(view, 2131297376);
                                if (toolbar != null) {
                                    missingId = 2131297408;
                                    FrameLayout toolbarContainer = (FrameLayout)ViewBindings.findChildViewById(view, 2131297408);
                                    if (toolbarContainer != null) {
                                        ConstraintLayout rootLayout;
                                        this.binding = new FragmentEditorDetailBinding(
                                            rootLayout = (ConstraintLayout)view,
                                            fab,
                                            childView,
                                            mainContainer,
                                            label,
                                            toolbar,
                                            toolbarContainer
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

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Showing the system bars again here means that leaving while in landscape does not leave the
     * activity with its bars hidden. The animator is cancelled so it stops writing to the view
     * model once the view is gone.
     */
    @Override
    public void onDestroyView() {
        Activity activity = this.getActivity();
        Window window;
        if (activity != null) {
            window = activity.getWindow();
        } else {
            window = null;
        }

        if (window != null) {
            WindowCompat.getInsetsController(window, window.getDecorView()).show(WindowInsetsCompat.Type.systemBars());
        }

        ValueAnimator toolbarAnim = this.toolbarAnimator;
        if (toolbarAnim != null) {
            toolbarAnim.cancel();
        }

        this.toolbarAnimator = null;
        super.onDestroyView();
        // binding is cleared after super, and zoomJob ends together with the view lifecycle scope.
        this.binding = null;
    }

    /**
     * Runs when the activity handles a configuration change itself instead of being recreated. The
     * view survives, so the layout, the play icon and the zoom loop are refreshed in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {

        newConfiguration.getClass();
        super.onConfigurationChanged(newConfiguration);
        applyOrientation(newConfiguration.orientation);
        this.binding.getClass();
        this.binding.fab.setImageResource(2131231013);
        Job zoom = this.zoomJob;
        if (zoom != null) {
            zoom.cancel((CancellationException) null);
        }
        // The loop runs in the view lifecycle scope, so it is tied to this view rather than the
        // fragment.
        this.zoomJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoZoomLoop(this, (byte)1));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();

        this.binding.getClass();
        this.binding.toolbar.setTitle((CharSequence)"");

        this.binding.getClass();
                // The navigation button closes the whole hosting activity, not just this fragment.
                this.binding.toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
        PatternViewModel viewModel = this.getSecondViewModel();
        // Observers use the view lifecycle owner, so they stop when the view is destroyed and
        // never touch a null binding.
        viewModel.patternTitleState.observe(this.getViewLifecycleOwner(), title -> this.binding.toolbar.setTitle((CharSequence) title));
        // The lane chooser's label ("NOTES ▾" or the automation lane's name).
        viewModel.menuItemsState.observe(this.getViewLifecycleOwner(), items -> this.binding.topbarMenu.setText(((MenuItems) items).label));
        this.binding.topbarMenu.setOnClickListener(v -> this.showLaneMenu());
        // The lane shown: the notes (0) or an automation lane.
        viewModel.selectedEventState.observe(this.getViewLifecycleOwner(), event -> this.showLane(((PatternSelectedEvent) event).laneIndex));
        // Undo and redo follow the app's undo history.
        viewModel.hasPreviousPatternState.observe(this.getViewLifecycleOwner(), enabled -> this.binding.toolbar.getMenu().findItem(R.id.editor_action_undo).setEnabled((Boolean) enabled));
        viewModel.hasNextPatternState.observe(this.getViewLifecycleOwner(), enabled -> this.binding.toolbar.getMenu().findItem(R.id.editor_action_redo).setEnabled((Boolean) enabled));
        // Menu clicks go to onMenuItem, whose boolean tells the toolbar whether the click was
        // handled.
        this.binding.toolbar.setOnMenuItemClickListener(item -> this.onMenuItem(item.getItemId()));
        // The play button runs the main screen's transport.
        this.binding.fab.setOnClickListener(v -> {
            // Each click builds a new controller on the shared playback engine. update() refreshes
            // its state first; then a stopped transport starts, and any other state stops it.
            TransportController transport = new TransportController(GrooveboxController.get().playbackEngine);
            transport.update();
            if (transport.state == TransportController.State.STOPPED) {
                transport.play();
            } else {
                transport.stop();
            }
        });
        // The current orientation is applied at creation because onConfigurationChanged only
        // covers later changes.
        this.applyOrientation(this.getResources().getConfiguration().orientation);
        this.binding.fab.setImageResource(2131231013);
        // The loop runs in the view lifecycle scope, so it is tied to this view rather than the
        // fragment.
        this.zoomJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoZoomLoop(this, (byte)1));
    }

    /** Undo and redo of the toolbar, on the app's undo history. */
    public final boolean onMenuItem(int itemId) {
        if (itemId == R.id.editor_action_undo) {
            GrooveboxController.get().commandBus.undo();
            return true;
        }
        if (itemId == R.id.editor_action_redo) {
            GrooveboxController.get().commandBus.redo();
            return true;
        }
        // Any other ID returns false, which reports the click as not handled.
        return false;
    }

    /** The notes (lane 0) or an automation lane in the content container. */
    public final void showLane(int laneIndex) {
        PatternViewModel viewModel = this.getSecondViewModel();
        // Lane 0 gets the notes editor and every other index gets an automation editor, which
        // receives the index as editorIndex. For example, laneIndex 2 opens
        // AutomationEditorFragment with editorIndex 2.
        Fragment lane = laneIndex == 0 ? new NotesEditorFragment() : new AutomationEditorFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("editorIndex", laneIndex);
        arguments.putInt("trackIndex", viewModel.trackIndex);
        arguments.putInt("patternIndex", viewModel.patternSlot);
        lane.setArguments(arguments);
        // commitNow replaces whatever lane the 2131296756 container held before it returns, so the
        // new lane is in place when this method ends.
        this.getChildFragmentManager().beginTransaction().replace(2131296756, lane).commitNow();
    }

    /** The lane chooser: the notes and the pattern's automation lanes. */
    public final void showLaneMenu() {
        MenuItems items = (MenuItems) this.getSecondViewModel().menuItemsState.getValue();
        android.widget.PopupMenu menu = new android.widget.PopupMenu(requireContext(), this.binding.topbarMenu);
        // Menu ID 0 is the notes, matching showLane's lane 0. Automation entry i gets ID and order
        // i + 1, so with two entries, choosing the second yields ID 2, which selectPattern
        // receives.
        menu.getMenu().add(0, 0, 0, "Notes");
        // Until menuItemsState has a value, only Notes is offered.
        if (items != null) {
            for (int i = 0; i < items.items.size(); i++) {
                PatternDisplayInfo info = (PatternDisplayInfo) items.items.get(i);
                // An empty fullName falls back to shortName.
                menu.getMenu().add(0, i + 1, i + 1, info.fullName.length() > 0 ? info.fullName : info.shortName);
            }
        }
        menu.setOnMenuItemClickListener(item -> {
            this.getSecondViewModel().selectPattern(item.getItemId());
            return true;
        });
        menu.show();
    }
}
