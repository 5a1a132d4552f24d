/*
 * Shares all MIDI files as one zip while uses remain, and saves project settings on a repeating
 * timer. exportZip asks the CountdownTicker held in settingsStore whether uses remain, and opens
 * the exit dialog when they do not. Otherwise it builds the zip on the IO dispatcher, exposes it
 * through a FileProvider URI with read permission, and opens a share chooser. It then records one
 * more use and shows a toast built from the returned count. pollSessionState loops forever, so it
 * must run in a coroutine that gets cancelled.
 */
package unnamed

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_SUBJECT
import android.content.Intent.EXTRA_TITLE
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.widget.Toast
import androidx.core.content.FileProvider
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun FragmentCombinator2.exportZip() {
    // tickOnce answers Done once 10 or more uses are stored, and PreviewSuccess otherwise,
    // including PreviewSuccess(null) when the coroutine is no longer active.
    when ((settingsStore.value as CountdownTicker).tickOnce()) {
        Done -> showExitDialog()
        is PreviewSuccess -> {
            // When exportAll returns null, the export stops before sharing and before a use is
            // counted.
            val target = withContext(Dispatchers.IO) { MidiFiles.exportAll(requireContext()) } ?: return
            Analytics.logAnalyticsEvent("export_midi", mapOf("type" to "zip"))
            val context = requireContext()
            val chooserTitle = getString(R.string.share_text)
            val fileUri = FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authority), target)
            val shareIntent = Intent(ACTION_SEND).apply {
                type = "application/zip"
                putExtra(EXTRA_STREAM, fileUri)
                putExtra(EXTRA_TITLE, target.name)
                putExtra(EXTRA_SUBJECT, context.getString(R.string.snap_share))
                addFlags(FLAG_GRANT_READ_URI_PERMISSION)
            }
            with(context) {
                startActivity(
                    Intent.createChooser(shareIntent, chooserTitle).apply {
                        addFlags(FLAG_ACTIVITY_NEW_TASK)
                    }
                )
            }
            (settingsStore.value as CountdownTicker)
                .tickAndAdvance()
                ?.let {
                    val trialExpiredAlert = getString(R.string.show_alert_if_trail_expiered, it)
                    Toast.makeText(requireContext(), trialExpiredAlert, Toast.LENGTH_LONG).show()
                }
        }
    }
}

suspend fun FragmentCombinator2.pollSessionState() {
    while (true) {
        // The first save comes after 5 s. The loop only ends when the coroutine is cancelled.
        delay(5000.milliseconds)
        getViewModel().projectManager.saveProjectSettings(false)
    }
}
