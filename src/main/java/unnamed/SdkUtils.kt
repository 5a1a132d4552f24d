package unnamed

import android.content.Context
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

abstract class SdkUtils : ComposeTarget {
    companion object {
        @Volatile
        var overridesCache: ConfigOptional? = null
        const val INITIAL_VALUE: Int = 0
        val SDK_CORE_LOADER_SPEC: LoaderSpec = LoaderSpec("gads:sdk_core_location", 4, "https://googleads.g.doubleclick.net/mads/static/mad/sdk/native/sdk-core-v40-loader.html")
        val DEFAULT_BYTE_SPEC: TaggedByteA = TaggedByteA(28.toByte())
        fun ensureScope(owner: Owner): ScopeWrapper {
            // Adds a job when the context has none so the scope can be cancelled later.
            return ScopeWrapper(if(owner.get(JobKey.KEY) == null) owner.plus(EmptyJobContext(null)) else owner)
        }

        fun cancelScope(scope: CoroutineScope, cause: CancellationException) {
            val job: Job2? = scope.coroutineContext.get(JobKey.KEY) as Job2?
            if(job != null) {
                job.cancel(cause)
            } else {
                ComponentDispatcher.throwIllegalStateWithValue(scope, "Scope cannot be cancelled because it does not have a job: ")
            }
        }

        fun copyStream(inStream: InputStream, outStream: OutputStream) {
            val buffer = ByteArray(8192)
            var bytesRead = inStream.read(buffer)
            // A blocking read of a non-empty buffer returns -1 at end of stream, never 0; the
            // streams are left open for the caller.
            while(bytesRead >= 0) {
                outStream.write(buffer, 0, bytesRead)
                bytesRead = inStream.read(buffer)
            }
        }

        suspend fun <R>runInContext(block: suspend ()->R): R = suspendCoroutineUninterceptedOrReturn { continuation ->
            val wrapper = ContextWrapper(continuation, continuation.context)
            // The block starts on the current thread without dispatching and may return its result
            // directly.
            StringUtils.startUndispatchedOrReturn(wrapper, wrapper, block)
        }

        fun normalizeKey(key: String): String {
            // Root locale keeps lowercasing independent of the device language.
            return StringHelper.substringAfterLast(key, '.', "").lowercase(Locale.ROOT)
        }

        suspend fun collectFirstOrNull(flow: Flow): Any? {
            val holder = ResultHolder2()
            // The sentinel lets a genuine null element be told apart from an empty flow.
            holder.value = NULL_SENTINEL
            val collector = CollectCollector(holder, 0.toByte())
            try {
                flow.collect(collector)
            }
            catch(stopCollectionException: StopCollectionException) {
                // The collector stops the flow by throwing; only its own exception is swallowed,
                // so an exception meant for an outer collector still propagates.
                if(stopCollectionException.owner != collector) {
                    throw stopCollectionException
                }
            }

            val state = holder.value
            // An empty flow leaves the sentinel in place and ends in the no-element error.
            if(state != NULL_SENTINEL) return state
            Logger2.throwNoSuchElement("Expected at least one element")
            return null
        }

        suspend fun collectLastOrNull(flow: Flow): Any? {
            val holder = ResultHolder2()
            val collector = CollectCollector(holder, 1.toByte())
            try {
                flow.collect(collector)
            }
            catch(stopCollectionException: StopCollectionException) {
                if(stopCollectionException.owner != collector) {
                    throw stopCollectionException
                }
            }

            // An empty flow returns whatever the holder starts with.
            return holder.value
        }

        val NULL_SENTINEL = ResumeTokenKey("NULL", 5.toByte())

        fun setClipRect(startX: Float, startY: Float, endX: Float, endY: Float, gestureContext: ChartLayout, scene: Float, editor: PianoRollEditor) {
            val points = floatArrayOf(startX, startY).also { gestureContext.mapPointsToChart(it, it.size) }
            val mappedStartY = points[0]
            val pointY = points[1]
            // The end point is pushed 12 scene units further from the start so the selection
            // reaches past the pointer.
            val targetX = if(endX < mappedStartY) endX - scene * 12f else endX + scene * 12f
            val targetY = if(endY < pointY) endY - scene * 12f else endY + scene * 12f
            // sort() swaps edges so left <= right and top <= bottom whatever the drag direction.
            val sortedRect = RectF(mappedStartY, pointY, targetX, targetY).also { it.sort() }
            val rectangle = RectUtils.notesInRect(editor.editContext, sortedRect, gestureContext, editor.gridMetrics.scale)
            editor.selectionState.setSelection(rectangle)
            editor.hoverRect = sortedRect
            editor.hasHover = false
            editor.invalidateView()
        }

        fun resetClip(context: GestureContext, editor: PianoRollEditor) {
            editor.hoverRect = null
            editor.hasHover = (editor.selectionState.current is NotesRect)
            editor.invalidateView()
            val values = editor.envelopeValues
            if(values != null) {
                val startX = values[0]
                val noteStart = editor.editContext.noteStart
                val endX = values[2]
                // Note rows are flipped: with noteRange 88, noteStart 21, values[1] = 60 and
                // values[3] = 64 this is 49, and the top edge becomes 49 - 4 - 1 = 44.
                val totalNotesVisible = editor.editContext.noteRange - (values[1] - noteStart)
                editor.queueRectSelect(floatArrayOf(startX.toFloat(), (totalNotesVisible - (values[3] - values[1]) - 1).toFloat(), endX.toFloat(), totalNotesVisible.toFloat()).also { context.sceneTransformation.mapPointsToChart(it, it.size) })
            }
        }


        @Throws(IOException::class)
        fun readAllBytes(stream: FileInputStream): ByteArray {
            // available() is only an estimate, so it sets the starting capacity, never below 8192.
            val out = ByteArrayOutputStream(Math.max(8192, stream.available()))
            copyStream(stream, out)
            return out.toByteArray()
        }

        fun wrapExecutor(executor: Executor, callback: ExecutorFilter): Executor {
            // A direct executor is returned as is, without the forwarding wrapper.
            if(executor === DirectExecutor.INSTANCE) return executor
            return ForwardingExecutor(executor, callback, 0.toByte())
        }

        // Returns the index of target1 + 1 in the keys, or the insertion point when it is absent.
        fun binarySearchIndex(xs: IndexedArray, target1: Int): Int {
            var lo = 0
            var hi = xs.values.size - 1
            val target = target1 + 1
            while(lo <= hi) {
                // The unsigned shift keeps the midpoint right even when lo + hi overflows Int.
                val mid = (lo + hi) ushr 1
                val midVal = xs.keys[mid]
                if(midVal < target) {
                    lo = mid + 1
                } else {
                    if(midVal <= target) return mid
                    hi = mid - 1
                }
            }
            // Not found, so lo is the insertion point: with keys [2, 5, 9] and target1 = 5 the
            // search looks for 6 and returns 2.
            return lo
        }

        fun mapPointsBetweenRects(sourceRect: FloatArray, targetRect: FloatArray, pointCoords: FloatArray, coordCount: Int) {
            // Coordinates come in x, y pairs, so coordCount should be even.
            for(idx in 0 until coordCount step 2) {
                val sourceLeft = sourceRect[0]
                val sourceRight = sourceRect[2]
                val sourceTop = targetRect[0]
                // x is scaled by target width over source width and offset by the target left:
                // source width 100, target left 10 and right 210 map x = 50 to 110.
                pointCoords[idx] = sourceTop + (targetRect[2] - sourceTop) * (pointCoords[idx] / (sourceRight - sourceLeft))
                val sourceBottom = sourceRect[3]
                val sourceTopY = sourceRect[1]
                val targetBottom = targetRect[1]
                pointCoords[idx + 1] = targetBottom + (targetRect[3] - targetBottom) * (pointCoords[idx + 1] / (sourceBottom - sourceTopY))
            }
        }

        fun mixHash(value: Int): Int {
            // Multiplies, rotates left by 15 bits, then multiplies again; the Long product cut
            // back with toInt() keeps the low 32 bits, the same as wrapping Int multiplication.
            return 461845907.toInt() * java.lang.Integer.rotateLeft((value * -862048943L).toInt(), 15)
        }

        fun loadHermeticOverrides(context: Context): ConfigOptional {
            val overrides = overridesCache
            if(overrides == null) {
                synchronized(SdkUtils::class.java) {
                    // Checked again under the lock so only one thread parses the file;
                    // overridesCache must stay @Volatile for the unlocked read above.
                    overridesCache?.let { return it }
                    var result: ConfigOptional? = null

                    val buildType = Build.TYPE
                    val buildTags = Build.TAGS
                    val fingerprint = BuildProps.current

                    // Only eng or userdebug builds signed with dev or test keys read the overrides
                    // file; every other build caches the no-op overrides.
                    if((buildType == "eng" || buildType == "userdebug") && (buildTags.contains("dev-keys") || buildTags.contains("test-keys"))) {
                        @Suppress("name_shadowing")
                        val context = if(!context.isDeviceProtectedStorage) context.createDeviceProtectedStorageContext() else context
                        // The old policy is captured before both reads and writes are relaxed, so
                        // restoring it in the finally block undoes both.
                        val oldPolicy = StrictMode.allowThreadDiskReads()

                        try {
                            StrictMode.allowThreadDiskWrites()
                            val folder = try {
                                // getDir can throw when there is no data directory; that is logged
                                // and treated as no file.
                                File(context.getDir("phenotype_hermetic", Context.MODE_PRIVATE), "overrides.txt")
                            }
                            catch(e: RuntimeException) {
                                Log.e("HermeticFileOverrides", "no data dir", e)
                                null
                            }

                            val folderOptional: ConfigOptional = if(folder != null && folder.exists()) FileOverrides(folder) else NoOpOverrides.INSTANCE
                            if(folderOptional.isPresent()) {
                                val folderObj = folderOptional.get() as File
                                val parsedOverride = FileOverrides(BufferedReader(InputStreamReader(FileInputStream(folderObj))).use { reader ->
                                    val mapOverrides = OverridesMap(0)
                                    val tagMap = HashMap<String, String>()

                                    while(true) {
                                        val line = reader.readLine()
                                        if(line == null) {
                                            Log.w("HermeticFileOverrides", "Parsed ${folderObj.toString()} for Android package ${context.packageName}")
                                            return@use OverridesWrapper(mapOverrides)
                                        }
                                        // With limit 3 any further spaces stay in the value; lines
                                        // with fewer than three fields are logged and skipped.
                                        val parts = line.split(" ", limit = 3)
                                        if(parts.size == 3) {
                                            val pkgOverride = parts[0].toString()
                                            val tagKey = Uri.decode(parts[1].toString())
                                            // Decoded values are cached by raw text so repeated
                                            // values share one string instance.
                                            var tagValue = tagMap[parts[2]]
                                            if(tagValue == null) {
                                                val rawValue = parts[2].toString()
                                                tagValue = Uri.decode(rawValue)
                                                // Caches only short values, or values whose decoding
                                                // returned the raw string itself, which costs no
                                                // extra copy.
                                                if(tagValue.length < 1024 || tagValue === rawValue) {
                                                    tagMap[rawValue] = tagValue
                                                }
                                            }

                                            // Overrides are nested by the first field, then keyed
                                            // by the decoded second field.
                                            var tagMapOverrides = mapOverrides.get(pkgOverride) as OverridesMap?
                                            if(tagMapOverrides == null) {
                                                tagMapOverrides = OverridesMap(0)
                                                mapOverrides.put(pkgOverride, tagMapOverrides)
                                            }

                                            tagMapOverrides.put(tagKey, tagValue)
                                        }
                                        else {
                                            Log.e("HermeticFileOverrides", "Invalid: $line")
                                        }
                                    }

                                })
                                result = parsedOverride
                            }
                            else {
                                result = NoOpOverrides.INSTANCE
                            }
                        }
                        catch(e: IOException) {
                            // An IOException leaves overridesCache unset, so the next call tries
                            // to read the file again.
                            throw RuntimeException(e)
                        }
                        finally {
                            StrictMode.setThreadPolicy(oldPolicy)
                        }
                    }
                    else {
                        result = NoOpOverrides.INSTANCE
                    }

                    overridesCache = result
                }

                return overridesCache!!
            }

            return overrides
        }

        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false

            while(true) {
                val result: Any?
                try {
                    result = future.get()
                }
                catch(e: InterruptedException) {
                    // Waiting continues after an interrupt; the interrupt flag is set again before
                    // returning or throwing so the caller still sees it.
                    interrupted = true
                    continue
                }
                catch(e: Throwable) {
                    if(interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }

                if(interrupted) {
                    Thread.currentThread().interrupt()
                }

                return result
            }
        }

        fun isSupportedAbi(abi: AbiType): Boolean {
            // Depends on the declaration order of AbiType; reordering the enum changes which
            // values count as supported.
            when(abi.ordinal) {
                1, 2, 3, 4, 5 -> return true
                else -> return false
            }
        }

        fun detectAbi(context: Context, reporter: CrashReporter?): AbiType {
            val lib = File(File(context.applicationInfo.dataDir), "lib")
            var abi1 = if(!lib.exists()) {
                reporter?.logMessage(5017, "No lib/")
                AbiType.UNKNOWN
            }
            else {
                // Flag 2 is Pattern.CASE_INSENSITIVE, so ".SO" files also match.
                val filter = LibFileFilter(".*\\.so$".toPattern(2))
                val files = lib.listFiles(filter)
                if(files != null && files.size != 0) {
                    try {
                        FileInputStream(files[0]).use { fis ->
                            val elf = ByteArray(20)
                            // The first 20 ELF header bytes cover the data-encoding byte (5) and
                            // the machine field (18-19); a shorter read is reported as
                            // unsupported.
                            if(fis.read(elf) != 20) return@use AbiType.UNSUPPORTED
                            // Byte 5 equal to 2 marks a big-endian ELF, which is not handled.
                            when(elf[5]) {
                                2.toByte() -> {
                                    logElfDebugInfo(elf, null, reporter)
                                    AbiType.UNSUPPORTED
                                }
                                else -> {
                                    // The machine field is little-endian; swapping the bytes lets
                                    // ByteBuffer's default big-endian read give the right value.
                                    val eMachine = byteArrayOf(0, 0).apply {
                                        this[0] = elf[19]
                                        this[1] = elf[18]
                                    }
                                    when(ByteBuffer.wrap(eMachine).short) {
                                        3.toShort() -> AbiType.X86
                                        40.toShort() -> AbiType.ARM7
                                        62.toShort() -> AbiType.X86_64
                                        183.toShort() -> AbiType.ARM64
                                        243.toShort() -> AbiType.RISCV64
                                        else -> {
                                            logElfDebugInfo(elf, null, reporter)
                                            AbiType.UNSUPPORTED
                                        }
                                    }
                                }
                            }

                        }
                    }
                    catch(e: IOException) {
                        logElfDebugInfo(null, e.toString(), reporter)
                        AbiType.UNSUPPORTED
                    }
                }
                else {
                    reporter?.logMessage(5017, "No .so")
                    AbiType.UNKNOWN
                }
            }

            // Only a missing lib/ or no .so file falls back to the device architecture; an ELF
            // that was read but unsupported stays unsupported.
            if(abi1 == AbiType.UNKNOWN) {
                val devArch = HashSet(listOf("i686", "armv71"))
                var arch = System.getProperty("os.arch")
                // Any os.arch other than i686 or armv71 is replaced by the first entry of
                // SUPPORTED_ABIS, read by reflection, else by CPU_ABI or CPU_ABI2.
                if(TextUtils.isEmpty(arch) || !devArch.contains(arch)) {
                    var abis: Array<String>? = null
                    try {
                        abis = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
                    }
                    catch(e2: NoSuchFieldException) {
                        reporter?.logException(2024, 0, e2)
                    }
                    catch(e3: IllegalAccessException) {
                        reporter?.logException(2024, 0, e3)
                    }

                    arch = if(abis == null || abis.size <= 0) {
                        if(Build.CPU_ABI != null) Build.CPU_ABI else Build.CPU_ABI2
                    }
                    else {
                        abis[0]
                    }
                }

                @Suppress("name_shadowing")
                abi1 = if(TextUtils.isEmpty(arch)) {
                    logElfDebugInfo(null, "Empty dev arch", reporter)
                    AbiType.UNSUPPORTED
                }
                else if(arch.equals("i686", true)) {
                    AbiType.X86
                }
                else if(arch.equals("x86", true)) {
                    AbiType.X86
                }
                else if(arch.equals("x86_64", true)) {
                    AbiType.X86_64
                }
                else if(arch.equals("arm64-v8a", true)) {
                    AbiType.ARM64
                }
                else if(!arch.equals("armeabi-v7a", true) && !arch.equals("armv71", true)) {
                    if(arch.equals("riscv64", true)) {
                        AbiType.RISCV64
                    }
                    else {
                        logElfDebugInfo(null, arch, reporter)
                        AbiType.UNSUPPORTED
                    }
                }
                else {
                    AbiType.ARM7
                }
            }

            reporter?.logMessage(5018, abi1.name)
            return abi1
        }

        fun logElfDebugInfo(elf: ByteArray?, dbg: String?, reporter: CrashReporter?) {
            if(reporter == null) return

            val header = StringBuilder()
            header.append("os.arch:").append(System.getProperty("os.arch")).append(";")

            try {
                val abis = Build::class.java.getField("SUPPORTED_ABIS").get(null) as Array<String>?
                if(abis != null) {
                    header.append("supported_abis:").append(java.util.Arrays.toString(abis)).append(";")
                }
            }
            catch(ignored: NoSuchFieldException) {
            }
            catch(ignored: IllegalAccessException) {
            }

            header.append("CPU_ABI:").append(Build.CPU_ABI).append(";CPU_ABI2:").append(Build.CPU_ABI2).append(";")
            if(elf != null) {
                header.append("ELF:").append(Arrays.toString(elf)).append(";")
            }

            if(dbg != null) {
                header.append("dbg:").append(dbg).append(";")
            }

            reporter.logMessage(4007, header.toString())
        }

        /**
         * As a signed byte, -65 is 0xBF, and UTF-8 continuation bytes 0x80..0xBF are -128..-65, so
         * this is false only for continuation bytes and true for ASCII and lead bytes.
         */
        fun isUtf8LeadByte(b: Byte): Boolean = b > -65
    }

    // Delivers the failure callback on the main thread.
    fun notifyFailureAsync(reason: Int) {
        Handler(Looper.getMainLooper()).post(CallbackRunnable(this, reason, 0.toByte()))
    }

    open fun onFailure(reason: Int) {}

    abstract fun onLoaded(typeface: Typeface)
}
