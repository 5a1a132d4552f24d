/*
 * Two suspend helpers for the auto-scroll toggle: one swaps the toolbar menu icon after a 300 ms
 * pause, the other saves the flag to preferences on the IO dispatcher.
 */
package unnamed

import com.sellavo.seqvence.R
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ToolbarFragment2.updateToolbarIcon(enabled: Boolean) {
    delay(300.milliseconds)
    // findItem may return null, and the safe call then leaves the icon unchanged.
    val item = binding.toolbar.menu.findItem(R.id.editor_menu_autoscroll)
    item?.setIcon(
        if (enabled) R.drawable.baseline_center_focus_strong_black_24dp
        else R.drawable.baseline_center_focus_weak_black_24dp
    )
}

suspend fun KeyboardSwapViewModel.persistEnabled(enabled: Boolean) =
    withContext(Dispatchers.IO) { preferences.autoScroll = enabled }
