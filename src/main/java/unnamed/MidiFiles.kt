package unnamed

import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

// The app's standard MIDI file reader and pattern export (moved out of CombinatorJobs.kt so that the
// project graph can use it without the combinator screen).

/**
 * A parsed standard MIDI file: the note tracks (note-on/off in file ticks, with their channel) and
 * the file's ticks per quarter; names holds each note track's name ("" when it has none).
 */
class MidiFileStructure(val ticksPerQuarter: Int, val tracks: List<List<NoteEvent>>, val names: List<String> = emptyList()) {
    /** The track's notes in the project's ticks (ticksPerBeat per quarter note). */
    fun notesOf(trackIndex: Int, ticksPerBeat: Int): ArrayList<NoteEvent> {
        val out = ArrayList<NoteEvent>()
        for (event in tracks[trackIndex]) {
            out.add(NoteEvent(event.time * ticksPerBeat / ticksPerQuarter, event.status and 0xF0, event.note, event.velocity, event.flags))
        }
        out.sortBy { it.time }
        return out
    }
}

/** Which track of a MIDI file to import. */
class MidiTrackChoice(val structure: MidiFileStructure, val trackIndex: Int)

object MidiFiles {
    /** Reads the note events of every track of a standard MIDI file; null when it is none. */
    fun read(bytes: ByteArray): MidiFileStructure? {
        val input = DataInputStream(bytes.inputStream())
        if (bytes.size < 14 || input.readInt() != 0x4D546864) return null
        val headerLength = input.readInt()
        input.readShort()
        val trackCount = input.readUnsignedShort()
        val division = input.readUnsignedShort()
        input.skipBytes(headerLength - 6)
        if (division and 0x8000 != 0 || division == 0) return null
        val tracks = ArrayList<List<NoteEvent>>()
        val names = ArrayList<String>()
        repeat(trackCount) {
            if (input.available() < 8 || input.readInt() != 0x4D54726B) return null
            val length = input.readInt()
            if (length < 0 || length > input.available()) return null
            val data = ByteArray(length)
            input.readFully(data)
            val texts = arrayOf("", "")
            val notes = readTrack(data, texts)
            if (notes.isNotEmpty()) {
                tracks.add(notes)
                names.add(if (texts[0].isNotEmpty()) texts[0] else texts[1])
            }
        }
        return MidiFileStructure(division, tracks, names)
    }

    /** texts gets the track's first non-empty track name (meta 0x03) and instrument name (meta 0x04). */
    private fun readTrack(data: ByteArray, texts: Array<String>): List<NoteEvent> {
        val notes = ArrayList<NoteEvent>()
        var pos = 0
        var time = 0
        var status = 0
        fun varLength(): Int {
            var value = 0
            while (pos < data.size) {
                val b = data[pos++].toInt() and 0xFF
                value = (value shl 7) or (b and 0x7F)
                if (b and 0x80 == 0) break
            }
            return value
        }
        while (pos < data.size) {
            time += varLength()
            if (pos >= data.size) break
            var b = data[pos].toInt() and 0xFF
            if (b and 0x80 != 0) { status = b; pos++ } else if (status == 0) break
            when {
                status == 0xFF -> {
                    val slot = when (data.getOrElse(pos) { 0 }.toInt() and 0xFF) { 0x03 -> 0; 0x04 -> 1; else -> -1 }
                    pos++
                    val length = varLength()
                    if (slot >= 0 && texts[slot].isEmpty() && pos + length <= data.size) texts[slot] = String(data, pos, length).trim()
                    pos += length
                }
                status == 0xF0 || status == 0xF7 -> { val length = varLength(); pos += length }
                else -> {
                    val type = status and 0xF0
                    val first = data.getOrElse(pos) { 0 }.toInt() and 0x7F
                    val twoBytes = type != 0xC0 && type != 0xD0
                    val second = if (twoBytes) data.getOrElse(pos + 1) { 0 }.toInt() and 0x7F else 0
                    pos += if (twoBytes) 2 else 1
                    val channel = status and 0x0F
                    if (type == 0x90 && second > 0) notes.add(NoteEvent(time, 0x90 or channel, first, second, 0))
                    if (type == 0x80 || (type == 0x90 && second == 0)) notes.add(NoteEvent(time, 0x80 or channel, first, 0, 0))
                }
            }
        }
        return notes
    }

    /** The cell's pattern as a MIDI file in the app's cache; null for a cell without notes. */
    fun exportPattern(context: android.content.Context, trackIndex: Int, patternIndex: Int): File? {
        val state = GrooveboxController.get().sequencerState
        val track = state.trackManager.getTrackAt(trackIndex) ?: return null
        val pattern = track.getPattern(patternIndex) ?: return null
        val buffer = state.patterns.findBuffer(pattern.bufferIndex) ?: return null
        val directory = File(context.cacheDir, "exports").apply { mkdirs() }
        val name = "${track.name}_${pattern.name}.mid".replace(Regex("[^A-Za-z0-9._-]"), "_")
        Refresher.writeSequence(directory.path, listOf(Pair(name, buffer)))
        return File(directory, name)
    }

    /** Every used cell as a MIDI file, zipped, in the app's cache; null when no cell holds notes. */
    fun exportAll(context: android.content.Context): File? {
        val state = GrooveboxController.get().sequencerState
        val directory = File(context.cacheDir, "exports").apply { mkdirs() }
        val files = File(directory, "patterns").apply { deleteRecursively(); mkdirs() }
        val sequences = ArrayList<Pair<String, SortedRecordBuffer>>()
        state.trackManager.tracks.forEachIndexed { trackIndex, item ->
            (item as CombTrack).patterns.forEachIndexed { patternIndex, patternItem ->
                val pattern = patternItem as CombPattern
                val buffer = state.patterns.findBuffer(pattern.bufferIndex)
                if (pattern.active && buffer != null) {
                    sequences.add(Pair("${trackIndex + 1}_${item.name}_${patternIndex + 1}.mid".replace(Regex("[^A-Za-z0-9._-]"), "_"), buffer))
                }
            }
        }
        if (sequences.isEmpty()) return null
        Refresher.writeSequence(files.path, sequences)
        val zip = File(directory, "patterns.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            for ((name, _) in sequences) {
                out.putNextEntry(ZipEntry(name))
                out.write(File(files, name).readBytes())
                out.closeEntry()
            }
        }
        return zip
    }
}
