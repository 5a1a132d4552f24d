/*
 * Wraps one delegate object whose role is chosen by the kind byte: each constructor fixes the kind
 * and builds or stores the delegate, and each method casts the delegate to the type its kind
 * expects, so calling a method meant for another kind fails at that cast. The ByteBuffer methods
 * share the buffer's position, so each read or skip advances where the next one starts. The
 * HeaderParser pool relies on callers locking this wrapper. Static helpers in the companion load
 * ads and create a network monitor without touching any instance state.
 */
package unnamed

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.sellavo.seqvence.editors.fragment_simplicity.FragmentSimplicity
import com.sellavo.seqvence.editors.view.ViewKnobClean
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose implementation whose behaviour is selected by [kind];
 * [delegate] holds the object each variant works on.
 */
open class ObjectWrapper(
    @JvmField var delegate: Any?,
    @JvmField val kind: Byte,
) : LoaderFactory, AssetFetcherSource, ConnectionReportCallback, KnobCleanListener, ByteReader,
    KnobListener, AutomationActionListener, TouchToggle, BoundsCallback, InstanceProvider,
    Flow<Any?>, TaskCall, ViewCommand {

    /**
     * Kind 5 holds a ServiceClient, which handleEvent reconnects or reports failures for.
     */
    constructor(client: ServiceClient) : this(client, 5)

    /**
     * Kind 28 sets itself as the output's writer, so writeMessage's schema.writeTo can write
     * nested content back through this wrapper into the same CodedOutput.
     */
    constructor(output: CodedOutput) : this(output, 28) {
        output.writer = this
    }

    constructor(context: Context) : this(ContextBinding(context), 17)

    /**
     * Kind 24 builds base/b/<authority>, with the authority appended already encoded, then adds
     * "o" and the normalized path only when that path is neither empty nor "/". appendPath
     * percent-encodes the path as a single segment, so its slashes become %2F.
     */
    constructor(uri: Uri) : this(null, 24) {
        val base = StorageConfig.baseUri
        val authority = uri.authority
        val builder = base.buildUpon().appendPath("b").appendEncodedPath(authority)
        val path = PathUtils.normalize(uri.path)
        delegate = (if (path.length > 0 && "/" != path) builder.appendPath("o").appendPath(path) else builder).build()
    }

    constructor(layout: LinearLayout, button: ImageButton) : this(button, 14)

    constructor(view: TextView) : this(TextViewHelper(view), 10)

    /**
     * Kind 25 is a cached pool: no core threads, no thread cap, and idle threads end after 60
     * seconds. The SynchronousQueue stores no tasks, so each task goes to an idle thread or a new
     * one.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        25
    )

    /**
     * Sets big-endian order on the caller's buffer itself, so other code reading the same buffer
     * is affected too.
     */
    constructor(buffer: ByteBuffer) : this(buffer, 9) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Only kinds 1, 2, 6, 7 and 18 get a delegate here; every other kind starts with a null
     * delegate.
     */
    constructor(kind: Byte) : this(null, kind) {
        when (kind.toInt()) {
            1 -> {
                // Prefers the descriptor-based factory when it is on the classpath.
                val descriptorFactory: InfoFactory? = try {
                    Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as InfoFactory?
                } catch (e: Exception) {
                    // Any reflection failure falls back here, but a null returned by getInstance
                    // is kept and stored in the array as is.
                    FALLBACK_INFO_FACTORY
                }
                val composite = CompositeInfoFactory()
                composite.factories = arrayOf(BasicInfoFactory.generated, descriptorFactory)
                delegate = composite
            }
            2 -> delegate = NodeProvider(this)
            // Empty pool that recycle fills with HeaderParser objects.
            6 -> delegate = ArrayDeque<HeaderParser>(0)
            7 -> delegate = TimedCache(SystemTimeSource.DEFAULT)
            18 -> delegate = HashMap<Any, Any>()
            else -> {}
        }
    }

    /**
     * Writes a length-delimited field: the tag with wire type 2, the body size as a varint, then
     * the body. serializedSize must equal what writeTo emits, or the length prefix no longer
     * matches the bytes that follow it.
     */
    fun writeMessage(fieldNumber: Int, value: Any?, schema: MessageSchema) {
        val output = delegate as CodedOutput
        val message = value as SizedMessage
        output.writeTag(fieldNumber, 2)
        output.writeVarint32(message.serializedSize(schema))
        schema.writeTo(message, this)
    }

    override fun onChanged(knob: AbstractKnobView) {}

    /**
     * Kind 4 treats the delegate as an AssetManager; any other kind treats it as Resources and
     * asks the factory for a Uri to AssetFileDescriptor loader.
     */
    override fun createLoader(factory: MultiLoaderFactory): Loader = when (kind.toInt()) {
        4 -> ResourceAssetLoader(delegate as AssetManager, this, 0)
        else -> ResourceAssetLoader(delegate as Resources, factory.build(Uri::class.java, AssetFileDescriptor::class.java))
    }

    override fun onKnobChanged(clean: ViewKnobClean) {}

    /**
     * Error code 0 reconnects using the client's own scopes. Any other code goes to the failure
     * listener, and is dropped when no listener is set.
     */
    override fun handleEvent(status: ConnectionStatus) {
        val client = delegate as ServiceClient
        if (status.errorCode == 0) {
            client.connectService(null, client.scopes())
            return
        }
        val listener = client.failureListener
        listener?.onConnectionFailed(status)
    }

    /**
     * Writes the interface token, then 1 to mark a non-null request, then the request itself.
     * Transaction code 1 uses flag 1 (one-way), so no reply parcel is passed. The parcel is
     * recycled even when transact throws, and the result is set only after transact returns.
     */
    override fun accept(client: Any?, result: Any?) {
        val completion = result as TaskResult
        val proxy: ServiceProxy = (client as ClientConnection).service() as RemoteService
        val request = delegate as ParcelableRequest
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completion.setResult(null)
    }

    open fun getHelper(id: Int): NodeInfo? = null

    /**
     * The delegate is a suspend block run against a checked collector bound to the current
     * coroutine context. The finally block releases the intercepted continuation even on exception
     * or cancellation.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = CheckedCollector(collector, coroutineContext)
        try {
            @Suppress("UNCHECKED_CAST")
            (delegate as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    /**
     * Reads the current page index from the pager passed in and moves the provider's pager to the
     * page before it. It returns true whether or not the move happens.
     */
    override fun onCommand(view: View): Boolean {
        val pager = view as ViewPager2
        val provider = delegate as PageAccessibilityProvider
        val item = pager.currentItem - 1
        val target = provider.pager as ViewPager2
        if (target.J) {
            target.d(item, true)
        }
        return true
    }

    /**
     * Left edge including decoration inset and margin: left 100, inset 8 and margin 4 give 88.
     */
    override fun getLeftOffset(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        return view.left - (view.layoutParams as ChildLayoutParams).decorInsets.left - layoutParams.leftMargin
    }

    override fun enableTouch() {
        (delegate as GestureHost).gestureController().setTouchEnabled(true)
    }

    override fun disableTouch() {
        (delegate as GestureHost).gestureController().setTouchEnabled(false)
    }

    /**
     * Builds a new component on each call, using the delegate's context and two new resolvers.
     */
    override fun get(): Any {
        val context = (delegate as ContextProvider).context as Context
        val first = InstrumentResolver(11)
        val second = InstrumentResolver(6)
        return ProvidedComponent(context, first, second, 4)
    }

    /**
     * Reads big-endian: the first byte is the high one, so 0x12 then 0x34 gives 0x1234 (4660). If
     * only one byte remains, that byte is consumed before the second read throws.
     */
    @Throws(EndOfDataException::class)
    override fun readUnsignedShort(): Int = readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()

    override fun release() {}

    override fun getParentStart(): Int = (delegate as ListLayoutManager).startPadding()

    /**
     * Only action 1 does anything. It always dismisses and clears the popup, and it edits points
     * only when the marker is a RangeMarker.
     */
    override fun onAutomationStateChanged(action: Int) {
        val fragment = delegate as AutomationFragment
        if (action == 1) {
            val viewModel = fragment.viewModel
            val selection = viewModel.selection
            val marker = viewModel.marker
            if (marker is RangeMarker) {
                val sceneIndex = selection.sceneIndex
                val patternIndex = selection.patternIndex
                val trackIndex = selection.trackIndex
                // Every change between begin and commit is recorded in one undoable edit, which is
                // pushed to the history afterwards.
                val editAction = EditAction(sceneIndex, trackIndex, patternIndex, "Draw automation")
                editAction.begin()
                val start = marker.start
                val end = marker.end
                // When no lane matches, the empty edit is still committed and pushed.
                val lane = (Engine.instance().session.document.store as AutomationStore).find(patternIndex)
                if (lane != null) {
                    // Drops the points inside the selected range and keeps the rest in order.
                    val points = lane.points
                    val kept = ArrayList<AutomationPoint>()
                    for (item in points) {
                        val point = item as AutomationPoint
                        val tick = point.tick
                        // The range is inclusive at both ends: with range 10..20, ticks 5, 10, 15
                        // and 21 keep only 5 and 21.
                        if (start <= tick && tick <= end) {
                            continue
                        }
                        kept.add(point)
                    }
                    kept.sortWith(PointOrder(8))
                    // Replaces the contents in place, so code holding this same list object sees
                    // the new points.
                    points.clear()
                    points.addAll(kept)
                }
                Engine.instance().session.changes.notifyChanged()
                editAction.commit()
                Engine.instance().history.push(editAction)
                viewModel.redraw.notifyChanged()
            }
            val window = fragment.popupWindow
            window?.dismiss()
            fragment.popupWindow = null
        }
    }

    /**
     * Width minus end padding.
     */
    override fun getParentEnd(): Int {
        val layoutManager = delegate as ListLayoutManager
        return layoutManager.width - layoutManager.endPadding()
    }

    /**
     * Copies at most the remaining bytes. It returns -1 when the buffer is empty, and also when
     * count is 0.
     */
    override fun readInto(bytes: ByteArray, count: Int): Int {
        val buffer = delegate as ByteBuffer
        val bytesRead = Math.min(count, buffer.remaining())
        if (bytesRead == 0) {
            return -1
        }
        buffer.get(bytes, 0, bytesRead)
        return bytesRead
    }

    open fun findByIndex(id: Int): NodeInfo? = null

    @Throws(EndOfDataException::class)
    override fun readUnsignedByte(): Short {
        val buffer = delegate as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfDataException()
        }
        // Masking with 0xff turns the signed byte -1 into 255.
        return (buffer.get().toInt() and 0xff).toShort()
    }

    override fun openAsset(path: String, manager: AssetManager): AssetFetch = AssetPathFetcher(manager, path, 0)

    override fun getChildAt(index: Int): View = (delegate as ListLayoutManager).childAt(index)

    override fun getRightEdge(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        return view.right + (view.layoutParams as ChildLayoutParams).decorInsets.right + layoutParams.rightMargin
    }

    /**
     * Clamps to the remaining bytes: skipping 10 with 4 left moves 4 and returns 4.
     */
    override fun skip(count: Long): Long {
        val buffer = delegate as ByteBuffer
        val skipped = Math.min(buffer.remaining().toLong(), count).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Acts only when active is true; null counts as inactive. A negative direction moves one
     * column back, and zero or positive moves one forward, whatever the magnitude.
     */
    fun stepHorizontal(direction: Int) {
        val viewModel = (delegate as FragmentSimplicity).viewModel
        if (viewModel.active.value == true) {
            val editor = viewModel.activeEditor()
            if (editor != null) {
                val cursor = editor.cursor
                if (direction < 0) {
                    cursor.shiftColumn(-1)
                    return
                }
                cursor.shiftColumn(1)
            }
        }
    }

    /**
     * Pushes the value to the view model and always reports the change as handled.
     */
    override fun setGain(knob: AbstractKnobView, value: Double): Boolean {
        (delegate as KnobFragment).viewModelLazy.value.updateValue(value)
        return true
    }

    /**
     * Same rule as stepHorizontal, applied to rows.
     */
    fun stepVertical(direction: Int) {
        val viewModel = (delegate as FragmentSimplicity).viewModel
        if (viewModel.active.value == true) {
            val editor = viewModel.activeEditor()
            if (editor != null) {
                val cursor = editor.cursor
                if (direction < 0) {
                    cursor.shiftRow(-1)
                    return
                }
                cursor.shiftRow(1)
            }
        }
    }

    /**
     * Only settings version 3 gets the main transform; every other version logs an error and uses
     * the fallback. A missing settings_version key throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): CrashSettings {
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = FallbackTransforms(11)
        } else {
            transform = SettingsTransforms(27)
        }
        return transform.parse(delegate as TimeProvider, json)
    }

    open fun onTransact(id: Int, action: Int, arguments: Bundle?): Boolean = false

    /**
     * Clears the parser's data before pooling it so that the pool keeps no stale buffers. The lock
     * is this wrapper, so other users of the deque must synchronize on it too.
     */
    fun recycle(parser: HeaderParser) {
        synchronized(this) {
            parser.rawData = null
            parser.header = null
            @Suppress("UNCHECKED_CAST")
            (delegate as ArrayDeque<HeaderParser>).offer(parser)
        }
    }

    companion object {
        @JvmField
        val FALLBACK_INFO_FACTORY = BasicInfoFactory(1)

        @JvmStatic
        fun loadAd(context: Context, request: AdRequestInfo, callback: LoadCallback) {
            AdFlags.initialize(context)
            if (AdSwitches.loadSwitch.value() as Boolean) {
                val flag = AdFlags.backgroundLoad
                if (AdRuntime.INSTANCE.flagReader.read(flag) as Boolean) {
                    AdExecutors.background.execute(LoadTask(context, request, callback, 11))
                    return
                }
            }
            AdLoader(context, request.config, 0).load(callback)
        }

        @JvmStatic
        fun createNetworkMonitor(context: Context?): ObjectWrapper? {
            if (context != null) {
                val systemService = context.getSystemService("connectivity") as ConnectivityManager?
                val monitor = ObjectWrapper(0.toByte())
                if (systemService != null) {
                    try {
                        systemService.registerDefaultNetworkCallback(DefaultNetworkCallback(monitor, 2))
                        return monitor
                    } catch (e: RuntimeException) {
                        synchronized(ObjectWrapper::class.java) {
                            monitor.delegate = null
                            return monitor
                        }
                    }
                }
                return monitor
            }
            return null
        }
    }
}
