/*
 * Groups many small interface implementations into one class, and its constructor byte changes
 * behaviour in two places. Type 5 makes the show and hide animations use a circular reveal instead
 * of an alpha fade, and type 18 makes get() return a holder around a new single-thread executor.
 * Most other overrides ignore the byte: they open and close InputStreams, write ByteBuffers to
 * files, return fixed values, or do nothing. The companion holds stateless factories for byte
 * strings built from UTF-8 text, raw bytes or hex, plus a list dialog, tab labels, and crash
 * settings that expire one hour after they are built.
 */
package unnamed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import com.google.firebase.components.ComponentRegistrar
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import org.json.JSONObject

class ByteCodecHelper(val type: Byte) :
    KeyDeserializer,
    ValueSupplier,
    ConfigCodec,
    RevealAnimator,
    GestureListener,
    TaskConverter,
    StreamOpener,
    LoadCallback,
    FileWriter,
    ByteReader,
    BufferEncoder,
    ResourceFactory,
    ListFactory,
    ModelDecoder,
    StateListener {

    // Named components get a factory that keeps their name
    fun processRegistrar(registrar: ComponentRegistrar): List<Any?> {
        // The result keeps the registrar's order, and each component gives exactly one entry.
        val result = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        for (component in registrar.components as List<ComponentSpec>) {
            // A component with a null name is added as it is.
            var current = component
            val name = component.name
            if (name != null) {
                val factory = NamedComponentFactory(name, component, 0)
                // The rebuilt spec copies every other field, turns the boolean typeFlag into 1 or
                // 0, and swaps in the factory that wraps the original component.
                current = ComponentSpec(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    if (component.typeFlag) 1 else 0,
                    factory,
                    component.publishedEvents
                )
            }
            result.add(current)
        }
        return result
    }

    suspend fun collectAll(state: List<*>, dataStore: DataStoreInitializer) {
        // cleanUps is given to MigrationBlock before updateData runs, and whatever it holds
        // afterwards is run once the update returns.
        val cleanUps = ArrayList<ActionCallback>()
        dataStore.updateData(MigrationBlock(state, cleanUps, null))
        // The first failure is kept and later ones are attached to it as suppressed, so every
        // cleanup still runs and a single exception carries all the failures.
        var lastException: Throwable? = null
        for (listener in cleanUps) {
            try {
                listener.run()
            } catch (exception: Throwable) {
                if (lastException == null) {
                    lastException = exception
                    continue
                }
                lastException.addSuppressed(exception)
            }
        }
        if (lastException != null) {
            // This is thrown only after the loop has tried every cleanup.
            throw lastException
        }
    }

    override fun createEncoder(options: PopupController): Task2 {
        // The options are ignored, and each call builds a new YooCodec(2).
        return YooCodec(2)
    }

    // Метод для анімації появи
    override fun animateReveal(view: View, center: Point, duration: Long, callback: Editor) {
        if (type == 5.toByte()) {
            // The radius is the larger side of the view, so a 300x200 view reveals out to radius
            // 300 from the center.
            val radius =
                if (view.width > view.height) view.width.toFloat() else view.height.toFloat()

            val anim = ViewAnimationUtils.createCircularReveal(view, center.x, center.y, 0f, radius)
            anim.setDuration(duration).addListener(RevealListener(callback, 0))
            anim.start()
        } else {
            // Any type other than 5 fades alpha from 0 to 1, and the listener gets 1 instead of 0
            // to mark this variant.
            val anim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            anim.setDuration(duration).addListener(RevealListener(callback, 1))
            anim.start()
        }
    }

    override fun getDataClass(): Class<*> {
        // Both branches return InputStream, so the type makes no difference here.
        return when (type) {
            0.toByte() -> InputStream::class.java
            else -> InputStream::class.java
        }
    }

    override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): CrashSettings {
        // The JSON is ignored, and the result always comes from createConfig.
        return createConfig(timeProvider)
    }

    // Закриття потоку
    @Throws(IOException::class)
    override fun closeStream(stream: Any) {
        (stream as InputStream).close()
    }

    override fun put(key: CacheKey, options: PopupController) {}

    override fun onAttach(event: ScaleEvent) {}

    // Метод для анімації зникнення
    override fun animateHide(view: RevealView, center: Point, duration: Long, callback: ParamFilter) {
        if (type == 5.toByte()) {
            val radius =
                if (view.width > view.height) view.width.toFloat() else view.height.toFloat()

            // The radius runs from the larger side down to 0, which shrinks the view out of sight.
            val anim =
                ViewAnimationUtils.createCircularReveal(view, center.x, center.y, radius, 0f)
            anim.setDuration(duration).addListener(HideListener(callback, 0))
            anim.start()
        } else {
            // With only one value given, the fade starts at the view's current alpha and ends at
            // 0.
            val anim = ObjectAnimator.ofFloat(view, "alpha", 0f)
            anim.setDuration(duration).addListener(HideListener(callback, 1))
            anim.start()
        }
    }

    override fun get(): Any {
        return when (type) {
            // With type 18, each call creates a new single-thread executor. Every other type
            // returns the shared DefaultValue.instance.
            18.toByte() -> ExecutorHolder(Executors.newSingleThreadExecutor(), 0)
            else -> DefaultValue.instance
        }
    }

    override fun createList(): Any {
        return ArrayList<Any?>()
    }

    // Відкриття потоку для файлу
    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        return FileInputStream(file)
    }

    override fun writeToFile(value: Any, out: File, options: LoadOptions): Boolean {
        var success = true
        // A value that is not a ByteBuffer throws ClassCastException, which escapes because only
        // IOException is caught.
        val data0 = value as ByteBuffer
        return try {
            BufferFiles.writeToFile(data0, out)
            success
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so a write failure is logged only when debug logging is on for
            // this tag. The method then returns false instead of throwing.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d(
                    "ByteBufferEncoder",
                    "Failed to write data",
                    e
                )
            }
            success = false
            success
        }
    }

    /**
     * The lifecycle and gesture callbacks below do nothing for any type.
     */
    override fun onCreate(owner: GestureContext) {
    }

    override fun onStart(owner: GestureContext) {
    }

    override fun onResume(owner: GestureContext) {
    }

    override fun convert(value: Any?): ResultTask {
        // The value is ignored, and every call returns a result of true.
        return ResultTasks.forResult(true)
    }

    override fun onPause(owner: GestureContext) {
    }

    override fun onDetach(event: ScaleEvent) {
    }

    override fun onReset() {
    }

    override fun onStop(owner: GestureContext) {
    }

    override fun getFile(key: CacheKey): File? {
        // No file is ever found for a key.
        return null
    }

    override fun onBitmap(target: BitmapTarget, bitmap: Bitmap) {}

    override fun convertBytes(data: ByteArray): Any {
        // ByteArrayInputStream reads the given array directly, so later changes to data show up in
        // the stream.
        return ByteArrayInputStream(data)
    }

    companion object {
        @JvmStatic
        fun ofUtf8(s: String): ByteString2 {
            val bytes = s.toByteArray(TextCharsets.DEFAULT)
            val data = ByteString2(bytes)
            // The source string is stored next to its encoded bytes.
            data.utf8 = s
            return data
        }

        @JvmStatic
        fun findByValue(value: Int): EnumEntry {
            // If no entry has a matching code, first throws NoSuchElementException.
            return EnumEntry.entries.first { it.code == value }
        }

        @JvmStatic
        fun newItemsDialog(title: String, items: List<*>, listener: Callback?): OverlayHost {
            // Сериализация списка
            val itemsJson = JsonFormat.Default.encodeToString(
                ListItemSerializer(DialogItem.serializer()),
                items
            )

            // Создание Bundle для передачи данных в диалог
            val bundle = Bundle()
            // The dialog reads three arguments, and has_subtitle is always false from this
            // factory.
            bundle.putString("title", title)
            bundle.putString("items", itemsJson)
            bundle.putBoolean("has_subtitle", false)

            // Создание экземпляра Dialog
            val dialog = OverlayHost()
            dialog.putArguments(bundle)
            // The listener may be null.
            dialog.listener = listener

            return dialog
        }

        @JvmStatic
        fun fromBytes(data: ByteArray): ByteString2 {
            val length = data.size
            // The range starts at offset 0 and covers the whole array.
            RangeChecks.checkRange(data.size.toLong(), 0L, length.toLong())
            return ByteString2(
                ArrayUtils.copyRange(0, data, length)
            )
        }

        @JvmStatic
        fun getTypeLabel(context: Context, tab: TabKind): String {
            // Labels are chosen by ordinal, so reordering TabKind changes which label each tab
            // gets. An ordinal above 4 throws.
            return when (tab.ordinal) {
                0 -> context.getString(R.string.editor_blocks)
                1 -> context.getString(R.string.all_phrases)
                2 -> context.getString(R.string.drum_kit)
                3 -> context.getString(R.string.single_phrase)
                4 -> context.getString(R.string.media_navigator)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun fromHex(hex: String): ByteString2 {
            // An odd length is rejected, and the message includes the whole input.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // The first character of each pair is the high nibble. For digits that give 10 and
                // 3, the sum is 160 + 3 = 163, which is stored as the byte -93.
                val d1: Int = SharedUtils.hexDigit(hex[i * 2]) shl 4
                val d2: Int = SharedUtils.hexDigit(hex[i * 2 + 1])
                result[i] = (d2 + d1).toByte()
            }
            return ByteString2(result)
        }

        @JvmStatic
        fun createConfig(timeProvider: TimeProvider): CrashSettings {
            val sessionSettings = SessionSettings(8)
            val featureFlags = FeatureFlags(true, false, false)
            // 3600000 ms is one hour from now. The timeProvider is not used.
            val expiresAt = System.currentTimeMillis() + 3600000L
            // Apart from the expiry, every value here is a constant, so all callers get the same
            // settings.
            return CrashSettings(expiresAt, sessionSettings, featureFlags, 10.0, 1.2, 60)
        }
    }
}
