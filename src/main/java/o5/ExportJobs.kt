@file:JvmName("ExportJobs")

package o5

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Analytics
import unnamed.CountdownTicker
import unnamed.Done
import unnamed.FileSharer
import unnamed.GrooveboxController

/**
 * The older export screens' export, as the grid's MIDI exports do it: counted against the same
 * free exports (CountdownTicker; once they are used up the upgrade notice shows instead), the file
 * written off the main thread and offered through the share sheet.
 */
fun exportAndShare(activity: AppCompatActivity, type: String, write: () -> File?) {
    activity.lifecycleScope.launch {
        val ticker = CountdownTicker(GrooveboxController.get().preferences)
        if (ticker.tickOnce() == Done) {
            showUpgradeNotice(activity)
            return@launch
        }
        val file = withContext(Dispatchers.IO) { write() }
        if (file == null) {
            Toast.makeText(activity, R.string.export_nothing, Toast.LENGTH_SHORT).show()
            return@launch
        }
        Analytics.logAnalyticsEvent("export_midi", mapOf("type" to type))
        FileSharer.shareFile(activity, file, activity.getString(R.string.share_text))
        ticker.tickAndAdvance()?.let {
            Toast.makeText(activity, activity.getString(R.string.int_export_count, it), Toast.LENGTH_LONG).show()
        }
    }
}

/** The grid's notice when the free exports are used up: Upgrade opens the paywall. */
fun showUpgradeNotice(activity: Activity) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.comb_trial_title)
        .setMessage(R.string.comb_trial_message)
        .setPositiveButton(R.string.comb_upgrade) { _, _ -> activity.startActivity(Intent(activity, ActivityPaywall::class.java)) }
        .setNegativeButton(R.string.btn_cancel, null)
        .show()
}
