/*
 * Polls a module's parameters from native code: step 1 hands step 0 to the view lifecycle owner's
 * onEveryFrame, and step 0 loops until its coroutine is cancelled or a call throws.
 */
package unnamed

import com.sellavo.seqvence.audioprocess.ApiParams
import com.sellavo.seqvence.audioprocess.NativeApi
import com.sellavo.seqvence.audioprocess.module_defines.Address
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Requests the module's parameters every 200 ms
suspend fun paramPollCoroutineStep0(fragment: ModuleKnobsFragment) {
    while (true) {
        // The address uses the module id with the remaining three fields zero.
        NativeApi.GetParams(Address.make(fragment.viewModel.moduleId, 0, 0, 0), ApiParams())
        delay(200.milliseconds)
    }
}

suspend fun paramPollCoroutineStep1(fragment: ModuleKnobsFragment) {
    fragment.viewLifecycleOwner.onEveryFrame { paramPollCoroutineStep0(fragment) }
}
