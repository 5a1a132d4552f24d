package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import java.io.EOFException
import java.io.FileOutputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.channels.FileLock
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException

/**
 * The kind byte selects behaviour; toString gives a special form only for kind 24.
 */
class NotificationHelper(val kind: Byte) : ResourceConverter, InstanceFactory, CanvasPainter, ValueProvider,
        CacheKeyWriter, IndexedValueSink, StateCallback, LoaderFactory {

    /**
     * Both arguments are ignored; only the kind is set, to 8.
     */
    constructor(op: DispatchHolder, flag: DispatchFlag) : this(8.toByte())

    // Reads the notification fields; the values are not kept.
    constructor(op: DispatchHolder) : this(21.toByte()) {
        op.getStringValue("gcm.n.title")
        op.getLocKey("gcm.n.title")
        op.getLocArgs("gcm.n.title")?.map {
            it.toString()
        }?.toTypedArray<String>()
        op.getStringValue("gcm.n.body")
        op.getLocKey("gcm.n.body")
        op.getLocArgs("gcm.n.body")?.map {
            it.toString()
        }?.toTypedArray<String>()
        op.getStringValue("gcm.n.icon")
        // The "gcm.n.sound" key is read only when "gcm.n.sound2" is null or empty.
        if (TextUtils.isEmpty(op.getStringValue("gcm.n.sound2"))) {
            op.getStringValue("gcm.n.sound")
        }
        op.getStringValue("gcm.n.tag")
        op.getStringValue("gcm.n.color")
        op.getStringValue("gcm.n.click_action")
        op.getStringValue("gcm.n.android_channel_id")
        // "gcm.n.link_android" takes precedence; "gcm.n.link" is the fallback when it is null or
        // empty, and the result is parsed only if non-empty.
        var link: String? = op.getStringValue("gcm.n.link_android")
        if (TextUtils.isEmpty(link)) {
            link = op.getStringValue("gcm.n.link")
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link)
        }
        op.getStringValue("gcm.n.image")
        op.getStringValue("gcm.n.ticker")
        op.getIntValue("gcm.n.notification_priority")
        op.getIntValue("gcm.n.visibility")
        op.getIntValue("gcm.n.notification_count")
        op.getBooleanValue("gcm.n.sticky")
        op.getBooleanValue("gcm.n.local_only")
        op.getBooleanValue("gcm.n.default_sound")
        op.getBooleanValue("gcm.n.default_vibrate_timings")
        op.getBooleanValue("gcm.n.default_light_settings")
        op.getVibrateTimings()
        op.getLightSettings()
        op.getEventTime()
    }

    override fun buildLoader(registry: LoaderRegistry): DataLoader {
        return UriDataLoader(registry.build(Uri::class.java, ParcelFileDescriptor::class.java), 0.toByte())
    }

    override fun putValue(index: Int, value: Serializable?) {
    }
    override fun draw(
        canvas: Canvas?,
        paint: Paint?,
        x: Int, y: Int
    ) {
    }
    override fun getCount(): Int {
        return 0
    }
    override fun updateDiskCacheKey(
        keyBytes: ByteArray?,
        value: Any?,
        messageDigest: MessageDigest?
    ) {
    }
    override fun onStateChanged(state: Int) {
    }
    override fun setListener(listener: StateListener?) {
    }

    // Delay and maximum delay in milliseconds for each priority.
    override fun get(): Any? {
        val clock = InstrumentResolver(11.toByte())
        val configs = HashMap<Priority, PriorityConfig>()
        val noFlags: Set<SchedulerFlag>? = Collections.emptySet()
        if (noFlags == null) {
            Errors.nullPointer("Null flags")
            return null
        }
        // DEFAULT waits 30 s (30000 ms) with a 24 h cap (86400000 ms); HIGHEST waits 1 s with the
        // same cap.
        configs[Priority.DEFAULT] = PriorityConfig(30000L, 86400000L, noFlags)
        configs[Priority.HIGHEST] = PriorityConfig(1000L, 86400000L, noFlags)
        val idleFlags: Set<SchedulerFlag>? = Collections.unmodifiableSet(
            HashSet<SchedulerFlag>(
                Arrays.asList(
                    SchedulerFlag.DEVICE_IDLE
                )
            )
        )
        if (idleFlags == null) {
            Errors.nullPointer("Null flags")
            return null
        }
        // VERY_LOW waits the full 24 h and also requires the DEVICE_IDLE flag.
        configs[Priority.VERY_LOW] = PriorityConfig(86400000L, 86400000L, idleFlags)
        // Succeeds only if every Priority value has an entry; otherwise it reports an illegal
        // state and returns null.
        if (configs.keys.size >= Priority.values().size) {
            return SchedulerConfig(clock, configs)
        }
        Errors.illegalState("Not all priorities have been configured")
        return null
    }

    override fun create(): Any {
        return InstanceHolder()
    }

    override fun release() {

    }

    override fun transcode(
        tt: DataResource,
        vg: LoadOptions
    ): DataResource {
        val proto = tt.get() as AnimatedDrawable
        val responseBean = proto.state.loader
        val aByte = responseBean as FrameLoader
        val buf: ByteBuffer = aByte.decoder.data
        // The read-only view has its own position and limit, so copying the bytes leaves the
        // decoder buffer's position unchanged.
        return ByteArrayResource(ByteBufferUtils.toBytes(buf.asReadOnlyBuffer()))
    }

    companion object {
        @JvmStatic
        fun toProtocolNames(self: List<HttpProtocol>): List<String> {
            // HTTP/1.0 is always left out of the result.
            return self.filter(fun(it: HttpProtocol): Boolean {
                return it !== HttpProtocol.HTTP_1_0
            }).map(fun(it: HttpProtocol): String {
                return it.protocolName
            })
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val f0: DataBuffer = DataBuffer()
            val append: List<String> = toProtocolNames(protocols)
            for (element: String in append) {
                // Each name is prefixed by a single length byte, e.g. ["h2", "http/1.1"] becomes
                // 02 'h2' 08 'http/1.1'; the length counts characters, which equals bytes only for
                // ASCII names.
                f0.writeByte(element.length)
                f0.writeUtf8(element)
            }
            return f0.readByteArray(f0.size)
        }

        @JvmStatic
        fun findByName(name: String): NamedValue {
            try {
                // Any label without a match gives UNKNOWN instead of an exception.
                return NamedValue.entries.first(fun(e: NamedValue): Boolean {
                    return e.label == name
                })
            } catch (ignored: NoSuchElementException) {
                return NamedValue.UNKNOWN
            }
        }

        @JvmStatic
        fun parseProtocol(protocol: String): HttpProtocol? {
            return when {
                "http/1.0" == protocol -> HttpProtocol.HTTP_1_0
                "http/1.1" == protocol -> HttpProtocol.HTTP_1_1
                "h2_prior_knowledge" == protocol -> HttpProtocol.H2_PRIOR_KNOWLEDGE
                "h2" == protocol -> HttpProtocol.HTTP_2
                "spdy/3.1" == protocol -> HttpProtocol.SPDY_3
                "quic" == protocol -> HttpProtocol.QUIC
                // Checked after the exact matches; any name starting with "h3" maps to HTTP_3.
                protocol.startsWith("h3", ignoreCase = false) -> HttpProtocol.HTTP_3

                else -> {
                    // An unrecognised name is reported and null is returned.
                    Unreachable.fail("Unexpected protocol: $protocol")
                    null
                }
            }
        }
    }

    /**
     * Locks the whole file, retrying with a doubling delay while the system reports a deadlock.
     */
    suspend fun lockWithRetry(output: FileOutputStream): FileLock {
        // Waits of 10, 20, ..., 40960 ms give 13 attempts (81910 ms total) before a last attempt
        // whose exception propagates.
        var delay = 10L
        while (delay <= 60000L) {
            try {
                // Exclusive lock from offset 0 over Long.MAX_VALUE bytes, so it also covers later
                // growth of the file.
                return output.channel.lock(0L, Long.MAX_VALUE, false)
            } catch (e: IOException) {
                // Only the deadlock message is retried; any other IOException is rethrown at once.
                if (e.message?.contains("Resource deadlock would occur") != true) throw e
                DelayFunction.delay(delay)
                delay = delay shl 1
            }
        }
        return output.channel.lock(0L, Long.MAX_VALUE, false)
    }

    override fun toString(): String {
        return when (kind) {
            24.toByte() -> "CreationExtras.Key@" + hashCode().toString(16) + "<" + KeyedValue::class.simpleName + ">"

            else -> super.toString()
        }
    }
}
