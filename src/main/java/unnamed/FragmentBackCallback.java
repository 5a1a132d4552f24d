/*
 * Intercepts the back key for the sample picker. While the browser state reports a parent folder,
 * it starts a coroutine that moves up one level; otherwise it hands the press on to the activity's
 * dispatcher.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Kind 1: the sample picker's back key: inside a folder it goes up one folder; at the root the key
 * goes on to the activity.
 */
public final class FragmentBackCallback extends OnBackPressedCallback {
    public final Object target;
    public final byte kind;

    public FragmentBackCallback(Object target, byte kind) {
        super(true);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        SamplePickerFragment fragment = (SamplePickerFragment) target;
        SampleBrowserState browser = fragment.getViewModel();
        // A null hasParent value counts as false, so before the value is first set the press goes
        // to the activity.
        if (Boolean.TRUE.equals(browser.getHasParent().getValue())) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) -> new JobParentDetacher(browser, (byte) 1).detach(continuation));
            return;
        }
        // Turning itself off first keeps the dispatcher from calling back into this handler in a
        // loop, and turning on afterwards keeps later presses caught.
        setEnabled(false);
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
