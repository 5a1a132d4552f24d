package unnamed

import android.Manifest
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * The main view model's notification permission service: it turns the user's answers to the
 * notification opt-in prompt into the view model's ask record, so the prompt stops once the user
 * answered and comes back (at most three times, a week apart) after a dismissal.
 */
class PermissionService(private val viewModel: NotificationOptInViewModel) {

    /** The permission the prompt asks for. */
    val permission: String =
        if (Build.VERSION.SDK_INT >= 33) Manifest.permission.POST_NOTIFICATIONS else ""

    /** The system granted [permission]. */
    fun accept(permission: String) {
        onAccepted(permission)
    }

    fun onAccepted(permission: String) {
        viewModel.recordAskOutcome(AskOutcome.ACCEPTED)
    }

    fun onDeclined(permission: String) {
        viewModel.recordAskOutcome(AskOutcome.DECLINED)
    }

    fun onDismissed(permission: String) {
        viewModel.recordAskOutcome(AskOutcome.DISMISSED)
    }

    /**
     * Notifications the user already allows need no prompt: that counts as an accepted ask.
     */
    fun checkPermissions() {
        val context = GrooveboxController.get().context
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            onAccepted(permission)
        }
    }
}
