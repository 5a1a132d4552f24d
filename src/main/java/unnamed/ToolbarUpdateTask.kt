package unnamed

import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the generator screen's busy state (EditorActionHandler kind 5): while the generator runs,
 * the toolbar is dimmed and its items are off; afterwards they are back.
 */
class ToolbarUpdateTask(val fragment: ToolbarFragment2, val dim: Boolean, continuation: Any?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val toolbar = fragment.binding?.toolbar as Toolbar? ?: return
        toolbar.alpha = if (dim) 0.5f else 1f
        val menu = toolbar.menu
        for (i in 0 until menu.size()) {
            menu.getItem(i).isEnabled = !dim
        }
    }
}
