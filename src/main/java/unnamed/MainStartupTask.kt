/*
 * Holds an activity and an integer type, and runs one startup branch that usually waits a fixed
 * delay before acting on the activity's views, view model, preferences or billing flow. Because
 * the class is a suspend (CoroutineScope) -> Unit, an instance can be passed straight to a
 * coroutine launcher; invoke ignores the scope and just calls run. Branches 4 and 7 redo their
 * work each time the activity starts. Branches 6 and 7 can stay suspended as long as the billing
 * flow keeps emitting. Branch 8 never returns, because it ends the process.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.activities.ActivityMain
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import kotlin.system.exitProcess

/**
 * Runs one startup action picked by type; any type outside 0 to 8 shows the main tutorial.
 * ActivityMain and its callbacks launch it in the activity's lifecycle scope.
 */
class MainStartupTask(
    private val activity: ActivityMain,
    private val type: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Waits 2 seconds, then shows a long snackbar anchored on the activity's main coordinator
     * view.
     */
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

            // Fires the opt-in event only when the opt-in flag is unset, fewer than 3 asks are
            // recorded and a week (604,800,000 ms) has passed since the last ask. With nothing
            // stored, the count is 0 and the last time is 0, so the first run always fires.
            1 -> {
                kotlinx.coroutines.delay(500L)
                val n = activity.getViewModel()
                val o = n.settings
                val p = o.preferences
                if (!p.getBoolean("NOTIFICATION_OPT_IN_ASKED1", false)) {
                    val o2 = n.settings
                    val p2 = o2.preferences
                    val asked = p2.getInt("NOTIFICATION_ASK_COUNT", 0)
                    val o3 = n.settings
                    val p3 = o3.preferences
                    val lastDismiss = p3.getLong("NOTIFICATION_LAST_ASK_TIME", 0L)

                    val now = System.currentTimeMillis()

                    if (asked < 3 && now - lastDismiss >= 7L * 24L * 60L * 60L * 1000L) {
                        n.events.value = Event(Any())
                    }
                }
            }

            2 -> {
                kotlinx.coroutines.delay(1000L)
                // On the expiry date itself the dialog is also shown, since isEqual is checked
                // along with isAfter.
                val a = AppExpiry.expiryDate
                val today = LocalDate.now()
                if (today.isAfter(a) || today.isEqual(a)) {
                    val p = MaterialAlertDialogBuilder(activity)
                    p.setTitle("Update Required")
                    p.setMessage(
                        "This version of the app is no longer supported. Please update to the latest version to continue using the app."
                    )
                    // The dialog cannot be cancelled, cannot be dismissed by an outside touch, and
                    // gets a key listener, so the positive button is the intended way to leave it.
                    p.setCancelable(false)

                    val listener = MainClickListener(activity, 9.toByte())
                    p.setPositiveButton("Upgrade", listener)
                    p.setOnCancelListener(UpdateDialogCancelListener(activity))

                    val alertDialog = p.create()
                    alertDialog.setCanceledOnTouchOutside(false)
                    alertDialog.show()
                    // The key listener is attached after show, to the dialog instance that create
                    // returned.
                    alertDialog.setOnKeyListener(UpdateDialogKeyListener())
                }
            }

            3 -> {
                // The view model receives the current time once, when this branch runs.
                val n = activity.getViewModel()
                val time = System.currentTimeMillis()
                n.delayThenEmit(time)
            }

            // Same body as type 3, but run each time the activity is started.
            4 -> {
                // repeatOnLifecycle suspends until the activity is destroyed; it starts the block
                // each time the activity reaches STARTED and cancels it when the activity drops
                // below.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    val n = activity.getViewModel()
                    val time = System.currentTimeMillis()
                    n.delayThenEmit(time)
                }
            }

            5 -> {
                // Waits half a second, then asks the view model's permission service to check
                // permissions.
                kotlinx.coroutines.delay(500L)
                activity.getViewModel().permissionService.checkPermissions()
            }

            6 -> {
                val collector = StartupPaywallEmitter(activity, 0.toByte())
                // collect suspends this coroutine until the flow completes, so this branch can run
                // for as long as the flow emits. The flow turns true once the store's products
                // (the paywall's prices) are known.
                GrooveboxController.get().billing.pendingPremiumFlow.collect(collector)
            }

            // Same body as type 6, but run each time the activity is started.
            7 -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    val collector = StartupPaywallEmitter(activity, 0.toByte())
                    GrooveboxController.get().billing.pendingPremiumFlow.collect(collector)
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
                // finishAffinity closes the activities of this task before exitProcess ends the
                // process, so nothing after this line runs.
                activity.finishAffinity()
                exitProcess(0)
            }

            else -> {
                // After 1.5 seconds the tutorial is shown only if the activity is still at least
                // RESUMED and the equalizer view exists, because that view is used as the
                // tutorial's anchor.
                kotlinx.coroutines.delay(1500L)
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
