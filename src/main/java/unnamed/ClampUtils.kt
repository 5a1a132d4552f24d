package unnamed

import java.util.Arrays
import java.util.Locale

/**
 * The v6 project model load (DataRepository.loadVersion6 = applyChartSettings). The library parts R8
 * merged into this class are in lib/ClampUtils.txt.
 */
abstract class ClampUtils {
    companion object {
        @JvmStatic
        fun applyChartSettings(state: ChartState, json: String, list: List<*>) {
            val targets = state.storage
            val format = ProjectJson.format
            for (action in list) {
                when (action) {
                    is NoteOnEvent -> {
                        val secondTarget = targets.secondary as ClipRepository
                        secondTarget.put(action.sequenceId, action.pattern)
                    }
                    is NoteOffEvent -> {
                        val firstTarget = targets.primary as ClipRepository
                        firstTarget.put(action.sequenceId, action.pattern)
                    }
                    is PitchEvent -> {
                        val firstTarget = targets.primary as ClipRepository
                        // Moves go to the same target as removals, offset by 500; layer actions of
                        // type 202 use the same offset below.
                        firstTarget.put(action.sequenceId + 500, action.pattern)
                    }
                    is ResetAction, is GroupAction -> {}
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
            }
            val groups = list.filterIsInstance<GroupAction>()
            val fromString = format.decodeFromString(ChartSettings.serializer(), json)
            // Missing settings fall back to 120 for the tempo, 4 for the clock fields and 0 for
            // the key.
            val i2 = fromString.tempo ?: 120
            state.tempo = i2
            val i4 = fromString.numerator ?: 4
            val i5 = fromString.denominator ?: 4
            val i6 = fromString.subdivision ?: 4
            val i7 = fromString.scaleKey ?: 0
            val i8 = fromString.scaleType ?: 0
            val clockState = ClockState(i4, i5, i6)
            state.clock = clockState
            val pair = KeySettings(i7, i8)
            state.keySettings = pair
            val tracks = state.trackManager.tracks
            val list4 = fromString.tracks
            val trackList = ArrayList<CombTrack>()
            var count = 0
            for (trackData in list4) {
                val number = count + 1
                val args = arrayOf(number)
                // Track labels are numbered from T01
                val index = String.format(Locale.US, "T%02d", *Arrays.copyOf(args, args.size))
                // A track without an id, or a type 1 or 4 note missing a field, throws a
                // NullPointerException and stops the whole load.
                val intValue = trackData.id!!
                val uiTrack = CombTrack(intValue, index)
                for (noteData in trackData.notes) {
                    val shortName = noteData.shortName
                    val fullName = noteData.fullName
                    val destName = noteData.destName
                    val destId = noteData.destId
                    // Only note types 1 and 4 are kept; any other type fails the assertion.
                    when (noteData.type!!) {
                        1 -> {
                            val note = TrackInfo(destId!!, destName!!, fullName!!, shortName!!)
                            uiTrack.notes.add(note)
                        }
                        4 -> {
                            val patternNote =
                                PatternNote(destId!!, noteData.channel!!, destName!!, fullName!!, shortName!!)
                            uiTrack.notes.add(patternNote)
                        }
                        else -> {
                            assert(false)
                        }
                    }
                }
                for (patternData in trackData.patterns) {
                    val pattern = CombPattern().also {
                        it.name = patternData.name ?: ""
                        it.active = patternData.isUsed ?: false
                    }
                    // A pattern without a group id uses -1. The layer actions of its group (the
                    // seq/X file) are in a format nothing here can read (ClampUtils.2.kt holds the
                    // branch that applied them): such a project is not loaded.
                    val groupId = patternData.complexPatId ?: -1
                    val group = groups.find { it.sequenceId == groupId }
                    if (group != null) {
                        throw UnsupportedOperationException("Unsupported project version: the complex patterns of version 6 files are not read")
                    }
                    pattern.refresh()
                    uiTrack.patterns.add(pattern)
                }
                trackList.add(uiTrack)
                count = number
            }
            // Tracks are replaced only after every track parsed, so a parse failure leaves the old
            // tracks, though the actions above are already applied.
            tracks.clear()
            tracks.addAll(trackList)
        }
    }
}
