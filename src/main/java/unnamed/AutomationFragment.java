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

/**
 * Hosts two child fragments, the fx chain and the mixer knobs, for one module strip. A toggle
 * shows or hides the knobs panel.
 */
public final class AutomationFragment extends Fragment {
    public LayoutContainer container;

    public final bw viewModel;

    public boolean isLineVisible;

    public AutomationFragment() {
        // Only the producers are wired here. getViewModel() obtains the instance through
        // viewModel.getValue().
        ProducerLambda ownerProducer = new ProducerLambda(this, (byte) 12);
        ProducerLambda storeOwnerProducer = new ProducerLambda(ownerProducer, (byte) 13);
        ks1 owner = vz.u(rs1.NONE, storeOwnerProducer);
        ov viewModelClass = kl2.a(AutomationViewModel.class);
        OwnerLambda storeProducer = new OwnerLambda(owner, (byte) 16);
        OwnerLambda extrasProducer = new OwnerLambda(owner, (byte) 17);
        FactoryLambda factoryProducer = new FactoryLambda(this, owner, (byte) 4);
        viewModel = new bw(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        // The knobs panel starts out shown.
        isLineVisible = true;
    }

    public final AutomationViewModel getViewModel() {
        return (AutomationViewModel) viewModel.getValue();
    }

    /**
     * Call this after changing isLineVisible so the panel and the icon stay in step. It needs
     * container to be set, so it only works between j0 and l0.
     */
    public final void updateVisibility() {
        ((FrameLayout) container.knobsContainer).setVisibility(isLineVisible ? View.VISIBLE : View.GONE);
        ((ImageView) container.toggleIcon).setImageResource(isLineVisible ? R.drawable.gaping_maw_pattern : R.drawable.hurtfully_pattern);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The view is inflated without attaching it to parent. Its root must be a LinearLayout
        // because of the cast below.
        View view = inflater.inflate(2131493020, parent, false);
        // Each required view is looked up in turn; the first missing one is reported.
        int missingId = 2131296465;
        ImageButton toggleButton = (ImageButton) ep.f(view, 2131296465);
        if (toggleButton != null) {
            missingId = 2131296653;
            FrameLayout fxChainContainer = (FrameLayout) ep.f(view, 2131296653);
            if (fxChainContainer != null) {
                missingId = 2131296656;
                FrameLayout knobsContainer = (FrameLayout) ep.f(view, 2131296656);
                if (knobsContainer != null) {
                    missingId = 2131296657;
                    // This view is only checked for presence and is not stored in the container.
                    if ((LinearLayout) ep.f(view, 2131296657) != null) {
                        missingId = 2131296798;
                        LinearLayout actionRow = (LinearLayout) ep.f(view, 2131296798);
                        if (actionRow != null) {
                            missingId = 2131296830;
                            ImageView toggleIcon = (ImageView) ep.f(view, 2131296830);
                            if (toggleIcon != null) {
                                missingId = 2131297320;
                                if ((TextView) ep.f(view, 2131297320) != null) {
                                    missingId = 2131297458;
                                    View lineView = ep.f(view, 2131297458);
                                    if (lineView != null) {
                                        LinearLayout root = (LinearLayout) view;
                                        container = new LayoutContainer(root, toggleButton, fxChainContainer,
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
        // This is reached only when some lookup returned null. If fail returns, the caller
        // receives null.
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        // The view references are dropped with the view. Until the next j0, container is null and
        // updateVisibility must not run.
        container = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Children are added only on first creation. After a restore the fragment manager
        // recreates them itself, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            c51 fragmentManager = getChildFragmentManager();
            il transaction = new il(fragmentManager);
            {
                // Bundle.getInt yields 0 for a missing key.
                int moduleId = requireArguments().getInt("moduleId");
                int mixerAddress = requireArguments().getInt("mixerPinIndex");
                int colorIndex = requireArguments().getInt("colorIndex");

                // The fx chain reads the pin index under the "mixerStripAddress" key.
                Fragment fragment = new FxChainFragment();
                // The values are passed before their keys. Each key pairs with the value in the
                // same position.
                Bundle arguments = HashUtils2.bundleOfInts(
                        moduleId,
                        mixerAddress,
                        "moduleId",
                        "mixerStripAddress"
                );
                arguments.putInt("colorIndex", colorIndex);
                fragment.F0(arguments);

                transaction.i(R.id.heal_lethal_wound, fragment, null);
            }

            {
                int moduleId = requireArguments().getInt("moduleId");
                int mixerAddress = requireArguments().getInt("mixerPinIndex");
                int colorIndex = requireArguments().getInt("colorIndex");

                Fragment fragment = new MixerKnobsFragment();
                Bundle arguments = HashUtils2.bundleOfInts(
                        moduleId,
                        mixerAddress,
                        "moduleId",
                        "mixerPinIndex"
                );
                arguments.putInt("colorIndex", colorIndex);
                fragment.F0(arguments);

                transaction.i(R.id.tender_subsonic, fragment, null);
            }

            // Both children are committed in a single transaction.
            transaction.d(false);
        }
        // This runs on every new view. isLineVisible lives only in a field, so it survives view
        // recreation but not a new fragment instance.
        updateVisibility();
        ((ImageButton) container.toggleButton).setOnClickListener(new AutomationClickListener(this, (byte) 0));
        ((LinearLayout) container.actionRow).setOnClickListener(new AutomationClickListener(this, (byte) 1));
        // The listener is registered again each time the view is created.
        getChildFragmentManager().setFragmentResultListener("key_request_fx_chain_upgrade", getViewLifecycleOwner(), new AddPadModule2(this, (byte) 15));
    }
}
