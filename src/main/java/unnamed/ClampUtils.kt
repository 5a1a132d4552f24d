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

abstract class ClampUtils : SdkConfigSource {

    abstract fun decodeString(offset: Int, bytes: ByteArray, length: Int): String

    abstract fun decodeInt(text: String, bytes: ByteArray, offset: Int, length: Int): Int

    abstract fun readLong(): Long

    open fun attachSet(state: vk6, set: Set<Any?>?) {
        // Sets the value only while it is still null, so the first set attached wins.
        wk6.A.compareAndSet(state, null, set)
    }

    open fun decrementCount(state: vk6): Int {
        return wk6.B.decrementAndGet(state)
    }

    companion object {
        @JvmField
        var mainThread: Thread? = null

        @JvmField
        @Volatile
        var mainHandler: Handler? = null

        const val ZERO = 0

        @JvmField
        val themeAttrs = intArrayOf(android.R.attr.theme, 2130970009)

        @JvmField
        val styleAttrs = intArrayOf(2130969542)

        @JvmField
        val flagHolder = FlagHolder(0.toByte())

        @JvmField
        val byteSpec = ByteSpec(23.toByte())

        @JvmField
        val lock = Any()

        @JvmStatic
        fun mainHandler(): Handler {
            // The volatile field is read once into a local on the fast path; the second read under
            // the lock makes two racing threads create only one Handler.
            var localRef = mainHandler
            if (localRef == null) {
                synchronized(lock) {
                    localRef = mainHandler
                    if (localRef == null) {
                        localRef = Handler(Looper.getMainLooper())
                        mainHandler = localRef
                    }
                }
            }
            return localRef!!
        }

        @JvmStatic
        fun createStore(format: gp1, text: String): ParsedSession {
            return ParsedSession(text, format.a)
        }

        @JvmStatic
        fun coerceDouble(value: Double, minimum: Double, maximum: Double): Double {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
            if (value < minimum) {
                return minimum
            }
            return if (value > maximum) maximum else value
        }

        @JvmStatic
        fun coerceFloat(value: Float, minimum: Float, maximum: Float): Float {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
            if (value < minimum) {
                return minimum
            }
            return if (value > maximum) maximum else value
        }

        @JvmStatic
        fun coerceInt(value: Int, minimum: Int, maximum: Int): Int {
            if (minimum > maximum) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum $minimum.")
            }
            if (value < minimum) {
                return minimum
            }
            return if (value > maximum) maximum else value
        }

        @JvmStatic
        fun coerceLong(value: Long): Long {
            // Clamps to ±(2^62 - 1), so Long.MAX_VALUE becomes 4611686018427387903.
            val lowerBound = -4611686018427387903L
            if (value < lowerBound) {
                return lowerBound
            }
            val upperBound = 4611686018427387903L
            return if (value > upperBound) upperBound else value
        }

        @JvmStatic
        suspend fun emitAllFrom(collector: fw0, channel: tf2, consume: Boolean) {
            // An s93 collector throws its stored error before the channel is touched, so the
            // channel is not cancelled in that case.
            if (collector is s93) {
                throw collector.s
            }
            var cause: Throwable? = null
            try {
                val iterator = tp(channel.v)
                while (iterator.b()) {
                    val element = iterator.s
                    // wp.p means the element was already taken or hasNext was not called;
                    // resetting it after each take forces b() before the next read.
                    if (element === wp.p) {
                        throw IllegalStateException("`hasNext()` has not been invoked")
                    }
                    iterator.s = wp.p
                    if (element === wp.l) {
                        throw iterator.u.m()
                    }
                    collector.emit(element)
                }
            } catch (e: Throwable) {
                cause = e
                throw e
            } finally {
                // Normal completion cancels the channel with null; a failure that is not a
                // CancellationException is wrapped so the channel still gets one, with the
                // original as its cause.
                if (consume) {
                    var cause2: CancellationException? = cause as? CancellationException
                    if (cause != null && cause2 == null) {
                        cause2 = CancellationException("Channel was consumed, consumer had failed")
                        cause2.initCause(cause)
                    }
                    channel.c(cause2)
                }
            }
        }

        @JvmStatic
        fun mergeContexts(context: k60, added: k60, flag: Boolean): k60 {
            val contextFlag = context.r(false, qz(2)) as Boolean
            val addedFlag = added.r(false, qz(2)) as Boolean
            if (!contextFlag && !addedFlag) {
                return context.s(added)
            }
            val folded = context.r(pm0.s, qz(3)) as k60
            val other = if (addedFlag) added.r(pm0.s, qz(4)) else added as Any
            return folded.s(other as k60)
        }

        @JvmStatic
        fun toWrapperClass(reference: ov): Class<*> {
            val type: Class<*> = reference.a
            if (type.isPrimitive) {
                // Non-primitive classes are returned unchanged; void maps to Void.
                when (type.name) {
                    "int" -> return Int::class.javaObjectType
                    "float" -> return Float::class.javaObjectType
                    "long" -> return Long::class.javaObjectType
                    "double" -> return Double::class.javaObjectType
                    "char" -> return Char::class.javaObjectType
                    "byte" -> return Byte::class.javaObjectType
                    "boolean" -> return Boolean::class.javaObjectType
                    "void" -> return Void::class.java
                    "short" -> return Short::class.javaObjectType
                }
            }
            return type
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        fun getParcelableCompat(bundle: Bundle, key: String, type: Class<out Any>): Any? {
            // Below API 34 the untyped getter is used, and a value of the wrong type or a missing
            // key yields null instead of a ClassCastException.
            if (Build.VERSION.SDK_INT >= 34) {
                return x1.c(bundle, key, type)
            }
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (type.isInstance(parcelable)) parcelable else null
        }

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

        @JvmStatic
        fun withDefaultDispatcher(scope: u60, context: k60): k60 {
            val merged = mergeContexts(scope.p(), context, true)
            val dispatcher = bi0.a
            return if (merged !== dispatcher) {
                // The default dispatcher is added only when the merged context has no ii1.w
                // element.
                if (merged.u(ii1.w) == null) merged.s(dispatcher) else merged
            } else merged
        }

        @JvmStatic
        fun makeProgression(range: rn1, step: Int): pn1 {
            val positive = step > 0
            if (!positive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val start = range.s
            val end = range.t
            val rangeStep = range.u
            // The step keeps the range's direction: a range with step -1 and step 3 gives -3.
            val newStep = if (rangeStep > 0) step else -step
            return pn1(start, end, newStep)
        }

        @JvmStatic
        fun rangeUntil(start: Int, end: Int): rn1 {
            // The end is exclusive, so end - 1 would overflow to Int.MAX_VALUE here; rn1.v is
            // returned instead. Otherwise rangeUntil(2, 5) gives rn1(2, 4, 1).
            if (end <= Integer.MIN_VALUE) {
                return rn1.v
            }
            return rn1(start, end - 1, 1)
        }

        @JvmStatic
        fun resumeIfWaiting(continuation: c50, context: k60, value: Any?): mf3? {
            var waiting: mf3? = null
            if (continuation is w60 && context.u(kp2.u) != null) {
                var frame: w60? = continuation
                // Walks caller frames until an xh0 or the end of the chain; only the first mf3
                // found is resumed and returned.
                while (frame !is xh0) {
                    frame = frame?.callerFrame
                    if (frame == null) break
                    if (frame is mf3) {
                        waiting = frame
                        break
                    }
                }
                waiting?.c0(context, value)
            }
            return waiting
        }

        @JvmStatic
        fun resolveThemeContext(defStyleAttr: Int, defStyleRes: Int, context: Context, set: AttributeSet?, attrs: IntArray): Context {
            val context1: Context
            val themeIds = IntArray(1)
            val typedArray = context.obtainStyledAttributes(set, styleAttrs, defStyleAttr, defStyleRes)
            themeIds[ZERO] = typedArray.getResourceId(ZERO, ZERO)
            typedArray.recycle()
            val themeId = themeIds[ZERO]
            // No wrapper is made when the style has no theme or the context already carries that
            // theme.
            val alreadyThemed = context is b50 && context.a == themeId
            if (themeId != 0 && !alreadyThemed) {
                val wrapper = b50(context, themeId)
                val length = attrs.size
                val intArray = IntArray(length)
                if (attrs.isNotEmpty()) {
                    val overlayArray = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
                    for (index in attrs.indices) {
                        intArray[index] = overlayArray.getResourceId(index, ZERO)
                    }
                    overlayArray.recycle()
                }
                // Overlays are applied in attrs order and zero ids are skipped; android:theme, or
                // the second attribute when it is unset, is applied last and wins over them.
                for (index in 0 until length) {
                    val overlayId = intArray[index]
                    if (overlayId != 0) {
                        wrapper.theme.applyStyle(overlayId, true)
                    }
                }
                val themeArray = context.obtainStyledAttributes(set, themeAttrs)
                val resourceId = themeArray.getResourceId(ZERO, ZERO)
                val resourceId1 = themeArray.getResourceId(1, ZERO)
                themeArray.recycle()
                val styleId = if (resourceId == 0) resourceId1 else resourceId
                if (styleId != 0) {
                    wrapper.theme.applyStyle(styleId, true)
                }
                context1 = wrapper
            } else {
                context1 = context
            }
            return context1
        }

        @JvmStatic
        fun resolveThemeContext(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
            // An empty attrs array skips the overlay step.
            return resolveThemeContext(defStyleAttr, defStyleRes, context, set, IntArray(ZERO))
        }

        @JvmStatic
        fun describeViewState(view: View): String? {
            // Attachment is checked before visibility; null means attached, VISIBLE and not fully
            // transparent.
            if (!view.isAttachedToWindow) {
                return "notAttached"
            }
            when (view.visibility) {
                View.GONE -> return "viewGone"
                View.INVISIBLE -> return "viewInvisible"
                View.VISIBLE -> {
                    if (view.alpha != 0f) {
                        return null
                    }
                    return "viewAlphaZero"
                }
                else -> {
                    return "viewNotVisible"
                }
            }
        }

        @JvmStatic
        fun escapeBytes(bs: ByteArray): String {
            val byteString = StringBuilder(bs.size)
            for (value in bs) {
                val u0: Int = value.toUByte().toInt()
                when (u0) {
                    7 -> byteString.append("\\a")
                    8 -> byteString.append("\\b")
                    12 -> byteString.append("\\f")
                    10 -> byteString.append("\\n")
                    13 -> byteString.append("\\r")
                    9 -> byteString.append("\\t")
                    11 -> byteString.append("\\v")
                    39 -> byteString.append("\\'")
                    34 -> byteString.append("\\\"")
                    92 -> byteString.append("\\\\")
                    else -> {
                        // Printable ASCII (space through '~') is copied as is; every other byte
                        // falls through to the octal form.
                        if (u0 in 32..126) {
                            byteString.append(u0.toChar())
                        } else {
                            // Octal escape of the byte
                            byteString.append('\\')
                            // Three octal digits, high to low; bytes are read unsigned first, so
                            // 0xFF (255) becomes \377: (255 ushr 6) and 3 = 3, (255 ushr 3) and 7
                            // = 7, 255 and 7 = 7, each plus 48 ('0').
                            byteString.append(((u0 ushr 6 and 3) + 48).toChar())
                            byteString.append(((u0 ushr 3 and 7) + 48).toChar())
                            byteString.append(((u0 and 7) + 48).toChar())
                        }
                    }
                }
            }
            return byteString.toString()
        }

        @JvmStatic
        fun isMainThread(thread: Thread): Boolean {
            // Lazily cached without a lock; a race only writes the main looper's thread twice.
            val cached = mainThread
            var mainThread: Thread? = cached
            if (cached == null) {
                mainThread = Looper.getMainLooper().thread
                Companion.mainThread = mainThread
            }
            return thread === mainThread
        }
    }
}
