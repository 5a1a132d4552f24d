/*
 * Shows a launcher grid of twenty-four buttons in six groups of four plus lists of track and scene
 * labels, and forwards label taps to a LauncherViewModel. onCreateView looks the views up one by
 * one and stops at the first missing one with an error naming it; onViewCreated then groups the
 * buttons, builds a one-second refresh animator, wires click listeners and subscribes three
 * observers to view-model channels. The animator repeats while the fragment is resumed, is
 * cancelled in onPause, and is released together with the binding in onDestroyView, so the binding
 * is valid only between onCreateView and onDestroyView.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_aurora.launchers.LauncherButtonView;
import com.sellavo.seqvence.editors.view.EfficientGridLayoutHeaders;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public final class LauncherFragment extends Fragment implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; read it through getBinding, which reports
     * a null binding through TaggedDispatcher.throwIllegalArgument instead of handing null to
     * callers.
     */
    public LauncherBinding binding;
    /**
     * Six lists of four buttons in binding order, 1 to 4, then 5 to 8, up to 21 to 24; rebuilt on
     * every onViewCreated and null before the first view exists.
     */
    public List<List<LauncherButtonView>> buttonGroups;
    /**
     * Created in onViewCreated; onPause, onResume and onDestroyView all need it and go to
     * MiscUtils2.throwUninitialized while it is still null, so those callbacks must not arrive
     * before a view was created.
     */
    public ValueAnimator refreshAnimator;
    /**
     * Nothing is created here; the view model is obtained on the first getViewModel call and
     * reused afterwards.
     */
    public final ViewModelLazy viewModel;
    /** The colour of a playing cell or an enabled filter. */
    public final Lazy firstLazy;
    /** The number of launcher buttons. */
    public final Lazy countLazy;

    /**
     * The view model is this fragment's own.
     */
    public LauncherFragment() {
        // The three suppliers run only when the value is first requested, so building the fragment
        // touches neither the store nor the factory before it is attached.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LauncherViewModel.class), () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
        // Deferred because requireContext throws until the fragment is attached; the colour is
        // resolved on first read and cached from then on.
        this.firstLazy = LazyKt.lazy(() -> requireContext().getColor(R.color.color1_500));
        // Always yields 24, matching the twenty-four buttons bound in onCreateView and the six
        // groups of four built in onViewCreated.
        this.countLazy = LazyKt.lazy(() -> 24);
    }

    /** The colour of an idle cell or label (the buttons' own background). */
    public final int getIdleColor() {
        // Resolved again on every call rather than cached like firstLazy, and likewise needs an
        // attached context.
        return requireContext().getColor(2131099733);
    }

    public final LauncherBinding getBinding() {
        LauncherBinding launcherBinding = this.binding;
        // A null binding means there is no view, either before onCreateView or after
        // onDestroyView.
        if (launcherBinding != null) {
            return launcherBinding;
        }
        TaggedDispatcher.throwIllegalArgument("Required value was null.");
        return null;
    }

    /**
     * Unboxes the cached value from countLazy, so every call returns 24.
     */
    public final int getCount() {
        return ((Number) this.countLazy.getValue()).intValue();
    }

    /**
     * The first call creates or fetches the view model through the store, factory and extras
     * suppliers given in the constructor; later calls reuse it.
     */
    public final LauncherViewModel getViewModel() {
        return (LauncherViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to container, as onCreateView must; the framework adds the
        // returned root to the container itself.
        View inflate = inflater.inflate(2131492974, container, false);
        // i always holds the ID of the lookup in progress, so when any lookup returns null the
        // chain falls through to the error at the end with i naming that view. For example, if the
        // first button is found but the second is not, i still holds the second button's ID and
        // the message carries that resource's name.
        int i = 2131296429;
        // Each view is found by ID in the inflated tree and cast to its expected type; the nesting
        // means a later lookup runs only when every earlier one succeeded.
        LauncherButtonView launcherButtonView = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296429);
        if (launcherButtonView != null) {
            i = 2131296430;
            LauncherButtonView launcherButtonView2 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296430);
            if (launcherButtonView2 != null) {
                i = 2131296431;
                LauncherButtonView launcherButtonView3 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296431);
                if (launcherButtonView3 != null) {
                    i = 2131296432;
                    LauncherButtonView launcherButtonView4 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296432);
                    if (launcherButtonView4 != null) {
                        i = 2131296434;
                        LauncherButtonView launcherButtonView5 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296434);
                        if (launcherButtonView5 != null) {
                            i = 2131296435;
                            LauncherButtonView launcherButtonView6 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296435);
                            if (launcherButtonView6 != null) {
                                i = 2131296436;
                                LauncherButtonView launcherButtonView7 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296436);
                                if (launcherButtonView7 != null) {
                                    i = 2131296437;
                                    LauncherButtonView launcherButtonView8 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296437);
                                    if (launcherButtonView8 != null) {
                                        i = 2131296439;
                                        LauncherButtonView launcherButtonView9 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296439);
                                        if (launcherButtonView9 != null) {
                                            i = 2131296440;
                                            LauncherButtonView launcherButtonView10 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296440);
                                            if (launcherButtonView10 != null) {
                                                i = 2131296441;
                                                LauncherButtonView launcherButtonView11 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296441);
                                                if (launcherButtonView11 != null) {
                                                    i = 2131296442;
                                                    LauncherButtonView launcherButtonView12 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296442);
                                                    if (launcherButtonView12 != null) {
                                                        i = 2131296444;
                                                        LauncherButtonView launcherButtonView13 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296444);
                                                        if (launcherButtonView13 != null) {
                                                            i = 2131296445;
                                                            LauncherButtonView launcherButtonView14 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296445);
                                                            if (launcherButtonView14 != null) {
                                                                i = 2131296446;
                                                                LauncherButtonView launcherButtonView15 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296446);
                                                                if (launcherButtonView15 != null) {
                                                                    i = 2131296447;
                                                                    LauncherButtonView launcherButtonView16 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296447);
                                                                    if (launcherButtonView16 != null) {
                                                                        i = 2131296449;
                                                                        LauncherButtonView launcherButtonView17 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296449);
                                                                        if (launcherButtonView17 != null) {
                                                                            i = 2131296450;
                                                                            LauncherButtonView launcherButtonView18 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296450);
                                                                            if (launcherButtonView18 != null) {
                                                                                i = 2131296451;
                                                                                LauncherButtonView launcherButtonView19 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296451);
                                                                                if (launcherButtonView19 != null) {
                                                                                    i = 2131296452;
                                                                                    LauncherButtonView launcherButtonView20 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296452);
                                                                                    if (launcherButtonView20 != null) {
                                                                                        i = 2131296454;
                                                                                        LauncherButtonView launcherButtonView21 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296454);
                                                                                        if (launcherButtonView21 != null) {
                                                                                            i = 2131296455;
                                                                                            LauncherButtonView launcherButtonView22 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296455);
                                                                                            if (launcherButtonView22 != null) {
                                                                                                i = 2131296456;
                                                                                                LauncherButtonView launcherButtonView23 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296456);
                                                                                                if (launcherButtonView23 != null) {
                                                                                                    i = 2131296457;
                                                                                                    LauncherButtonView launcherButtonView24 = (LauncherButtonView) ViewBindings.findChildViewById(inflate, 2131296457);
                                                                                                    // The twenty-fourth and last button; after it the
                                                                                                    // chain moves on to the text views.
                                                                                                    if (launcherButtonView24 != null) {
                                                                                                        i = 2131296468;
                                                                                                        // Ten text views follow, and together with the
                                                                                                        // buttons and the root they are every argument of
                                                                                                        // LauncherBinding.
                                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296468);
                                                                                                        if (textView != null) {
                                                                                                            i = 2131296485;
                                                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296485);
                                                                                                            if (textView2 != null) {
                                                                                                                i = 2131296527;
                                                                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131296527);
                                                                                                                if (textView3 != null) {
                                                                                                                    i = 2131296533;
                                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131296533);
                                                                                                                    if (textView4 != null) {
                                                                                                                        i = 2131296555;
                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131296555);
                                                                                                                        if (textView5 != null) {
                                                                                                                            i = 2131296556;
                                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, 2131296556);
                                                                                                                            if (textView6 != null) {
                                                                                                                                i = 2131296557;
                                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, 2131296557);
                                                                                                                                if (textView7 != null) {
                                                                                                                                    i = 2131296558;
                                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, 2131296558);
                                                                                                                                    if (textView8 != null) {
                                                                                                                                        i = 2131296559;
                                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, 2131296559);
                                                                                                                                        if (textView9 != null) {
                                                                                                                                            i = 2131296560;
                                                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, 2131296560);
                                                                                                                                            if (textView10 != null) {
                                                                                                                                                i = 2131296782;
                                                                                                                                                // The last required view; a missing one ends the
                                                                                                                                                // chain exactly like a missing button or label.
                                                                                                                                                EfficientGridLayoutHeaders efficientGridLayoutHeaders = (EfficientGridLayoutHeaders) ViewBindings.findChildViewById(inflate, 2131296782);
                                                                                                                                                if (efficientGridLayoutHeaders != null) {
                                                                                                                                                    // Built only after all thirty-five lookups succeed;
                                                                                                                                                    // the root is cast to LinearLayout, so the layout's
                                                                                                                                                    // top-level view must be one.
                                                                                                                                                    this.binding = new LauncherBinding((LinearLayout) inflate, launcherButtonView, launcherButtonView2, launcherButtonView3, launcherButtonView4, launcherButtonView5, launcherButtonView6, launcherButtonView7, launcherButtonView8, launcherButtonView9, launcherButtonView10, launcherButtonView11, launcherButtonView12, launcherButtonView13, launcherButtonView14, launcherButtonView15, launcherButtonView16, launcherButtonView17, launcherButtonView18, launcherButtonView19, launcherButtonView20, launcherButtonView21, launcherButtonView22, launcherButtonView23, launcherButtonView24, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                                                                                    // getBinding cannot fail here because the binding
                                                                                                                                                    // was assigned on the previous step.
                                                                                                                                                    LinearLayout root = getBinding().root;
                                                                                                                                                    return root;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID left in i into a
        // readable resource name for the message.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Requires onViewCreated to have run, since the animator is only created there.
        ValueAnimator valueAnimator = this.refreshAnimator;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        // Update listeners are removed before cancelling, so the animator no longer refers to this
        // fragment once its view is gone.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        // Cleared after the animator has stopped and before super, so later getBinding calls
        // report the missing view instead of touching destroyed views.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        ValueAnimator valueAnimator = this.refreshAnimator;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        // The repeat count is lowered from infinite before cancelling; onResume sets it back to
        // INFINITE before starting again.
        valueAnimator.setRepeatCount(1);
        // Stops the animator at its current fraction; the next start in onResume begins again from
        // 0.
        valueAnimator.cancel();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super runs first, so the animator only starts once the fragment itself has resumed.
        super.onResume();
        ValueAnimator valueAnimator = this.refreshAnimator;
        if (valueAnimator == null) {
            MiscUtils2.throwUninitialized("animatorRefresh");
            throw null;
        }
        // Each cycle lasts the 1000 ms set in onViewCreated, so with infinite repeats it cycles
        // once per second until onPause.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each group takes four consecutive buttons in binding order, giving six groups for
        // twenty-four buttons; getBinding is valid here because onCreateView has just returned the
        // root.
        this.buttonGroups = Arrays.asList(Arrays.asList(getBinding().button1, getBinding().button2, getBinding().button3, getBinding().button4), Arrays.asList(getBinding().button5, getBinding().button6, getBinding().button7, getBinding().button8), Arrays.asList(getBinding().button9, getBinding().button10, getBinding().button11, getBinding().button12), Arrays.asList(getBinding().button13, getBinding().button14, getBinding().button15, getBinding().button16), Arrays.asList(getBinding().button17, getBinding().button18, getBinding().button19, getBinding().button20), Arrays.asList(getBinding().button21, getBinding().button22, getBinding().button23, getBinding().button24));
        // Animates a fraction from 0 to 1 and reports each frame to this fragment's
        // onAnimationUpdate; it is only built here and first started in onResume.
        ValueAnimator createAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        createAnimator.setDuration(1000L);
        createAnimator.addUpdateListener(this);
        this.refreshAnimator = createAnimator;
        // Labels are wired by list position, so the order these two methods return decides which
        // index each label sends.
        List<TextView> createList = getBinding().trackLabels();
        List<TextView> createList2 = getBinding().sceneLabels();
        int i = 0;
        for (TextView textView : createList) {
            int i2 = i + 1;
            // The i >= 0 test fails only once the index has overflowed int, past Integer.MAX_VALUE
            // labels; that branch goes to CollectionsKt.throwCountOverflow.
            if (i >= 0) {
                // Copied into a final local because the click lambda can capture only effectively
                // final values; the first track label sends 0, the second 1, and so on.
                final int track = i;
                // The view model is fetched when the label is tapped, not while wiring, so no
                // view-model access happens during setup.
                textView.setOnClickListener(v -> getViewModel().onTrackPressed(track));
                i = i2;
            } else {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        int i3 = 0;
        for (TextView textView2 : createList2) {
            int i4 = i3 + 1;
            // Same overflow guard as the track loop, with its own counter starting again at 0.
            if (i3 >= 0) {
                final int scene = i3;
                // Scene labels follow the same scheme but call select with their index; for
                // example, the third scene label selects 2.
                textView2.setOnClickListener(v -> getViewModel().select(scene));
                i3 = i4;
            } else {
                CollectionsKt.throwCountOverflow();
                throw null;
            }
        }
        // All three observers are bound to getViewLifecycleOwner(). The two grid updaters differ only
        // in their byte argument.
        getViewModel().firstChannel.observe(getViewLifecycleOwner(), new LauncherGridUpdater(this, (byte) 0));
        getViewModel().secondChannel.observe(getViewLifecycleOwner(), new LauncherGridUpdater(this, (byte) 1));
        // Built with this fragment and a byte tag; its invoke method is passed as the observer of
        // the third channel.
        ValidatorFunction validatorFunction = new ValidatorFunction(this, (byte) 23);
        getViewModel().thirdChannel.observe(getViewLifecycleOwner(), validatorFunction::invoke);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator only drives the refresh cycle; frames need no handling here.
    }
}
