package unnamed;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

import java.util.List;

/**
 * One callback type for several picker UI events. kind chooses what is done with the value, and
 * every case returns UnitValue.INSTANCE.
 */
public final class UiActionHandler
        implements ObjectFunction {
    public final byte kind;
    public final SamplePickerFragment fragment;

    public UiActionHandler(SamplePickerFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        SamplePickerFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // The value must be an Integer here. It is used as an index in a job launched in
                // the view model's scope.
                int intValue = (Integer) value;
                SamplePickerViewModel viewModel = fragment.getViewModel();
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new ViewModelIndexJob(intValue, viewModel, null, (byte) 1), 3);
                return unit;
            }
            case 1: {
                int intValue = (Integer) value;
                fragment.getViewModel().selectNavigationItem(intValue);
                return unit;
            }
            case 2: {
                int intValue = (Integer) value;
                fragment.getViewModel().selectBrowserItem(intValue);
                return unit;
            }
            case 3: {
                List list = (List) value;
                list.getClass();
                // The adapter must be set before this runs. throwUninitialized throws, so "throw
                // null" is never reached.
                NavigationAdapter navigationAdapter = fragment.navigationAdapter;
                if (navigationAdapter == null) {
                    MiscUtils2.throwUninitialized("navigationAdapter");
                    throw null;
                }
                navigationAdapter.items = list;
                navigationAdapter.refresh();
                SamplePickerBinding binding = fragment.binding;
                binding.getClass();
                ((RecyclerView) binding.recyclerView).post(new DeferredAction(fragment, (byte) 13));
                return unit;
            }
            case 4: {
                List list = (List) value;
                BrowserAdapter browserAdapter = fragment.browserAdapter;
                if (browserAdapter == null) {
                    MiscUtils2.throwUninitialized("browserAdapter");
                    throw null;
                }
                browserAdapter.setItems(list);
                return unit;
            }
            case 5: {
                Integer integer = (Integer) value;
                // Launched in the view lifecycle scope, so the job is cancelled when the
                // fragment's view is destroyed.
                CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(fragment.getViewLifecycleOwner()), null, new FragmentIntegerJob(fragment, integer, null, (byte) 11), 3);
                return unit;
            }
            default: {
                // Every kind not listed above expects a non-null Boolean for the toggle button
                // state.
                Boolean checked = (Boolean) value;
                SamplePickerBinding binding = fragment.binding;
                binding.getClass();
                ImageButtonChecked button = (ImageButtonChecked) binding.toggleButton;
                checked.getClass();
                button.setChecked(checked);
                return unit;
            }
        }
    }
}
