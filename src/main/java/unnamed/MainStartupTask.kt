package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import com.sellavo.seqvence.R
import com.sellavo.seqvence.app.ActivityMain
import unnamed.Snackbar
import java.time.LocalDate
import kotlin.system.exitProcess

/**
 * Runs one startup action picked by type; any type outside 0 to 8 shows the main tutorial.
 */
class MainStartupTask(
    private val activity: ActivityMain,
    private val type: Int
) {
    suspend fun run() {
        when (type) {
            0 -> {
                kotlinx.coroutines.delay(2000L)
                Snackbar.make(
                    activity.mainCoordinator,
                    activity.mainCoordinator.resources.getText(R.string.already_in_use),
                    Snackbar.LENGTH_LONG
                ).show()
            }

            1 -> {
                kotlinx.coroutines.delay(500L)
                val n = activity.viewModel
                val o = n.prefs
                val p = o.sharedPreferences
                if (!p.getBoolean("NOTIFICATION_OPT_IN_ASKED1", false)) {
                    val o2 = n.prefs
                    val p2 = o2.sharedPreferences
                    val asked = p2.getInt("NOTIFICATION_ASK_COUNT", 0)
                    val o3 = n.prefs
                    val p3 = o3.sharedPreferences
                    val lastDismiss = p3.getLong("NOTIFICATION_LAST_ASK_TIME", 0L)

                    val now = System.currentTimeMillis()

                    // Prompts at most 3 times, and only once 7 days (604,800,000 ms) have passed
                    // since the stored ask time. A stored 0 always meets the gap.
                    if (asked < 3 && now - lastDismiss >= 7L * 24L * 60L * 60L * 1000L) {
                        n.events.j(SingleEvent(Any()))
                    }
                }
            }

            2 -> {
                kotlinx.coroutines.delay(1000L)
                val a = AppExpiry.expiryDate
                val today = LocalDate.now()
                // Expiry is inclusive: the dialog also shows on the expiry date itself.
                if (today.isAfter(a) || today.isEqual(a)) {
                    val bVal = AppExpiry()

                    val p = p6(activity)
                    val params = p.u as l6
                    params.d = "Update Required"
                    params.f =
                        "This version of the app is no longer supported. Please update to the latest version to continue using the app."
                    params.m = false

                    val listener = DialogClickHandler(bVal, activity)
                    params.g = "Upgrade"
                    params.h = listener
                    params.n = UpdateDialogCancelListener(activity)

                    val alertDialog = p.a()
                    // Outside touches must not dismiss the update dialog.
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                    alertDialog.setOnKeyListener(UpdateDialogKeyListener())
                }
            }

            3 -> {
                val n = activity.viewModel
                val time = System.currentTimeMillis()
                n.delayThenEmit(time)
            }

            // Same body as type 3, but run through da7.i with the activity.
            4 -> {
                da7.i(activity) {
                    val n = activity.viewModel
                    val time = System.currentTimeMillis()
                    n.delayThenEmit(time)
                }
            }

            5 -> {
                kotlinx.coroutines.delay(500L)
                activity.viewModel.permissionService.checkPermissions()
            }

            6 -> {
                val collector = StartupPaywallEmitter(activity, 0.toByte())
                // collect suspends this coroutine until the flow completes, so this branch can run
                // for as long as the flow emits.
                AppContainer.instance.storage.trackFilterStates.collect(collector)
            }

            // Same body as type 6, but run through da7.i with the activity.
            7 -> {
                da7.i(activity) {
                    val collector = StartupPaywallEmitter(activity, 0.toByte())
                    AppContainer.instance.storage.trackFilterStates.collect(collector)
                }
            }

            8 -> {
                kotlinx.coroutines.delay(300L)
                // Relaunch the app in a fresh task, then kill the current process
                val intent =
                    activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                if (intent != null) {
                    intent.addFlags(335544320)
                }
                activity.startActivity(intent)
                activity.finishAffinity()
                // exitProcess never returns, so this branch does not finish normally.
                exitProcess(0)
            }

            else -> {
                kotlinx.coroutines.delay(1500L)
                // The activity can leave the resumed state during the delay. The tutorial shows
                // only if it is still at least RESUMED and the equalizer view exists.
                if (activity.lifecycle.currentState >= Lifecycle.State.RESUMED) {
                    val target = activity.findViewById<View>(R.id.equalizer)
                    if (target != null) {
                        ScriptUtils.showMainTutorial(activity, activity.toolbar, target)
                    }
                }
            }
        }
    }
}
