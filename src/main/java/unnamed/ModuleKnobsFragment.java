/*
 * Fragment that shows six parameter knobs for one module. onCreateView binds the knob views.
 * onViewCreated wires a shared listener and the track color into them, seeds each knob from the
 * module's native parameter values and flags the automated parameters. It then launches a
 * coroutine in the view lifecycle scope. knobIds lists the parameter indices, and getKnobView maps
 * each index to one of the binding's six knob fields. binding is set only between onCreateView and
 * onDestroyView, so getKnobView and onViewCreated rely on a live view.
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

public final class ModuleKnobsFragment extends Fragment {
    /**
     * Lazy value built from KnobsFragmentArg variant 0; createStateHolder reads it as an int.
     */
    public final LazyValue trackIndex;
    /**
     * Lazy value from variant 1; its int selects the track color in onViewCreated.
     */
    public final LazyValue colorIndex;
    // Parameter indices that are shown as knobs
    public final List knobIds;
    /**
     * Assigned in onCreateView only after all six knobs are found, and cleared in onDestroyView.
     */
    public RenderContext binding;
    /**
     * MixerState view model; it supplies the module id, track manager and automation data that
     * onViewCreated uses.
     */
    public final ViewModelLazy viewModel;
    /**
     * One listener instance is shared by all six knobs.
     */
    public final Editor knobListener;

    public ModuleKnobsFragment() {
        this.trackIndex = new LazyValue(new KnobsFragmentArg(this, (byte) 0));
        this.colorIndex = new LazyValue(new KnobsFragmentArg(this, (byte) 1));
        this.knobIds = CollectionsExt.listOf(new Integer[]{22, 23, 21, 3, 4, 5});
        this.knobListener = new Editor(this, (byte) 13);
        FragmentProviderSwitch delegate = new FragmentProviderSwitch(this, (byte) 26);
        FragmentProviderSwitch wrapped = new FragmentProviderSwitch(delegate, (byte) 27);
        LazyRef lazy = Lazies.lazy(LazyMode.NONE, wrapped);
        ClassRef classRef = ClassRefs.of(MixerState.class);
        // The getter and setter passed to the view model both wrap the same lazy provider
        // reference.
        StateGetter stateGetter = new StateGetter(lazy, (byte) 0);
        StateGetter stateSetter = new StateGetter(lazy, (byte) 1);
        ArgsFactory argsFactory = new ArgsFactory(this, lazy, (byte) 26);
        this.viewModel = new ViewModelLazy(classRef, stateGetter, argsFactory, stateSetter);
    }

    /**
     * Maps a parameter index to its knob: 5→knob1, 4→knob2, 3→knob3, 21→knob4, 22→knob5, 23→knob6.
     * Any other index returns null, so callers must null-check.
     */
    public final ViewKnobClean getKnobView(final int n) {
        RenderContext renderContext = this.binding;
        if (n == 22) {
            // getClass() throws a NullPointerException if the binding is null, that is, outside
            // the view's lifetime.
            renderContext.getClass();
            return (ViewKnobClean) renderContext.knob5;
        }
        if (n == 23) {
            renderContext.getClass();
            return (ViewKnobClean) renderContext.knob6;
        }
        if (n == 21) {
            renderContext.getClass();
            return (ViewKnobClean) renderContext.knob4;
        }
        if (n == 3) {
            renderContext.getClass();
            return (ViewKnobClean) renderContext.knob3;
        }
        if (n == 4) {
            renderContext.getClass();
            return (ViewKnobClean) renderContext.knob2;
        }
        if (n == 5) {
            renderContext.getClass();
            return (ViewKnobClean) renderContext.knob1;
        }
        return null;
    }

    /**
     * Each call builds a new holder for the current track index, using variant flag 1.
     */
    public final ViewStateHolder createStateHolder() {
        return new ViewStateImpl(((Number) this.trackIndex.getValue()).intValue(), (byte) 1);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // attachToRoot is false, so the layout is inflated detached and the Fragment framework
        // attaches the returned view.
        final View view = layoutInflater.inflate(2131493001, viewGroup, false);
        // Knobs are looked up in order. For the first one missing, its resource name goes to
        // TaggedDispatcher.throwNullPointer and null is returned, so the binding is never created
        // half-filled.
        final ViewKnobClean knob1 = (ViewKnobClean) ViewFinder.findChildViewById(view, 2131296879);
        if (knob1 != null) {
            final ViewKnobClean knob2 = (ViewKnobClean) ViewFinder.findChildViewById(view, 2131296880);
            if (knob2 != null) {
                final ViewKnobClean knob3 = (ViewKnobClean) ViewFinder.findChildViewById(view, 2131296881);
                if (knob3 != null) {
                    final ViewKnobClean knob4 = (ViewKnobClean) ViewFinder.findChildViewById(view, 2131296884);
                    if (knob4 != null) {
                        final ViewKnobClean knob5 = (ViewKnobClean) ViewFinder.findChildViewById(view, 2131296885);
                        if (knob5 != null) {
                            final ViewKnobClean knob6 = (ViewKnobClean) ViewFinder.findChildViewById(view, 2131296903);
                            if (knob6 != null) {
                                // The inflated root itself is cast to LinearLayout and becomes the
                                // binding's root.
                                this.binding = new RenderContext((LinearLayout) view, knob1, knob2, knob3, knob4, knob5, knob6);
                                view.getClass();
                                return view;
                            }
                            TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296903)));
                            return null;
                        }
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296885)));
                        return null;
                    }
                    TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296884)));
                    return null;
                }
                TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296881)));
                return null;
            }
            TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296880)));
            return null;
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(2131296879)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After this, getKnobView and any other use of binding throw until the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        view.getClass();
        final RenderContext binding = this.binding;
        binding.getClass();
        ((ViewKnobClean) binding.knob5).setKnobListener(this.knobListener);
        // These getClass() calls check the field, but each knob is read from the local copy taken
        // above.
        this.binding.getClass();
        ((ViewKnobClean) binding.knob6).setKnobListener(this.knobListener);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob4).setKnobListener(this.knobListener);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob3).setKnobListener(this.knobListener);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob2).setKnobListener(this.knobListener);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob1).setKnobListener(this.knobListener);
        // One color is looked up from the app-wide track colors by colorIndex and applied to all
        // six knobs.
        final int color = AppContainer.getInstance().trackColors.getColor(((Number) this.colorIndex.getValue()).intValue());
        this.binding.getClass();
        ((ViewKnobClean) binding.knob5).setPrimaryColor(color);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob6).setPrimaryColor(color);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob4).setPrimaryColor(color);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob3).setPrimaryColor(color);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob2).setPrimaryColor(color);
        this.binding.getClass();
        ((ViewKnobClean) binding.knob1).setPrimaryColor(color);
        final ViewModelLazy viewModel = this.viewModel;
        // The address is built from the module id with the other three components zero; the
        // automation lookup below builds it the same way.
        final int address = Address.make(((MixerState) viewModel.getValue()).moduleId, 0, 0, 0);
        final ApiParams params = new ApiParams();
        // The native call fills params in place; values is then indexed directly by parameter
        // number.
        NativeApi.GetParams(address, params);
        final List<Float> values = params.values;
        for (final Number n : (List<Number>) this.knobIds) {
            final int intValue = n.intValue();
            // Indices past the returned list are skipped. With 10 values, for example, knobs 3, 4
            // and 5 are seeded and 21, 22 and 23 keep their default.
            if (0 <= intValue && intValue < values.size()) {
                final ViewKnobClean knobView = this.getKnobView(intValue);
                if (knobView != null) {
                    knobView.setValue((float) values.get(intValue));
                }
            }
        }
        final MixerState mixerState = (MixerState) viewModel.getValue();
        final TrackManager trackManager = mixerState.trackManager;
        final int moduleId = mixerState.moduleId;
        // -1 means the module id matches no track, so the empty list is used and no knob is marked
        // automated.
        final int trackPosition = trackManager.indexOfTrackId(moduleId);
        List list;
        if (trackPosition == -1) {
            list = EmptyItems.INSTANCE;
        }
        else {
            final int make2 = Address.make(moduleId, 0, 0, 0);
            list = mixerState.automation.getAutomatedParams(trackPosition, make2);
        }
        // Every knob gets an explicit automated flag, true only when its index is in the list.
        // This includes knobs that were skipped while seeding values.
        for (final Number n2 : (List<Number>) this.knobIds) {
            final ViewKnobClean knobView2 = this.getKnobView(n2.intValue());
            if (knobView2 != null) {
                knobView2.setAutomated(list.contains(n2.intValue()));
            }
        }
        // Launched only after the knobs are wired and seeded, in the lifecycle scope of
        // getViewLifecycleOwner() rather than the fragment's own.
        Coroutines.launch(LifecycleScopes.lifecycleScopeOf(this.getViewLifecycleOwner()), null, new ParamPollCoroutine(this, null, (byte) 1), 3);
    }
}
