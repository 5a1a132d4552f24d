/*
 * After a delay of delayMs milliseconds, shows or hides the binding container of the host when it
 * is one of three fragment types; other hosts are left unchanged.
 */
package unnamed

import androidx.fragment.app.Fragment
import android.view.View
import kotlinx.coroutines.delay

class VisibilityCoroutine(
    private val host: Fragment,
    private val delayMs: Short,
    private val visible: Boolean?
) {
    suspend fun run() {
        delay(delayMs.toLong())
        val vis = if (visible!!) View.VISIBLE else View.GONE
        when (host) {
            is ArticleBrowserFragment -> host.binding.container.visibility = vis
            is ExportHost -> host.binding.container.visibility = vis
            is PresetSheet -> host.binding.container.visibility = vis
        }
    }
}
