/*
 * One class serves many roles, and its constructor byte kind picks the behaviour only where roles
 * clash. Kind 28 builds an AssetFileDescriptor model loader and any other kind an InputStream one.
 * Kind 12 trims long stack traces, while the other kinds collapse repeated frame cycles. Kinds 24
 * and 25 print key labels. The remaining methods act the same for every kind: they parse crash
 * settings from JSON, log profile install results, write GIF data, create a SHA-256 digest and
 * fetch an installation id and token; randomId is a static helper.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import org.json.JSONObject

/**
 * Shared implementation of several callback, factory and encoder interfaces.
 * [kind] selects the behaviour of the methods that differ between roles
 * (createModelLoader, filterStackTrace, toString).
 */
class PolymorphicHandler(
    val kind: Byte
) : sn2,
    SessionHook,
    StackTraceFilter,
    InstallCallback,
    GifEncoderHook,
    SettingsParser,
    ScrollListener,
    ProjectLoadListener,
    LoadPriority,
    g42 {

    /**
     * Both branches ask the factory for loaders that take a Uri; only the output type differs by
     * kind.
     */
    override fun createModelLoader(factory: CacheHolder): f42 = when (kind) {
        // AssetFileDescriptor loader.
        28.toByte() -> ModelLoaderWrapper(
            factory.getModelLoaders(Uri::class.java, AssetFileDescriptor::class.java), 0
        )
        // InputStream loader.
        else -> ModelLoaderWrapper(
            factory.getModelLoaders(Uri::class.java, InputStream::class.java), 0
        )
    }

    override fun onCompleted() {}

    override fun logInstallResult(resultCode: Int, serializable: Serializable?) {
        // Codes 1 to 8, 10 and 11 map to names; 9 and any other code give an empty message.
        val resultName =
            if (resultCode == 1) "RESULT_INSTALL_SUCCESS"
            else if (resultCode == 2) "RESULT_ALREADY_INSTALLED"
            else if (resultCode == 3) "RESULT_UNSUPPORTED_ART_VERSION"
            else if (resultCode == 4) "RESULT_NOT_WRITABLE"
            else if (resultCode == 5) "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            else if (resultCode == 6) "RESULT_BASELINE_PROFILE_NOT_FOUND"
            else if (resultCode == 7) "RESULT_IO_EXCEPTION"
            else if (resultCode == 8) "RESULT_PARSE_EXCEPTION"
            else if (resultCode == 10) "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            else if (resultCode == 11) "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else ""
        // Codes 6, 7 and 8 log at error level with serializable attached as the throwable; every
        // other code logs at debug level.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", resultName, serializable as Throwable?)
            return
        }
        Log.d("ProfileInstaller", resultName)
    }

    override fun onScrollLimit(first: Int, second: Int, third: Int, flag: Boolean) {}

    override fun onScrollProgress(totalItemCount: Int, firstVisibleItem: Int, y: Int, z: Int) {}

    override fun parseSettings(source: SettingsSource, settings: JSONObject): CrashSettings {
        val expiresAtMillis: Long
        settings.optInt("settings_version", 0)
        // Absent keys fall back to defaults: 3600 cache seconds, 10 uploads per minute, backoff
        // base 1.2 and 60-second steps.
        val cacheDuration = settings.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute =
            settings.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = settings.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds =
            settings.optInt("on_demand_backoff_step_duration_seconds", 60)
        // Without a session object the limit is read from an empty JSONObject, so it is always the
        // default 8.
        val sessionSettings = if (settings.has("session")) {
            SessionSettings(settings.getJSONObject("session").optInt("max_custom_exception_events", 8))
        } else {
            SessionSettings(JSONObject().optInt("max_custom_exception_events", 8))
        }
        // Unlike the other keys, features is required: org.json's getJSONObject throws
        // JSONException when it is missing, and that exception leaves this method.
        val featureFlags = settings.getJSONObject("features")
        val collectReports = featureFlags.optBoolean("collect_reports", true)
        val collectAnrs = featureFlags.optBoolean("collect_anrs", false)
        val collectBuildIds = featureFlags.optBoolean("collect_build_ids", false)
        val featureSettings = FeatureSettings(collectReports, collectAnrs, collectBuildIds)
        // expires_at is used as an absolute time; otherwise expiry is now plus the cache duration,
        // e.g. the default 3600 gives now + 3,600,000 ms.
        expiresAtMillis = if (settings.has("expires_at")) {
            settings.optLong("expires_at")
        } else {
            (cacheDuration * 1000L) + System.currentTimeMillis()
        }
        return CrashSettings(
            expiresAtMillis,
            sessionSettings,
            featureSettings,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds,
        )
    }

    override fun getDescription(): String? = null

    override fun filterStackTrace(stack: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // A trace over 1024 frames keeps its first and last 512, e.g. 2000 frames keep indices
        // 0–511 and 1488–1999; shorter traces come back as the same array.
        if (kind == KIND_FRAME_FILTER) {
            if (stack.size > 1024) {
                val window = stack.copyOf(1024)
                System.arraycopy(stack, 0, window, 0, 512)
                System.arraycopy(stack, stack.size - 512, window, 512, 512)
                return window
            }
            return stack
        }
        // Collapses repeated frame cycles, keeping at most ten copies of each run.
        val seen = HashMap<StackTraceElement?, Int>()
        val freq = arrayOfNulls<StackTraceElement>(stack.size)
        var dst = 0
        var lastFreq = 1
        var i = 0
        // seen maps each frame to the index where it last started. When a frame recurs at i, len =
        // i - start, and the block starting at i repeats the block starting at start if its next
        // len frames equal the earlier ones. Trace A B A B C: at i=2, A was seen at 0, so len is
        // 2; frames 2–3 match 0–1, that block is copied and i moves on, then C is copied normally.
        while (i < stack.size) {
            val elem = stack[i]
            val start = i
            var skip = false
            val prevRedundantStart = seen[elem]
            if (prevRedundantStart != null) {
                val redundantStart = prevRedundantStart
                val currentRedundantLen = i - redundantStart
                if (i + currentRedundantLen <= stack.size) {
                    var allEqual = true
                    for (j in 0 until currentRedundantLen) {
                        if (stack[redundantStart + j] != stack[i + j]) {
                            allEqual = false
                            break
                        }
                    }
                    if (allEqual) {
                        skip = true
                        // lastFreq counts copies of the run, including the first one the normal
                        // path wrote; once it reaches 10, matching blocks are skipped without
                        // being written, and only then does the output shrink.
                        if (lastFreq < 10) {
                            System.arraycopy(stack, i, freq, dst, currentRedundantLen)
                            dst += currentRedundantLen
                            lastFreq += 1
                        }
                        // Adding len - 1 lets the loop's i++ land just after the block; frames
                        // inside a skipped block do not update seen.
                        i += currentRedundantLen - 1
                    }
                }
            }
            // A frame that starts no repeat is copied and resets the run count, so a later cycle
            // counts from one again.
            if (!skip) {
                freq[dst++] = stack[i]
                lastFreq = 1
            }
            seen[elem] = start
            i++
        }
        // The input array itself is returned when nothing was dropped; otherwise a copy of the
        // first dst entries is returned.
        return if (dst < stack.size) {
            val trimmed = arrayOfNulls<StackTraceElement>(dst)
            System.arraycopy(freq, 0, trimmed, 0, dst)
            trimmed
        } else {
            stack
        }
    }

    override fun onEvent(time: Long, name: String) {}

    /**
     * Rethrows the given failure itself, not a wrapper.
     */
    override fun unwrap(failure: WrappedFailure): Nothing {
        throw failure
    }

    override fun createDigest(): Any? {
        return try {
            // A NoSuchAlgorithmException goes to Unreachable.fail; if that call returns, the
            // result is null.
            val instance: MessageDigest = MessageDigest.getInstance("SHA-256")
            DigestContainer(instance)
        } catch (e: NoSuchAlgorithmException) {
            Unreachable.fail(e)
            null
        }
    }

    override fun logCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun encodeGifToFile(data: Any, file: File, options: LoadOptions): Boolean {
        val drawable = (data as ResourceHandle).get() as AnimatedDrawable
        val frameLoader = drawable.state.loader as FrameLoader
        val gifState = frameLoader.decoder
        // A read-only view shares the decoder's bytes but has its own position, so writing it
        // leaves the decoder's buffer position unchanged.
        val buffer = gifState.data.asReadOnlyBuffer()
        return try {
            GifWriter.writeToFile(buffer, file)
            true
        } catch (e: IOException) {
            // Level 5 is Log.WARN; an IOException is logged only when that level is enabled for
            // the tag, and the method reports it as false instead of throwing.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Fetches an auth token and the installation id; each failure is logged
     * and leaves the corresponding value empty.
     */
    suspend fun fetchInstallationToken(provider: InstallationsProvider): InstallationInfo {
        // The two lookups run in turn and fail independently: a failed token still lets the id be
        // fetched. A failed or null value stays an empty string.
        var installationId = ""
        val authToken: String = try {
            (awaitTask((provider as InstallationsClient).fetchToken()) as TokenResult).token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }
        try {
            val id = awaitTask((provider as InstallationsClient).fetchId()) as String?
            if (id != null) {
                installationId = id
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        return InstallationInfo(installationId, authToken)
    }

    override fun priority(options: LoadOptions): Int = 1

    override fun toString(): String = when (kind) {
        // Kinds 24 and 25 print a key label with the hash in hex; the other kinds use the default
        // toString.
        24.toByte() -> "CreationExtras.Key@${hashCode().toString(16)}<${kl2.a(ExtrasOwner::class.java).c()}>"
        25.toByte() -> "CreationExtras.Key@${hashCode().toString(16)}<${kl2.a(Bundle::class.java).c()}>"
        else -> super.toString()
    }

    companion object {
        // Kind whose filterStackTrace keeps only the first and last 512 frames of long traces.
        private const val KIND_FRAME_FILTER: Byte = 12

        // 22-character URL-safe base64 (no padding) random ID.
        @JvmStatic
        fun randomId(): String {
            // The 16 UUID bytes go into a 17-byte buffer. The first byte is copied to the spare
            // last slot, and byte 0 keeps only its low four bits merged with a fixed high pattern.
            // The 17 encoded bytes give more than 22 characters; keeping the first 22 keeps 132
            // bits, so the low bits of the last byte are dropped.
            val uuid = UUID.randomUUID()
            val buffer = ByteBuffer.wrap(ByteArray(17))
            buffer.putLong(uuid.mostSignificantBits)
            buffer.putLong(uuid.leastSignificantBits)
            val bytes = buffer.array()
            val first = bytes[0]
            bytes[16] = bytes[0]
            bytes[0] = ((first.toInt() and 15) or 112).toByte()
            val encoded = Base64.encode(bytes, 11)
            return String(encoded, Charset.defaultCharset()).substring(0, 22)
        }
    }
}
