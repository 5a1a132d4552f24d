/*
 * Toggles the sample picker between the library and the user's samples. It reads the browser
 * state's current mode, then launches a coroutine on the fragment's view lifecycle. That coroutine
 * either goes back to the library root or runs the kind-14 state machine step that opens the
 * user's samples.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 7: the sample picker's My Samples toggle: from the library it opens the user's samples, from
 * there it goes back to the library.
 */
public final class TaskDispatcher implements Function0<Unit> {
    public final Object target;
    public final byte kind;

    public TaskDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        SamplePickerFragment fragment = (SamplePickerFragment) target;
        SampleBrowserState browser = fragment.getViewModel();
        // A null or false value counts as the library being shown.
        boolean mySamples = Boolean.TRUE.equals(browser.isMySamples().getValue());
        // Scoped to the view's lifecycle, so the work is cancelled once the fragment's view is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> {
                    if (mySamples) {
                        return browser.showLibraryRoot(continuation);
                    }
                    return new StateMachineLambda((byte) 14, fragment.requireContext(), browser).invoke(null, (Continuation) continuation);
                });
        return Unit.INSTANCE;
    }
}
