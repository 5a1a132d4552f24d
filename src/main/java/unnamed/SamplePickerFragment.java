/*
 * Fragment for browsing and picking a sample. onCreateView inflates a layout with a button and two
 * lists and keeps them in a binding that lives until onDestroyView. onViewCreated observes four
 * LiveData streams of the SampleBrowserState view model and attaches a navigation adapter and a
 * browser adapter. It then starts browseSample in the view's lifecycle scope with the module id,
 * voice index and sample path taken from the arguments.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SamplePickerFragment extends Fragment {
    public ExecutorService2 binding;
    public final ViewModelLazy viewModelLazy;
    public final UiActionHandler browseClickListener;
    public final UiActionHandler browseSelectListener;
    public final UiActionHandler navigationListener;
    public StringListAdapter navigationAdapter;
    public SelectionAdapter browserAdapter;
    public final FragmentBackCallback backPressedCallback;

    public SamplePickerFragment() {
        ValueSupplier initializer = new ValueSupplier(this, (byte) 5);
        ValueSupplier ownerSupplier = new ValueSupplier(initializer, (byte) 6);
        // The lazy owner uses no locking, so the view model must be first reached from a single
        // thread; ViewModelLazy resolves it on the first getViewModel call.
        Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerSupplier);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SampleBrowserState.class);
        ViewModelFactory storeFactory = new ViewModelFactory(lazyOwner, (byte) 6);
        ViewModelFactory extrasFactory = new ViewModelFactory(lazyOwner, (byte) 7);
        this.viewModelLazy = new ViewModelLazy(viewModelClass, storeFactory, new ArgsFactory(this, lazyOwner, (byte) 3), extrasFactory);
        // These listeners are built once per fragment and reused by the adapters made in each
        // onViewCreated.
        this.browseClickListener = new UiActionHandler(this, (byte) 0);
        this.browseSelectListener = new UiActionHandler(this, (byte) 1);
        this.navigationListener = new UiActionHandler(this, (byte) 2);
        this.backPressedCallback = new FragmentBackCallback(this, (byte) 1);
    }

    public final SampleBrowserState getViewModel() {
        return (SampleBrowserState) this.viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492944, container, false);
        // missingId always holds the id of the lookup in progress, so the error below names the
        // first view that was not found.
        int missingId = 2131296538;
        ImageButtonChecked button = (ImageButtonChecked) ViewBindings.findChildViewById(view, 2131296538);
        if (button != null) {
            missingId = 2131297032;
            RecyclerView navigationList = (RecyclerView) ViewBindings.findChildViewById(view, 2131297032);
            if (navigationList != null) {
                missingId = 2131297160;
                RecyclerView browserList = (RecyclerView) ViewBindings.findChildViewById(view, 2131297160);
                if (browserList != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new ExecutorService2(root, button, navigationList, browserList, (byte) 7);
                    return root;
                }
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed views are not held; code running after this hits
        // binding.getClass() and throws NullPointerException.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        FragmentBackCallback callback = this.backPressedCallback;
        // Tied to the view lifecycle owner, the back callback is removed when the view is
        // destroyed and added again on the next onViewCreated.
        dispatcher.addCallback(owner, callback);
        LiveData state = this.getViewModel().pathData;
        LifecycleOwner stateOwner = this.getViewLifecycleOwner();
        UiActionHandler handler = new UiActionHandler(this, (byte) 3);
        // Each observer is bound to the view lifecycle, so updates stop with the view and the four
        // streams are observed afresh every time the view is recreated.
        state.observe(stateOwner, new ObserverAdapter(handler, (byte) 5));
        state = this.getViewModel().listData;
        stateOwner = this.getViewLifecycleOwner();
        handler = new UiActionHandler(this, (byte) 4);
        state.observe(stateOwner, new ObserverAdapter(handler, (byte) 5));
        state = this.getViewModel().selectionData;
        stateOwner = this.getViewLifecycleOwner();
        handler = new UiActionHandler(this, (byte) 5);
        state.observe(stateOwner, new ObserverAdapter(handler, (byte) 5));
        state = this.getViewModel().statusData;
        stateOwner = this.getViewLifecycleOwner();
        handler = new UiActionHandler(this, (byte) 6);
        state.observe(stateOwner, new ObserverAdapter(handler, (byte) 5));
        ExecutorService2 binding = this.binding;
        binding.getClass();
        ((ImageButtonChecked) binding.first).setClickedListener(new TaskDispatcher(this, (byte) 7));
        BaseBundle args = this.getArguments();
        // Without arguments, or when a key is missing, the module id and voice index fall back to
        // -1 and the sample path to null.
        int voiceIndex = -1;
        int moduleId;
        if (args != null) {
            moduleId = args.getInt("module_id", -1);
        } else {
            moduleId = -1;
        }

        args = this.getArguments();
        if (args != null) {
            voiceIndex = args.getInt("voiceIndex", -1);
        }

        args = this.getArguments();
        String samplePath;
        if (args != null) {
            samplePath = args.getString("samplePath", null);
        } else {
            samplePath = null;
        }

        this.navigationAdapter = new StringListAdapter(this.navigationListener);
        ExecutorService2 currentBinding = this.binding;
        currentBinding.getClass();
        StringListAdapter navAdapter = this.navigationAdapter;
        if (navAdapter == null) {
            MiscUtils2.throwUninitialized("navigationAdapter");
            throw null;
        }

        RecyclerView navigationList = (RecyclerView) currentBinding.second;
        Context context = navigationList.getContext();
        Drawable divider = MiscUtils2.getIconDrawable(context, 2131230964);
        if (divider != null) {
            divider.setTint(context.getColor(2131099737));
        }

        // 24 dp converted to pixels for the divider decoration, for example 48 px at density 2.0.
        float spacing = 24.0F * context.getResources().getDisplayMetrics().density;
        DividerDecoration decoration = new DividerDecoration((int) spacing, divider);
        navigationList.addItemDecoration(decoration);
        navigationList.setAdapter(navAdapter);
        this.browserAdapter = new SelectionAdapter(this.browseClickListener, this.browseSelectListener);
        currentBinding = this.binding;
        currentBinding.getClass();
        SelectionAdapter browseAdapter = this.browserAdapter;
        if (browseAdapter == null) {
            MiscUtils2.throwUninitialized("browserAdapter");
            throw null;
        }

        ((RecyclerView) currentBinding.third).setAdapter(browseAdapter);
        // voiceIndex may be reassigned above, so it is copied into a final local the lambda can
        // capture.
        final int voice = voiceIndex;
        // The coroutine runs in the view lifecycle scope, so browsing is cancelled when the view
        // is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> getViewModel().browseSample(requireContext(), moduleId, voice, samplePath, continuation));
    }
}
