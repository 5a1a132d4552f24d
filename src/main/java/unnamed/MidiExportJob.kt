/*
 * Checks a countdown kept in the fragment's settings store, then writes the pattern to a MIDI file
 * and offers it through the system share sheet. tickOnce runs before any work. tickAndAdvance runs
 * only after the chooser starts, so the count moves once per launched share, whether or not the
 * user finishes it.
 */
package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.sellavo.seqvence.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2
import java.io.File

/**
 * A class to export MIDI sequence and send it via share intent
 */
class MidiExportJob(
    private val combinator: FragmentCombinator2,
    private val trackIndex: Int,
    private val patternIndex: Int
) {

    suspend fun run() {
        // The store's value must be a CountdownTicker, or the cast throws ClassCastException.
        val result = (combinator.settingsStore.value as CountdownTicker).tickOnce()

        when (result) {
            // Once the trial exports are used up, nothing is exported and the exit dialog shows.
            Done -> {
                combinator.showExitDialog()
                return
            }
            is PreviewSuccess -> {
                exportAndShare()
            }
        }
    }

    private suspend fun exportAndShare() {
        // Экспортируем MIDI в файл
        val exportedFile: File? = withContext(Dispatchers.IO) { MidiFiles.exportPattern(combinator.requireContext(), trackIndex, patternIndex) }

        // When the export returns null, nothing is logged, shared or counted.
        exportedFile?.let { file ->
            // Логируем событие экспорта
            val params = mapOf("type" to "sequence")
            Analytics.logAnalyticsEvent("export_midi", params)

            // Подготовка intent для отправки файла
            val context = combinator.requireContext()
            val title = combinator.getString(R.string.j_share)
            val authority = context.getString(R.string.support_file_provider_authority)
            // The authority must match a FileProvider declared for the app, and the file must lie
            // in that provider's configured paths, or getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, authority, file)

            val intent = Intent("android.intent.action.SEND").apply {
                type = "audio/midi"
                putExtra("android.intent.extra.STREAM", uri)
                putExtra("android.intent.extra.TITLE", file.name)
                putExtra("android.intent.extra.SUBJECT", context.getString(R.string.j_sended_via))
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                addFlags(1)
            }

            // Открываем диалог отправки
            val shareIntent = Intent.createChooser(intent, title).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(shareIntent)

            // Показываем сообщение с полученным числом
            val exportCount = (combinator.settingsStore.value as CountdownTicker).tickAndAdvance()
            // A null count skips the toast; otherwise the count fills the int_export_count format
            // string.
            if (exportCount != null) {
                val message = combinator.getString(R.string.int_export_count, exportCount)
                Toast.makeText(combinator.requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
