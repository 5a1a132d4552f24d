/*
 * Turns one SamplePickerFragment event into a UI or view-model action chosen by the kind byte;
 * invoke casts its argument to the type that kind expects and returns Unit. Kinds 0 to 2 take an
 * Integer for the view model, 3 and 4 take a List for the navigation and browser adapters, 5
 * launches a StateMachineLambda in the view lifecycle scope, and any other kind takes a Boolean
 * for the check state of the binding's first view. A wrong argument type fails with
 * ClassCastException.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

import java.util.List;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        Unit unit = Unit.INSTANCE;
        SamplePickerFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Unboxing makes a null argument throw NullPointerException here.
                int intValue = (Integer) value;
                SamplePickerViewModel viewModel = fragment.getViewModel();
                // The coroutine captures the int and the view model, and it is tied to the view
                // model's scope rather than the fragment's.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SampleFileSelector(1, intValue, viewModel).invoke(continuation));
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
                // A null list fails here, before the adapter is touched.
                list.getClass();
                StringListAdapter navigationAdapter = fragment.navigationAdapter;
                // The adapter must exist before this event arrives; throwUninitialized is given
                // the property name, and throw null keeps the branch from continuing.
                if (navigationAdapter == null) {
                    MiscUtils2.throwUninitialized("navigationAdapter");
                    throw null;
                }
                // Items are replaced before refresh so the refresh works on the new list.
                navigationAdapter.items = list;
                navigationAdapter.refresh();
                // binding.getClass fails fast on a null binding, and posting a DispatchRunnable to
                // the RecyclerView defers its work to the view's message queue.
                ExecutorService2 binding = fragment.binding;
                binding.getClass();
                ((RecyclerView) binding.second).post(new DispatchRunnable(fragment, (byte) 13));
                return unit;
            }
            case 4: {
                List list = (List) value;
                SelectionAdapter browserAdapter = fragment.browserAdapter;
                if (browserAdapter == null) {
                    MiscUtils2.throwUninitialized("browserAdapter");
                    throw null;
                }
                browserAdapter.setItems(list);
                return unit;
            }
            case 5: {
                Integer integer = (Integer) value;
                // The Integer reaches StateMachineLambda still boxed, so null is not rejected
                // here, and the coroutine is tied to the fragment's view lifecycle.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new StateMachineLambda((byte) 11, integer, fragment));
                return unit;
            }
            // Covers every kind other than 0 to 5, including negative bytes.
            default: {
                Boolean checked = (Boolean) value;
                ExecutorService2 binding = fragment.binding;
                binding.getClass();
                ImageButtonChecked button = (ImageButtonChecked) binding.first;
                // checked is null-checked before being unboxed for setChecked.
                checked.getClass();
                button.setChecked(checked);
                return unit;
            }
        }
    }
}
