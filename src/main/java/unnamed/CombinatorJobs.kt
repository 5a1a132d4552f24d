@file:JvmName("CombinatorJobs")

package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.R
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The combinator's coroutines, started from its Java classes (FragmentCombinator2, its view model
// and its handlers): each one runs in the view's lifecycle scope or the view model's scope.

fun launchSceneMenuCoroutine(combinator: FragmentCombinator2, kind: Int) {
    combinator.viewLifecycleOwner.lifecycleScope.launch { sceneMenuCoroutine(combinator, kind) }
}

fun launchExportZip(combinator: FragmentCombinator2) {
    combinator.viewLifecycleOwner.lifecycleScope.launch { combinator.exportZip() }
}

/** One use of the trial export is counted; the toast tells how many remain. */
fun countExport(combinator: FragmentCombinator2) {
    combinator.viewLifecycleOwner.lifecycleScope.launch {
        (combinator.settingsStore.value as CountdownTicker).tickAndAdvance()?.let {
            val message = combinator.getString(R.string.show_alert_if_trail_expiered, it)
            Toast.makeText(combinator.requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }
}

fun exportMidi(combinator: FragmentCombinator2, trackIndex: Int, patternIndex: Int) {
    combinator.viewLifecycleOwner.lifecycleScope.launch { MidiExportJob(combinator, trackIndex, patternIndex).run() }
}

/**
 * Exports the cell's pattern as a MIDI file through the export progress dialog: the view model's
 * export state goes from ExportMessage to ExportSuccess (the file is shared) or ExportFailedEvent.
 */
fun exportWithProgress(combinator: FragmentCombinator2, trackIndex: Int, patternIndex: Int) {
    val viewModel = combinator.getViewModel()
    viewModel.panelSubject.value = ExportMessage(combinator.getString(R.string.export_in_progress))
    combinator.viewLifecycleOwner.lifecycleScope.launch {
        val file = withContext(Dispatchers.IO) { MidiFiles.exportPattern(combinator.requireContext(), trackIndex, patternIndex) }
        // A cancel in the meantime (ExportCancelled) wins over the result.
        if (viewModel.panelSubject.value is ExportMessage) {
            viewModel.panelSubject.value = if (file != null) ExportSuccess(file) else ExportFailedEvent.INSTANCE
        }
    }
}

/** Imports the notes of a MIDI file into the cell; a file with several note tracks asks which one. */
fun importFile(combinator: FragmentCombinator2, uri: Uri, trackIndex: Int, patternIndex: Int) {
    val viewModel = combinator.getViewModel()
    combinator.viewLifecycleOwner.lifecycleScope.launch {
        val structure = withContext(Dispatchers.IO) {
            runCatching {
                combinator.requireContext().contentResolver.openInputStream(uri)?.use { MidiFiles.read(it.readBytes()) }
            }.getOrNull()
        }
        if (structure == null || structure.tracks.isEmpty()) {
            Toast.makeText(combinator.requireContext(), R.string.import_failed, Toast.LENGTH_SHORT).show()
        } else if (structure.tracks.size == 1) {
            importMidiTrack(trackIndex, patternIndex, MidiTrackChoice(structure, 0))
        } else {
            viewModel.pendingEventSubject.value = Event(structure)
        }
    }
}

/** The notes of the chosen MIDI track replace the pattern of the cell the import was asked for. */
fun importMidiTrack(viewModel: TrackEditorFragment, choice: MidiTrackChoice) =
    importMidiTrack(viewModel.selectedTrackIndex, viewModel.selectedCellIndex, choice)

/** The notes of the chosen MIDI track replace the pattern of the cell (track, slot). */
fun importMidiTrack(trackIndex: Int, slot: Int, choice: MidiTrackChoice) {
    val manager = GrooveboxController.get().sequencerState.trackManager
    val track = manager.getTrackAt(trackIndex) ?: return
    manager.flagSlot(track.id, slot)
    manager.ensureSlotsBound()
    val pattern = track.getPattern(slot) ?: return
    val buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(pattern.bufferIndex) ?: return
    val clock = GrooveboxController.get().sequencerState.clock
    val notes = choice.structure.notesOf(choice.trackIndex, clock.ticksPerBeat)
    buffer.replaceEntries(notes)
    buffer.alignBlockSize(clock.barLength)
    pattern.changed = true
    manager.refreshMarkers()
    manager.notifyTracksLoaded()
}

/** Moves every note of the cell's pattern by the given semitones (notes stay within 0..127). */
fun transposePattern(trackIndex: Int, patternIndex: Int, semitones: Int) {
    val manager = GrooveboxController.get().sequencerState.trackManager
    val pattern = manager.getTrackAt(trackIndex)?.getPattern(patternIndex) ?: return
    val buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(pattern.bufferIndex) ?: return
    for (entry in buffer.entries) {
        val note = entry as NoteEvent
        note.note = (note.note + semitones).coerceIn(0, 127)
    }
    pattern.changed = true
    manager.notifyTracksLoaded()
}

/** Sets the pattern length in bars (1..64); other input is ignored. */
fun setPatternBars(trackIndex: Int, patternIndex: Int, text: String?) {
    val bars = text?.trim()?.toIntOrNull() ?: return
    if (bars < 1 || bars > 64) return
    val manager = GrooveboxController.get().sequencerState.trackManager
    val pattern = manager.getTrackAt(trackIndex)?.getPattern(patternIndex) ?: return
    pattern.setLength(bars * GrooveboxController.get().sequencerState.clock.barLength)
    manager.refreshMarkers()
    manager.notifyTracksLoaded()
}

fun saveProjectAs(viewModel: TrackEditorFragment, name: String) {
    viewModel.viewModelScope.launch { viewModel.projectManager.saveProjectAs(name) }
}

/**
 * Draws the note preview of every used cell at the cells' size and colour (cellStyle) and hands
 * the pictures to the grid (tracksLive).
 */
fun launchPreviews(viewModel: TrackEditorFragment) {
    val style = viewModel.cellStyle
    viewModel.viewModelScope.launch {
        val updates = withContext(Dispatchers.Default) {
            val state = GrooveboxController.get().sequencerState
            val result = ArrayList<PreviewUpdate>()
            state.trackManager.tracks.forEachIndexed { column, item ->
                (item as CombTrack).patterns.forEachIndexed { cell, patternItem ->
                    val pattern = patternItem as CombPattern
                    val buffer = state.patterns.findBuffer(pattern.bufferIndex)
                    if (pattern.active && buffer != null) {
                        result.add(PreviewUpdate(column, cell, drawPreview(buffer, style)))
                    }
                }
            }
            result
        }
        viewModel.tracksSubject.value = updates
    }
}

fun drawPreview(buffer: SortedRecordBuffer, style: CellStyle): Bitmap {
    val bitmap = Bitmap.createBitmap(style.width, style.height, Bitmap.Config.ARGB_8888)
    val notes = buffer.entries.map { it as NoteEvent }.filter { it.velocity > 0 && (it.status and 0xF0) == 0x90 }
    if (notes.isEmpty() || buffer.blockSize <= 0) return bitmap
    val low = notes.minOf { it.note }
    val high = notes.maxOf { it.note }
    val rows = (high - low + 1).coerceAtLeast(8)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply { color = style.color }
    val rowHeight = style.height.toFloat() / rows
    val noteWidth = (style.width.toFloat() / 16f).coerceAtLeast(style.density)
    for (note in notes) {
        val x = note.time.toFloat() * style.width / buffer.blockSize
        val y = style.height - (note.note - low + 1) * rowHeight
        canvas.drawRect(x, y, x + noteWidth, y + rowHeight.coerceAtLeast(style.density), paint)
    }
    return bitmap
}

/** Asks which track of the MIDI file to import; the answer goes to the handler as a MidiTrackChoice. */
fun chooseMidiTrack(combinator: FragmentCombinator2, structure: MidiFileStructure, handler: Function1<Any?, Any?>) {
    val titles = structure.tracks.mapIndexed { index, notes ->
        combinator.getString(R.string.import_midi_track, index + 1, notes.count { (it.status and 0xF0) == 0x90 })
    }.toTypedArray()
    androidx.appcompat.app.AlertDialog.Builder(combinator.requireContext())
        .setTitle(R.string.import_midi_title)
        .setItems(titles) { _, which -> handler.invoke(MidiTrackChoice(structure, which)) }
        .show()
}
