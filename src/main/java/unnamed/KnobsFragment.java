/*
 * Fragment showing four ViewKnobClean controls and a clickable text view, backed by a
 * KnobsViewModel obtained lazily through ViewModelLazy. onCreateView inflates the layout, checks
 * that all five child views exist, and stores the root and text view in binding. onViewCreated
 * then uses that binding to attach the click handler, observe the view model's state and start a
 * PlaylistRefresher coroutine, both tied to the view lifecycle. onDestroyView clears binding, so
 * it is non-null only between those calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.editors.view.ViewKnobClean;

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

public final class KnobsFragment
        extends KnobMappingFragment {
    /**
     * Resolves the KnobsViewModel on the first getValue() call and returns the same instance
     * afterwards.
     */
    public final ViewModelLazy viewModel;
    public MultiTypeHolder binding;

    public KnobsFragment() {
        ValueSupplier switch_ = new ValueSupplier(this, (byte) 22);
        ValueSupplier switch3 = new ValueSupplier(switch_, (byte) 23);
        // LazyThreadSafetyMode.NONE does no locking, so this value must be initialised from one
        // thread only.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, switch3);
        KClass reference = Reflection.getOrCreateKotlinClass(KnobsViewModel.class);
        ViewModelFactoryLambda modelFactoryLambda = new ViewModelFactoryLambda(lazy, (byte) 26);
        ViewModelFactoryLambda viewModelFactoryLambda = new ViewModelFactoryLambda(lazy, (byte) 27);
        ArgsFactory argsFactory = new ArgsFactory(this, lazy, (byte) 24);
        // ViewModelLazy takes the class, then producers for the store, the factory and the
        // creation extras, so argsFactory builds the factory while both lambdas read the shared
        // lazy value.
        this.viewModel = new ViewModelLazy(reference, modelFactoryLambda, argsFactory, viewModelFactoryLambda);
    }

    @Override
    public final void onParamDeselected(int n) {
        ((KnobsViewModel) this.viewModel.getValue()).selectedParam = n;
    }

    @Override
    public final List getParamIds() {
        // The same four knob ids that onCreateView requires, in the same order.
        return CollectionsKt.listOf(new Integer[]{2131296874, 2131296875, 2131296876, 2131296877});
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FrameLayout frameLayout;
        layoutInflater.getClass();
        // Passing false keeps the view detached from viewGroup, since the fragment returns the
        // root itself.
        View view = layoutInflater.inflate(2131492994, viewGroup, false);
        // id always holds the view being checked, so on failure the message names the first
        // missing view; if only the third knob is absent, id is 2131296876.
        int id = 2131296874;
        if ((ViewKnobClean) ViewBindings.findChildViewById(view, 2131296874) != null) {
            id = 2131296875;
            if ((ViewKnobClean) ViewBindings.findChildViewById(view, 2131296875) != null) {
                id = 2131296876;
                if ((ViewKnobClean) ViewBindings.findChildViewById(view, 2131296876) != null) {
                    id = 2131296877;
                    if ((ViewKnobClean) ViewBindings.findChildViewById(view, 2131296877) != null) {
                        id = 2131297332;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131297332);
                        if (textView != null) {
                            this.binding = new MultiTypeHolder(frameLayout = (FrameLayout) view, textView, (byte) 18);
                            frameLayout.getClass();
                            return frameLayout;
                        }
                    }
                }
            }
        }
        // Throws with the resource name of the missing view; the null return is reached only if
        // this call returns.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding after the view is torn down leaves the fragment holding no views until
        // the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        MultiTypeHolder multiTypeHolder = this.binding;
        // Throws NullPointerException if onCreateView did not set binding.
        multiTypeHolder.getClass();
        ((TextView) multiTypeHolder.secondary).setOnClickListener(new ClickHandler(this, (byte) 14));
        EventChannel state = ((KnobsViewModel) this.viewModel.getValue()).state;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ListenerDispatcher dispatcher = new ListenerDispatcher(this, (byte) 8);
        // Observing with the view lifecycle owner stops updates when the view is destroyed, even
        // if the fragment itself lives on.
        state.observe(owner, new ObserverAdapter(dispatcher, (byte) 3));
        // The view lifecycle owner's lifecycleScope cancels this coroutine when the view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PlaylistRefresher(this).run(continuation));
    }
}
