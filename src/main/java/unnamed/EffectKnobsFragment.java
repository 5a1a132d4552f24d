/*
 * Shows three knobs for one track's effect parameters and keeps them in step with the native
 * parameter values and automation state. onCreateView inflates the layout and builds the binding.
 * onViewCreated then uses it to give all knobs one shared listener and one palette color, seed
 * each knob's value from the native parameter list at the track's address, and flag which knobs
 * are automated, before launching an update job tied to the view's lifecycle owner. Track and
 * color indices are read lazily through argument getters, and the view model is created lazily on
 * first use. The binding exists only while the view does.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.List;

public final class EffectKnobsFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so knobForIndex and onViewCreated must
     * only run between those two calls.
     */
    public FragmentProjectsBinding binding;
    public final LazyValue trackIndex$delegate;
    public final LazyValue colorIndex$delegate;
    /**
     * Parameter indices 3, 4 and 5; each is both a position in the native parameter list and the
     * key knobForIndex maps to a knob view.
     */
    public final List knobIds;
    /**
     * A single listener instance shared by all three knobs.
     */
    public final Editor knobEditor;
    public final ViewModelLazy viewModel;

    public EffectKnobsFragment() {
        KnobsArgGetter trackIndexGetter = new KnobsArgGetter(this, (byte) 0);
        this.trackIndex$delegate = new LazyValue(trackIndexGetter);
        KnobsArgGetter colorIndexGetter = new KnobsArgGetter(this, (byte) 1);
        this.colorIndex$delegate = new LazyValue(colorIndexGetter);
        List knobIds = ArrayUtilsKt.toList(new Integer[]{3, 4, 5});
        this.knobIds = knobIds;
        this.knobEditor = new Editor(this, (byte) 14);
        OwnerSupplier ownerSupplier = new OwnerSupplier(this, (byte) 8);
        OwnerSupplier storeOwnerSupplier = new OwnerSupplier(ownerSupplier, (byte) 9);
        LazyRef lazyNone = LazyFactory.create(LazyMode.NONE, storeOwnerSupplier);
        ClassRef viewModelClass = ClassRefs.classOf(EffectKnobsViewModel.class);
        StateGetter stateGetter = new StateGetter(lazyNone, (byte) 12);
        StateGetter stateGetter2 = new StateGetter(lazyNone, (byte) 13);
        ProviderSwitch2 providerSwitch2 = new ProviderSwitch2(this, lazyNone, (byte) 2);
        // Nothing is built here; the view model is created from the suppliers above on the first
        // getValue, which onViewCreated makes.
        this.viewModel = new ViewModelLazy(viewModelClass, stateGetter, providerSwitch2, stateGetter2);
    }

    /**
     * Indices 3, 4 and 5 give knob3, knob4 and knob5, and any other index gives null, which both
     * loops in onViewCreated skip.
     */
    public final ViewKnobClean knobForIndex(int i) {
        if (i == 3) {
            FragmentProjectsBinding fragmentProjectsBinding = this.binding;
            // getClass on a null binding throws NullPointerException, so this fails fast when the
            // view is not alive.
            fragmentProjectsBinding.getClass();
            return (ViewKnobClean) fragmentProjectsBinding.knob3;
        }
        if (i == 4) {
            FragmentProjectsBinding fragmentProjectsBinding2 = this.binding;
            fragmentProjectsBinding2.getClass();
            return (ViewKnobClean) fragmentProjectsBinding2.knob4;
        }
        if (i != 5) {
            return null;
        }
        FragmentProjectsBinding fragmentProjectsBinding3 = this.binding;
        fragmentProjectsBinding3.getClass();
        return (ViewKnobClean) fragmentProjectsBinding3.knob5;
    }

    public final ViewStateHolder createViewState() {
        // The first call resolves the lazy track index, which is then passed to the new view
        // state.
        return new ViewStateImpl(((Number) this.trackIndex$delegate.getValue()).intValue(), (byte) 2);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // The view is inflated with attachToRoot false; the fragment attaches the returned root,
        // which is cast to LinearLayout below.
        View view = layoutInflater.inflate(2131493016, viewGroup, false);
        // Holds the ID being looked up, so the failure message names the first knob that is
        // missing.
        int i = 2131296879;
        ViewKnobClean knob3 = (ViewKnobClean) ViewFinder.findChildView(view, 2131296879);
        if (knob3 != null) {
            i = 2131296880;
            ViewKnobClean knob4 = (ViewKnobClean) ViewFinder.findChildView(view, 2131296880);
            if (knob4 != null) {
                i = 2131296881;
                ViewKnobClean knob5 = (ViewKnobClean) ViewFinder.findChildView(view, 2131296881);
                if (knob5 != null) {
                    LinearLayout rootView = (LinearLayout) view;
                    this.binding = new FragmentProjectsBinding(rootView, knob3, knob4, knob5);
                    rootView.getClass();
                    return rootView;
                }
            }
        }
        // Reached only if a knob is absent; for example, if knob3 is found but knob4 is not, i
        // still holds knob4's ID when the message is built.
        Failures.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed, since the fragment itself can
        // outlive its view.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        ((ViewKnobClean) this.binding.knob3).setKnobListener(this.knobEditor);
        ((ViewKnobClean) this.binding.knob4).setKnobListener(this.knobEditor);
        ((ViewKnobClean) this.binding.knob5).setKnobListener(this.knobEditor);
        int colorIndex = ((Number) this.colorIndex$delegate.getValue()).intValue();
        // The color index picks one palette color that all three knobs share.
        int color = AppContainer.instance().palette.colorFor(colorIndex);
        ((ViewKnobClean) this.binding.knob3).setPrimaryColor(color);
        ((ViewKnobClean) this.binding.knob4).setPrimaryColor(color);
        ((ViewKnobClean) this.binding.knob5).setPrimaryColor(color);
        ViewModelLazy lazyViewModel = this.viewModel;
        // The address is built from the track id with zeros for the other three parts; GetParams
        // fills apiParams.values for it.
        int address = Address.make(((EffectKnobsViewModel) lazyViewModel.getValue()).trackId, 0, 0, 0);
        ApiParams apiParams = new ApiParams();
        NativeApi.GetParams(address, apiParams);
        List<Float> values = apiParams.values;
        values.getClass();
        for (Number number : (List<Number>) this.knobIds) {
            int knobIndex = number.intValue();
            // Indices past the end of the returned list are skipped; if only four values come
            // back, indices 4 and 5 are skipped and those knobs keep their current values.
            if (knobIndex >= 0 && knobIndex < values.size()) {
                ViewKnobClean knob = knobForIndex(knobIndex);
                if (knob != null) {
                    knob.setValue(((Number) values.get(knobIndex)).floatValue());
                }
            }
        }
        EffectKnobsViewModel effectKnobsViewModel = (EffectKnobsViewModel) lazyViewModel.getValue();
        TrackManager trackManager = effectKnobsViewModel.trackManager;
        int trackId = effectKnobsViewModel.trackId;
        int trackPosition = trackManager.indexOfTrackId(trackId);
        // A position of -1 means the track was not found, so the empty list leaves every knob
        // unflagged; otherwise lookup uses the track position and the same address as above.
        List automatedIds = trackPosition == -1 ? EmptyItems.INSTANCE : effectKnobsViewModel.automationProvider.lookup(trackPosition, Address.make(trackId, 0, 0, 0));
        for (Number number2 : (List<Number>) this.knobIds) {
            int knobIndex = number2.intValue();
            ViewKnobClean knob = knobForIndex(knobIndex);
            if (knob != null) {
                // Every knob is set, so a knob whose index is absent from the list is explicitly
                // marked as not automated.
                knob.setAutomated(automatedIds.contains(Integer.valueOf(knobIndex)));
            }
        }
        // The job is scoped to the view's lifecycle owner rather than the fragment's, matching the
        // binding's lifetime.
        CoroutineLauncher.launch(FipsMode.lifecycleScope(getViewLifecycleOwner()), null, new KnobsUpdateJob(this, null, (byte) 1), 3);
    }
}
