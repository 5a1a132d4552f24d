/*
 * Hosts an fx chain fragment and a mixer knobs fragment, plus a toggle that shows or hides the
 * knobs container. onCreateView inflates the layout and fills the binding held in container.
 * onViewCreated adds the two children the first time, giving each the module id, pin index and
 * color index read from this fragment's own arguments, then wires the click listeners and a
 * fragment result listener. The view model is built lazily through ViewModelLazy, and container is
 * valid only between onCreateView and onDestroyView.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class AutomationFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that reads it, such as
     * updateVisibility, must run only while the view exists.
     */
    public AutomationBinding container;

    public final ViewModelLazy viewModel;

    /**
     * Starts true, so the first updateVisibility call shows the knobs container and sets the
     * matching icon.
     */
    public boolean isLineVisible;

    public AutomationFragment() {
        Initializer ownerProducer = new Initializer(this, (byte) 26);
        Initializer storeOwnerProducer = new Initializer(ownerProducer, (byte) 27);
        // LazyThreadSafetyMode.NONE adds no locking, so the owner must be resolved from one thread
        // only.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer);
        KClass viewModelClass = JvmClassMappingKt.getKotlinClass(KnobLearnViewModel.class);
        ViewModelFactoryLambda storeProducer = new ViewModelFactoryLambda(owner, (byte) 16);
        ViewModelFactoryLambda extrasProducer = new ViewModelFactoryLambda(owner, (byte) 17);
        ArgsFactory factoryProducer = new ArgsFactory(this, owner, (byte) 4);
        // ViewModelLazy creates the KnobLearnViewModel on the first getValue call, using the
        // store, factory and extras producers built on the shared owner lazy.
        viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        isLineVisible = true;
    }

    public final KnobLearnViewModel getViewModel() {
        return (KnobLearnViewModel) viewModel.getValue();
    }

    /**
     * When isLineVisible is true the knobs container is VISIBLE, otherwise GONE, which also frees
     * its layout space; the toggle icon switches with it.
     */
    public final void updateVisibility() {
        ((FrameLayout) container.knobsContainer).setVisibility(isLineVisible ? View.VISIBLE : View.GONE);
        ((ImageView) container.toggleIcon).setImageResource(isLineVisible ? R.drawable.gaping_maw_pattern : R.drawable.hurtfully_pattern);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        View view = inflater.inflate(2131493020, parent, false);
        // Each required view is looked up in turn; the first missing one is reported.
        int missingId = 2131296465;
        ImageButton toggleButton = (ImageButton) ViewBindings.findChildViewById(view, 2131296465);
        if (toggleButton != null) {
            missingId = 2131296653;
            FrameLayout fxChainContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296653);
            if (fxChainContainer != null) {
                missingId = 2131296656;
                FrameLayout knobsContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296656);
                if (knobsContainer != null) {
                    missingId = 2131296657;
                    // This LinearLayout and the TextView below are only checked for presence and
                    // are not kept in the binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296657) != null) {
                        missingId = 2131296798;
                        LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131296798);
                        if (actionRow != null) {
                            missingId = 2131296830;
                            ImageView toggleIcon = (ImageView) ViewBindings.findChildViewById(view, 2131296830);
                            if (toggleIcon != null) {
                                missingId = 2131297320;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131297320) != null) {
                                    missingId = 2131297458;
                                    View lineView = ViewBindings.findChildViewById(view, 2131297458);
                                    if (lineView != null) {
                                        // The inflated root is cast to LinearLayout, so the
                                        // layout's root view must be one.
                                        LinearLayout root = (LinearLayout) view;
                                        container = new AutomationBinding(root, toggleButton, fxChainContainer,
                                                knobsContainer, actionRow, toggleIcon, lineView);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into a readable resource name for the message; the null
        // return below is reached only if this call returns normally.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // Dropping the binding before super lets the destroyed view hierarchy be released instead
        // of staying reachable from the fragment.
        container = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // On recreation the child fragment manager restores both children itself, so adding them
        // again here would create duplicates.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            {
                // requireArguments throws when the fragment has no arguments, and a key absent
                // from the bundle reads as 0.
                int moduleId = requireArguments().getInt("moduleId");
                int mixerAddress = requireArguments().getInt("mixerPinIndex");
                int colorIndex = requireArguments().getInt("colorIndex");

                // The fx chain reads the pin index under the "mixerStripAddress" key.
                Fragment fragment = new FxChainFragment();
                Bundle arguments = HashUtils2.bundleOfInts(
                        moduleId,
                        mixerAddress,
                        "moduleId",
                        "mixerStripAddress"
                );
                // colorIndex is put in after the two-int bundle is built, so the child receives
                // all three values.
                arguments.putInt("colorIndex", colorIndex);
                fragment.setArguments(arguments);

                transaction.replace(R.id.heal_lethal_wound, fragment, null);
            }

            {
                int moduleId = requireArguments().getInt("moduleId");
                int mixerAddress = requireArguments().getInt("mixerPinIndex");
                int colorIndex = requireArguments().getInt("colorIndex");

                Fragment fragment = new MixerKnobsFragment();
                // Unlike the fx chain, the knobs fragment gets the pin index under the same
                // mixerPinIndex key this fragment reads.
                Bundle arguments = HashUtils2.bundleOfInts(
                        moduleId,
                        mixerAddress,
                        "moduleId",
                        "mixerPinIndex"
                );
                arguments.putInt("colorIndex", colorIndex);
                fragment.setArguments(arguments);

                transaction.replace(R.id.tender_subsonic, fragment, null);
            }

            // Both replacements go through one commit, so the two children are added together.
            transaction.commit();
        }
        // Runs on every view creation, including after restore, so the new views reflect the
        // current isLineVisible.
        updateVisibility();
        ((ImageButton) container.toggleButton).setOnClickListener(new AutomationClickListener(this, (byte) 0));
        ((LinearLayout) container.actionRow).setOnClickListener(new AutomationClickListener(this, (byte) 1));
        // Tied to the view lifecycle, so the listener goes away with the view and is registered
        // again on each onViewCreated; the two click listeners above share one class, with modes 0
        // and 1.
        getChildFragmentManager().setFragmentResultListener("key_request_fx_chain_upgrade", getViewLifecycleOwner(), new AddPadModule2(this, (byte) 15));
    }
}
