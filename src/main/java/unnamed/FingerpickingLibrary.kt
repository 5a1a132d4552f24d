package unnamed

import android.content.Context
import android.util.Log
import java.io.Closeable
import java.io.InputStream

/**
 * The guitar lab's fingerpicking library (GrooveboxController.projectStorage): the MIDI files in
 * the assets' Fingerpicking folder and the built-in Am barre source. It was kind 13 of the MIXED
 * MultiTypeHolder, with ConfigLoader kind 0 (list the folder) and ListenerDispatcher kind 5 (open
 * one file) as its two helpers.
 */
class FingerpickingLibrary(@JvmField val context: Context) {

	/** The file names in the folder; none when it is missing. */
	fun listAssets(): List<String> {
		val strArr3 = context.assets.list("files7cffee04b571/Presets/v2/Fingerpicking")
		// If AssetManager.list returns null, the result is the empty list.
		return strArr3?.toList() ?: emptyList()
	}

	fun openAsset(name: String): InputStream {
		return context.assets.open("files7cffee04b571/Presets/v2/Fingerpicking/" + name)
	}

	/**
	 * File names are matched on .mid or .midi in any case and sorted. Display names drop the
	 * extension and turn underscores into spaces. The built-in entry always comes last.
	 */
	fun listMidiFiles(): ArrayList<SourceEntry> {
		val arrayList = listAssets()
		val arrayList2 = ArrayList<String>()
		for (obj in arrayList) {
			val name = obj
			if (name.endsWith(".mid", true) || name.endsWith(".midi", true)) {
				arrayList2.add(obj)
			}
		}
		val sortedList = arrayList2.sorted()
		val SourceEntry = SourceEntry(BUILTIN_FINGERPICKING_ASSET_ID, "Am barre fingerpicking")
		val listOf = listOf(SourceEntry)
		val arrayList3 = ArrayList<SourceEntry>(sortedList.size)
		for (s in sortedList) {
			arrayList3.add(SourceEntry(s, s.substringBeforeLast(".").replace('_', ' ')))
		}
		return ArrayList(arrayList3 + listOf)
	}

	/**
	 * The source of the entry: the built-in one, or the entry's MIDI file on the built-in Am barre
	 * fingering (each note-on must be one of its notes); null for an unknown id or a file that
	 * does not fit.
	 */
	fun loadFingerpickingSource(s: String): FingerpickingSource? {
		if (s == FingerpickingLibrary.BUILTIN_FINGERPICKING_ASSET_ID) {
			return FingerpickingSource.defaultSource()
		}
		for (sourceEntry in listMidiFiles()) {
			if (sourceEntry.id == s) {
				try {
					val rt = (openAsset(s) as Closeable).use { stream ->
						MidiFiles.read((stream as InputStream).readBytes())
					} ?: throw IllegalArgumentException("Not a MIDI file")
					val pt = FingerpickingSource.defaultSource()
					val b = pt.fingering
					val b1 = rt.tracks.indices.flatMap { rt.notesOf(it, 24) }.sortedBy { it.time }
					val list1 = ArrayList<Any?>()
					for (o1 in b1) {
						val xo = o1 as NoteEvent
						// note-on events with a non-zero velocity
						if (xo.status == 144 && xo.velocity > 0) {
							list1.add(o1)
						}
					}
					if (list1.isEmpty()) {
						throw IllegalArgumentException("Fingerpicking has no notes")
					}
					if (!list1.isEmpty()) {
						for (o1 in list1) {
							val xo = o1 as NoteEvent
							// Every note-on note must be one of the fingering's notes, otherwise
							// the file is rejected.
							if (!b.notes().contains(xo.note)) {
								throw IllegalArgumentException("Fingerpicking notes do not match the source Am barre fingering")
							}
						}
					}
					// The length runs to the end of the bar of the last event (96 ticks a bar).
					return FingerpickingSource(pt.chord, b, b1, (b1.last().time / 96 + 1) * 96)
				}
				catch (e: Exception) {
					Log.w("Fingerpicking", s, e)
				}
				return null
			}
		}
		return null
	}

	companion object {
		const val BUILTIN_FINGERPICKING_ASSET_ID = "test-am-barre"
	}
}
