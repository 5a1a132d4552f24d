package unnamed

import java.io.Closeable
import java.io.InputStream

/*
 * The rest of FingerpickingLibrary (MultiTypeHolder kind 13 before), out of the build (pending.txt):
 * it needs the guitar lab's FingerpickingSource, AudioFileDecoder.defaultSource(), MidiParser.parse
 * (a parsed file with events and lengthTicks(); grid's MidiFiles.read reads MIDI files in the build)
 * and LogTree. ScaleSelectionViewModel (pending) calls it as findEntry(id), and listMidiFiles as
 * entries() (its ScaleEntry = SourceEntry). Merge it into the class when those classes are written.
 */
fun FingerpickingLibrary.loadFingerpickingSource(s: String): FingerpickingSource? {
	if (s == FingerpickingLibrary.BUILTIN_FINGERPICKING_ASSET_ID) {
		return AudioFileDecoder.defaultSource()
	}
	for (sourceEntry in listMidiFiles()) {
		if (sourceEntry.id == s) {
			try {
				val rt = (openAsset(s) as Closeable).use { stream ->
					MidiParser.parse(stream as InputStream, 384, false)
				}
				val pt = AudioFileDecoder.defaultSource()
				val b = pt.fingering
				val b1 = rt.events
				val list1 = ArrayList<Any?>()
				for (o1 in b1) {
					val xo = o1 as MidiEvent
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
						val xo = o1 as MidiEvent
						// Every note-on note must be one of the fingering's notes, otherwise
						// the file is rejected.
						if (!b.notes().contains(xo.note)) {
							throw IllegalArgumentException("Fingerpicking notes do not match the source Am barre fingering")
						}
					}
				}
				return FingerpickingSource(pt.chord, b, rt.lengthTicks())
			}
			catch (e: Exception) {
				LogTree.log(s)
			}
			return null
		}
	}
	return null
}
