package unnamed

import android.content.Context
import java.io.InputStream

/**
 * The guitar lab's fingerpicking library (GrooveboxController.projectStorage): the MIDI files in
 * the assets' Fingerpicking folder and the built-in Am barre source. It was kind 13 of the MIXED
 * MultiTypeHolder, with ConfigLoader kind 0 (list the folder) and ListenerDispatcher kind 5 (open
 * one file) as its two helpers. loadFingerpickingSource waits in FingerpickingLibrary.2.kt (out of
 * the build) for the guitar lab's classes.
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

	companion object {
		const val BUILTIN_FINGERPICKING_ASSET_ID = "test-am-barre"
	}
}
