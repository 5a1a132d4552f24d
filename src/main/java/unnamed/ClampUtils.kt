package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * The v6 project model load (DataRepository.loadVersion6 = applyChartSettings). The library parts R8
 * merged into this class are in lib/ClampUtils.txt.
 */
abstract class ClampUtils {
    companion object {
        @JvmStatic
        fun applyChartSettings(state: ChartState, json: String, list: ArrayList<Any>) {
            val targets = state.t
            val format = i96.a(x3(27))
            for (action in list) {
                when (action) {
                    is AddAction -> {
                        val secondTarget = targets.u
                        secondTarget.a(action.a, action.b)
                    }
                    is RemoveAction -> {
                        val firstTarget = targets.t
                        firstTarget.a(action.a, action.b)
                    }
                    is MoveAction -> {
                        val firstTarget = targets.t
                        // Moves go to the same target as removals, offset by 500; layer actions of
                        // type 202 use the same offset below.
                        firstTarget.a(action.a + 500, action.b)
                    }
                    is ResetAction, is GroupAction -> {}
                    else -> {
                        Unreachable.c()
                        return
                    }
                }
            }
            val groups = list.filterIsInstance<GroupAction>()
            val fromString = format.a(ChartSettings.Companion.serializer(), json) as ChartSettings
            // Missing settings fall back to 120 for both z and A, 4 for the clock fields and 0 for
            // the pair.
            val i2 = fromString.b ?: 120
            state.z = i2
            state.A = i2
            val i4 = fromString.c ?: 4
            val i5 = fromString.d ?: 4
            val i6 = fromString.e ?: 4
            val i7 = fromString.f ?: 0
            val i8 = fromString.g ?: 0
            val clockState = ClockState(i4, i5, i6)
            state.w = clockState
            val pair = IntPair(i7, i8, 5.toByte())
            state.x = pair
            val tracks = state.s.s
            val list4 = fromString.i
            val trackList = ArrayList<CombTrack>()
            var count = 0
            for (trackData in list4) {
                val number = count + 1
                val args = arrayOf(number)
                // Track labels are numbered from T01
                val index = String.format(Locale.US, "T%02d", *Arrays.copyOf(args, args.size))
                // A track without an id, or a type 1 or 4 note missing a field, throws a
                // NullPointerException and stops the whole load.
                val intValue = trackData.a!!
                val uiTrack = CombTrack(intValue, index)
                for (noteData in trackData.b) {
                    val vol = noteData.g
                    val vel = noteData.f
                    val pit = noteData.e
                    val tck = noteData.c
                    // Only note types 1 and 4 are kept; any other type goes to uj7.a(false).
                    when (noteData.a!!) {
                        1 -> {
                            val note = DataFormatRecord(tck!!, pit!!, vel!!, vol!!)
                            uiTrack.h.add(note)
                        }
                        4 -> {
                            val patternNote =
                                PatternNote(tck!!, noteData.d!!, pit!!, vel!!, vol!!)
                            uiTrack.h.add(patternNote)
                        }
                        else -> {
                            uj7.a(false)
                        }
                    }
                }
                for (patternData in trackData.c) {
                    val pattern = CombPattern().also {
                        it.a = patternData.b ?: ""
                        it.b = patternData.a ?: false
                    }
                    // A pattern without a group id uses -1; only the first action of type 201 or
                    // 202 in its group sets the layer, and type 207 actions replace its entries.
                    val groupId = patternData.c ?: -1
                    val group = groups.find { it.a == groupId }
                    val actions = group?.b?.b
                    val layerAction =
                        actions?.find { it.c == 202 || it.c == 201 }
                    if (actions != null && layerAction != null) {
                        var n = layerAction.d
                        if (layerAction.c == 202) {
                            n += 500
                        }
                        pattern.d(layerAction.b, n)
                        val layerActions = actions.filter { it.c == 207 }
                        val params = ArrayList(layerActions.map { LayerParam(it.b, it.e, it.d) })
                        val entries = pattern.e
                        entries.clear()
                        entries.addAll(params)
                    }
                    pattern.h()
                    uiTrack.g.add(pattern)
                }
                trackList.add(uiTrack)
                count = number
            }
            // Tracks are replaced only after every track parsed, so a parse failure leaves the old
            // tracks, though the actions above are already applied.
            tracks.clear()
            tracks.addAll(trackList)
            for (element in fromString.h) {
                val first = element.toInt()
                state.y.u.add(first)
            }
        }
    }
}
