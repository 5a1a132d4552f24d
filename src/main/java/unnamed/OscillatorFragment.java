/*
 * A fragment that shows six parameter knobs and two oscillator type selectors, backed by an
 * OscillatorViewModel that is created lazily on first access. onCreateView checks that all eight
 * views exist and stores a binding holding the root and both selectors. onViewCreated then
 * attaches listeners to the selectors, observes the view model's two states and starts a polling
 * task. onDestroyView clears the binding. The binding is non-null only between onCreateView and
 * onDestroyView, so the methods that recolour or wire up the selectors must run inside that
 * window.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.editors.view.ViewKnobClean;
import com.sellavo.seqvence.editors.view.ViewOscillatorTypeSelector;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OscillatorFragment extends KnobMappingFragment {
    public ExecutorService2 binding;
    public final ViewModelLazy viewModelLazy;

    public OscillatorFragment() {
        ValueSupplier fragmentWrapper = new ValueSupplier(this, (byte) 10);
        ValueSupplier ownerProducer = new ValueSupplier(fragmentWrapper, (byte) 11);
        // LazyThreadSafetyMode.NONE resolves the owner without locking, so it should only be first
        // read from one thread.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(OscillatorViewModel.class);
        ViewModelFactoryLambda storeGetter = new ViewModelFactoryLambda(ownerLazy, (byte) 14);
        ViewModelFactoryLambda extrasGetter = new ViewModelFactoryLambda(ownerLazy, (byte) 15);
        ArgsFactory factoryProvider = new ArgsFactory(this, ownerLazy, (byte) 3);
        // Nothing is created here; the view model is built when getViewModel first reads
        // viewModelLazy.
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeGetter, factoryProvider, extrasGetter);
    }

    public final OscillatorViewModel getViewModel() {
        return (OscillatorViewModel) this.viewModelLazy.getValue();
    }

    // View ids of the knobs mapped to parameters.
    @Override
    public final List getParamIds() {
        // These are the same six knob ids that onCreateView checks, so a change to the layout must
        // keep both places in step.
        return CollectionsKt.listOf(new Integer[]{Integer.valueOf(2131296884), Integer.valueOf(2131296889), Integer.valueOf(2131296890), Integer.valueOf(2131296888), Integer.valueOf(2131296885), Integer.valueOf(2131296903)});
    }

    @Override
    public final void onParamDeselected(int index) {
        // The index is stored before refresh so that refresh sees the new value.
        getViewModel().paramIndex = index;
        getViewModel().refresh();
    }

    @Override
    public final void updateKnobValues(ApiParams apiParams) {
        super.updateKnobValues(apiParams);
        // Runs after the superclass has handled the new parameters.
        getViewModel().refresh();
    }

    @Override
    public final void onParamSelected(int color) {
        ExecutorService2 firstBinding = this.binding;
        // The getClass call dereferences the binding, so it throws NullPointerException if this
        // runs while the view does not exist.
        firstBinding.getClass();
        ((ViewOscillatorTypeSelector) firstBinding.first).setPrimaryColor(color);
        ExecutorService2 secondBinding = this.binding;
        secondBinding.getClass();
        ((ViewOscillatorTypeSelector) secondBinding.second).setPrimaryColor(color);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // Passing false leaves attaching the returned view to the fragment framework.
        View inflate = layoutInflater.inflate(2131493017, viewGroup, false);
        // i always holds the id being checked, so when the chain falls through the error names the
        // first missing view; for example, if the third knob is absent, i is 2131296888.
        int i = 2131296884;
        if (((ViewKnobClean) ViewBindings.findChildViewById(inflate, 2131296884)) != null) {
            i = 2131296885;
            if (((ViewKnobClean) ViewBindings.findChildViewById(inflate, 2131296885)) != null) {
                i = 2131296888;
                if (((ViewKnobClean) ViewBindings.findChildViewById(inflate, 2131296888)) != null) {
                    i = 2131296889;
                    if (((ViewKnobClean) ViewBindings.findChildViewById(inflate, 2131296889)) != null) {
                        i = 2131296890;
                        if (((ViewKnobClean) ViewBindings.findChildViewById(inflate, 2131296890)) != null) {
                            i = 2131296903;
                            if (((ViewKnobClean) ViewBindings.findChildViewById(inflate, 2131296903)) != null) {
                                i = 2131297081;
                                ViewOscillatorTypeSelector viewOscillatorTypeSelector = (ViewOscillatorTypeSelector) ViewBindings.findChildViewById(inflate, 2131297081);
                                if (viewOscillatorTypeSelector != null) {
                                    i = 2131297082;
                                    ViewOscillatorTypeSelector viewOscillatorTypeSelector2 = (ViewOscillatorTypeSelector) ViewBindings.findChildViewById(inflate, 2131297082);
                                    if (viewOscillatorTypeSelector2 != null) {
                                        // Only the root and the two selectors are kept; the knobs
                                        // are just checked for presence.
                                        this.binding = new ExecutorService2((FrameLayout) inflate, viewOscillatorTypeSelector, viewOscillatorTypeSelector2, (byte) 10);
                                        FrameLayout frameLayout = (FrameLayout) inflate;
                                        frameLayout.getClass();
                                        return frameLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops the fragment from holding views after they are destroyed,
        // since the fragment can outlive its view.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ExecutorService2 firstBinding = this.binding;
        firstBinding.getClass();
        ((ViewOscillatorTypeSelector) firstBinding.first).setListener(new ParamFilter(this, (byte) 13));
        ExecutorService2 secondBinding = this.binding;
        secondBinding.getClass();
        ((ViewOscillatorTypeSelector) secondBinding.second).setListener(new ParamFilter(this, (byte) 16));
        // Tying the observers to the view lifecycle owner stops updates once the view is
        // destroyed.
        getViewModel().firstState.observe(getViewLifecycleOwner(), new ObserverWrapper(new ChangeHandler(this, (byte) 0), (byte) 6));
        getViewModel().secondState.observe(getViewLifecycleOwner(), new ObserverWrapper(new ChangeHandler(this, (byte) 1), (byte) 6));
        // Launching in the view's lifecycle scope cancels the polling task when that lifecycle is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PeriodicPollTask(this).start(continuation));
    }
}
