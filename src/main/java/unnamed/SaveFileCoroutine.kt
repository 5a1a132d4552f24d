package unnamed

import android.widget.Toast
import java.io.File

// Saves the entry, writes it to the saved file in the background and reports the file's name
fun saveFileCallback(fragment: ExportFragment): suspend (Int, ExportEntry, File) -> Unit =
    callback@{ index, entry, file ->
        fragment.saveItem(index, file)
        // Stops before writing or showing a toast if saveItem left no saved file.
        val savedFile = fragment.savedFile ?: return@callback
        val text = entry.text()
        // Suspends until the write finishes, so the toast appears only after the file is written.
        CoroutineLauncher.withContext(
            BackgroundDispatcher.instance,
            FileWriteTask(savedFile, text, null, 6.toByte())
        )
        Toast.makeText(
            fragment.requireContext(),
            fragment.formatString(arrayOf<Any?>(FileUtils.displayName(savedFile)), 2131886653),
            Toast.LENGTH_SHORT
        ).show()
    }
