package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Choreographer
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.widget.AbsSeekBar
import android.widget.PopupWindow
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * Holder class for 2 Objects.
 */
open class MultiTypeHolder : Provider, ResultContinuation, SourceProvider, ValueFlow, BitmapEncoder, RefreshListener, ItemSelectionListener, ModelProvider {

	/**
	 * Each constructor sets a type code and fills primary and secondary with a particular pair of
	 * objects; every method casts them to the types it expects, so it only works on an instance
	 * built for that pairing.
	 */
	@JvmField
	var primary: Any? = null
	@JvmField
	var secondary: Any? = null

	@JvmField
	val type: Byte


	/**
	 * The second argument is never read; secondary holds the loader and primary the application
	 * context.
	 */
	constructor(u: SampleLoader, zn: PresetMap) {
		type = 7
		val a = AppCore.instance().context
		this.secondary = u
		this.primary = a
	}

	/**
	 * The counter in primary counts active holders and starts at 0; the flag in secondary starts
	 * cleared, so tryBlock succeeds until something sets it.
	 */
	constructor(y: StateCounter) {
		type = 8
		primary = AtomicInteger(0)
		secondary = AtomicBoolean(false)        // not blocked
	}

	constructor(t: AbsSeekBar) {
		type = 1
		primary = t
	}

	constructor(u: InstallationContext) {
		type = 25
		secondary = u
	}

	constructor(pn1: PageSource) {
		type = 12
		val v = pn1.store as PageStore
		primary = PageSession(pn1, v.format().sessionConfig())
		secondary = PageReader(pn1, v.format().readerConfig(), -1L, true)
	}

	constructor(t: Animation) {
		type = 15
		primary = t
		secondary = null
	}

	constructor(u: Animator) {
		type = 15
		primary = null
		secondary = u
	}

	constructor(o: Any?, o1: Any?, b: Byte) {
		type = b
		this.primary = o
		this.secondary = o1
	}
	/**
	 * The flag is never read and only selects this overload, which stores the two objects in the
	 * opposite order to the three-argument constructor.
	 */
	constructor(o: Any?, o1: Any?, b: Byte, z: Boolean) {
		type = b
		this.secondary = o
		this.primary = o1
	}

	constructor(b: Byte) {
		type = b
		when (b.toInt()) {
			3 -> {
				primary = Choreographer.getInstance()
				secondary = Looper.myLooper()
				return
			}
			11 -> {
				primary = HashMap<Any, Any>()
				secondary = ObjectPool(0)
				return
			}
			20 -> {
				primary = ListNode(null)
				secondary = HashMap<Any, Any>()
				return
			}
			21 -> {
				primary = ResultUtils.newSet<Any>()
				secondary = ArrayList<Any>()
				return
			}
			24 -> return
			29 -> {
				primary = TimedCache<Any, Any?>(1000L, 1)
				secondary = ScriptUtils.createScriptFunction(10, PolymorphicHandler(23))
				return
			}
			else -> {
				// Any code not listed above gets a channel and handler pair, and the initial event
				// is sent to them during construction.
				primary = EventChannel()
				secondary = EventHandler()
				dispatchEvent(sSecondEvent)
				return
			}
		}
	}

	constructor(context: Context, b: Byte) {
		type = b
		if (b == 28.toByte()) {
			// This holds 57 colors in 19 groups of three. Secondary has the same length, so an
			// index that is valid in one array is valid in the other.
			primary = intArrayOf(
				context.getColor(2131100736), context.getColor(2131100737), context.getColor(2131100738),
				context.getColor(2131100728), context.getColor(2131100729), context.getColor(2131100730),
				context.getColor(2131100732), context.getColor(2131100733), context.getColor(2131100734),
				context.getColor(2131100696), context.getColor(2131100697), context.getColor(2131100698),
				context.getColor(2131100708), context.getColor(2131100709), context.getColor(2131100710),
				context.getColor(2131100676), context.getColor(2131100677), context.getColor(2131100678),
				context.getColor(2131100712), context.getColor(2131100713), context.getColor(2131100714),
				context.getColor(2131100688), context.getColor(2131100689), context.getColor(2131100690),
				context.getColor(2131100740), context.getColor(2131100741), context.getColor(2131100742),
				context.getColor(2131100700), context.getColor(2131100701), context.getColor(2131100702),
				context.getColor(2131100716), context.getColor(2131100717), context.getColor(2131100718),
				context.getColor(2131100720), context.getColor(2131100721), context.getColor(2131100722),
				context.getColor(2131100744), context.getColor(2131100745), context.getColor(2131100746),
				context.getColor(2131100672), context.getColor(2131100673), context.getColor(2131100674),
				context.getColor(2131100724), context.getColor(2131100725), context.getColor(2131100726),
				context.getColor(2131100692), context.getColor(2131100693), context.getColor(2131100694),
				context.getColor(2131100684), context.getColor(2131100685), context.getColor(2131100686),
				context.getColor(2131100704), context.getColor(2131100705), context.getColor(2131100706),
				context.getColor(2131100680), context.getColor(2131100681), context.getColor(2131100682),
			)
			secondary = intArrayOf(
				context.getColor(2131100739), context.getColor(2131100739), context.getColor(2131100739),
				context.getColor(2131100731), context.getColor(2131100731), context.getColor(2131100731),
				context.getColor(2131100735), context.getColor(2131100735), context.getColor(2131100735),
				context.getColor(2131100699), context.getColor(2131100699), context.getColor(2131100699),
				context.getColor(2131100711), context.getColor(2131100711), context.getColor(2131100711),
				context.getColor(2131100679), context.getColor(2131100679), context.getColor(2131100679),
				context.getColor(2131100715), context.getColor(2131100715), context.getColor(2131100715),
				context.getColor(2131100691), context.getColor(2131100691), context.getColor(2131100691),
				context.getColor(2131100743), context.getColor(2131100743), context.getColor(2131100743),
				context.getColor(2131100703), context.getColor(2131100703), context.getColor(2131100703),
				context.getColor(2131100719), context.getColor(2131100719), context.getColor(2131100719),
				context.getColor(2131100723), context.getColor(2131100723), context.getColor(2131100723),
				context.getColor(2131100747), context.getColor(2131100747), context.getColor(2131100747),
				context.getColor(2131100675), context.getColor(2131100675), context.getColor(2131100675),
				context.getColor(2131100727), context.getColor(2131100727), context.getColor(2131100727),
				context.getColor(2131100695), context.getColor(2131100695), context.getColor(2131100695),
				context.getColor(2131100687), context.getColor(2131100687), context.getColor(2131100687),
				context.getColor(2131100704), context.getColor(2131100705), context.getColor(2131100706),
				context.getColor(2131100683), context.getColor(2131100683), context.getColor(2131100683),
			)
			return

		}
		val responseEncoder = TrackSource(context, 0)
		val decoder = ListenerDispatcher(context, 5)
		primary = responseEncoder
		secondary = decoder
	}


	/**
	 * The event always goes to the channel first. Only success and failure events are then passed
	 * to the handler; other events are only emitted.
	 */
	fun dispatchEvent(event: MiscUtils) {
		val u = secondary as EventHandler
		(primary as EventChannel).emit(event)
		if (event is Success<*>) {
			u.onSuccess(event as Success<Any>)
		} else if (event is Failure) {
			u.onFailure(event.exception)
		}
	}

	/**
	 * Nested layer lists are rebuilt layer by layer, keeping each layer's id, gravity, size and
	 * insets. Only layers with the progress or secondary progress id are wrapped in a clip, so
	 * their fill can follow the drawable level.
	 */
	fun tileBitmapDrawable(drawable: Drawable, z: Boolean): Drawable {
		val drawable1: Drawable
		if (drawable is LayerDrawable) {
			val drawable2 = drawable as LayerDrawable
			val numberOfLayers = drawable2.numberOfLayers
			val drawableArr = arrayOfNulls<Drawable>(numberOfLayers)

			for (i in 0 until numberOfLayers) {
				val id = drawable2.getId(i)
				drawableArr[i] = tileBitmapDrawable(drawable2.getDrawable(i),
						id == android.R.id.progress || id == android.R.id.secondaryProgress)
			}
			val layerDrawable = LayerDrawable(drawableArr)
			for (i in 0 until numberOfLayers) {
				layerDrawable.setId(i, drawable2.getId(i))
				layerDrawable.setLayerGravity(i, drawable2.getLayerGravity(i))
				layerDrawable.setLayerWidth(i, drawable2.getLayerWidth(i))
				layerDrawable.setLayerHeight(i, drawable2.getLayerHeight(i))
				layerDrawable.setLayerInsetLeft(i, drawable2.getLayerInsetLeft(i))
				layerDrawable.setLayerInsetRight(i, drawable2.getLayerInsetRight(i))
				layerDrawable.setLayerInsetTop(i, drawable2.getLayerInsetTop(i))
				layerDrawable.setLayerInsetBottom(i, drawable2.getLayerInsetBottom(i))
				layerDrawable.setLayerInsetStart(i, drawable2.getLayerInsetStart(i))
				layerDrawable.setLayerInsetEnd(i, drawable2.getLayerInsetEnd(i))
			}
			drawable1 = layerDrawable
		}
		else if (drawable is BitmapDrawable) {
			val drawable2 = drawable as BitmapDrawable
			val bitmap = drawable2.bitmap
			// Only the first bitmap seen is kept; later bitmaps do not replace it.
			if (secondary == null) {
				secondary = bitmap
			}
			// Eight radii of 5 px give every corner the same x and y radius. The bitmap repeats
			// horizontally and its edge pixels stretch vertically.
			val shapeDrawable = ShapeDrawable(RoundRectShape(floatArrayOf(
					5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f), null, null))
			val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
			shapeDrawable.paint.shader = bitmapShader
			shapeDrawable.paint.colorFilter = drawable2.paint.colorFilter
			// Here 3 is Gravity.LEFT and 1 is ClipDrawable.HORIZONTAL, so the clip grows from the
			// left edge as the level rises.
			drawable1 = if (z) ClipDrawable(shapeDrawable, 3, 1) else shapeDrawable
		}
		else {
			drawable1 = drawable
		}
		return drawable1
	}

	/**
	 * The count is decremented before the check, so an unbalanced call leaves it at -1 when it
	 * throws.
	 */
	fun unblock2() {
		synchronized(this) {
			(primary as AtomicInteger).decrementAndGet()
			if ((primary as AtomicInteger).get() < 0) {
				throw IllegalStateException("Unbalanced call to unblock() detected.")
			}
		}
	}

	fun loadBannerAd(pi: ErrorCallback) {
		val currentTimeMillis = System.currentTimeMillis()
		val t = primary as Context

		val v: InfoGenerator?
		synchronized(MultiTypeHolder::class.java) {
			var generator = sharedInfoGenerator
			if (generator == null) {
				val b = AppGlobals.globals.exporter
				val qw = ExporterState()
				generator = InfoGeneratorBuilder(b, t, qw).create(t, false) as InfoGenerator?
				sharedInfoGenerator = generator
			}
			v = generator
		}
		if (v == null) {
			pi.onError("Internal Error, query info generator is null.")
			return
		}

		val l = RequestContext(t)
		val u = secondary as ClientInfo?
		val ac: RenderHost
		if (u == null) {
			val bundle = Bundle()
			val list = ArrayList<Any?>()
			val bundle1 = Bundle()
			val bundle2 = Bundle()
			val list1 = ArrayList<Any?>()
			val list2 = ArrayList<Any?>()
			ac = RenderHost(8, -1L, bundle, -1, list, false, -1, false, null, null, null,
					null, bundle1, bundle2, list1, null, null, false, null, -1, null, list2,
					60000, null, 0, currentTimeMillis, 0L, -1)
		} else {
			// The client info passed in is stamped with the request time.
			u.requestTimeMillis = currentTimeMillis
			ac = JobKey.fromModel(t, u)
		}
		val i = BannerRequest(null, "BANNER", null, ac)
		// A remote failure is reported through the callback and is not rethrown.
		try {
			v.requestInfo(l, i, InfoCallbackAdapter(this, pi))
		} catch (e: RemoteException) {
			pi.onError("Internal Error.")
		}
	}

	final override fun get(): Any? {
		// Type 22 builds an archive reader. Every other type assumes a model provider in primary
		// and a dispatch holder in secondary.
		when (type) {
			22.toByte() -> {
				val s = (primary as StateHolder).value as Context
				val o = (secondary as ObjectWrapper).get()
				return ArchiveReader(s, o as ViewUtils)
			}
		}
		val mb1 = (primary as ModelProvider).get() as ModelHolder
		val t = (secondary as DispatchHolder).owner as Owner
		return ModelWrapper(mb1, t)
	}

	final override fun getDataSource(): ReadableSource {
		return secondary as PageReader
	}

	/**
	 * This takes one hold on the counter unless the blocked flag is already set. The check and the
	 * increment happen under the same lock as unblock2.
	 */
	fun tryBlock(): Boolean {
		synchronized(this) {
			if ((secondary as AtomicBoolean).get()) {
				// blocked
				return false
			}
			(primary as AtomicInteger).incrementAndGet()
			return true
		}
	}

	final override suspend fun collect(w: ValueCollector) {
		val t1 = primary as ValueFlow
		// Errors from the upstream flow go to the handler in secondary instead of being thrown out
		// of collect.
		val e = FlowCatch.collectCatching(t1, w) as Throwable?
		if (e != null) {
			(secondary as ErrorHandler).handle(w, e)
		}
	}

	@Throws(IOException::class)
	fun encode(o: Any, stream: ByteArrayOutputStream) {
		val t = primary as HashMap<Any, Any>
		val vh = ValueWriter(stream, t, secondary as HashMap<Any?, Any?>)
		// Encoders are looked up by the exact runtime class, so a subclass with no entry of its
		// own throws even if its parent has an encoder.
		val ym: ValueEncoder? = t[o.javaClass] as ObjectEncoder?
		if (ym == null) {
			throw EncodingException("No encoder for " + o.javaClass)
		}
		ym.encode(o, vh)
	}

	/**
	 * Primary is the sentinel head of a circular list, and secondary maps keys to nodes. A key
	 * already in the map is released and its node reused. The node is moved just before the head,
	 * and the last item in its list is removed and returned, or null if there is none.
	 */
	fun pollFromKey(ad: CacheKey): Any? {
		val node: ListNode
		val u = secondary as HashMap<CacheKey, ListNode>
		val fh = u.get(ad)
		if (fh == null) {
			node = ListNode(ad)
			u[ad] = node
		} else {
			ad.release()
			node = fh
		}
		// removeNode

		val d = node.next!!
		d.prev = node.prev
		node.prev!!.next = d
		// addAtEnd
		node.prev = (primary as ListNode).prev
		node.next = primary as ListNode
		(primary as ListNode).prev!!.next = node
		node.next!!.prev = node

		val b = node.list
		val size = if (b != null) b.size else 0
		if (size > 0) {
			val b = node.list!!
			return b.removeAt(size - 1)
		}
		// A node whose list is empty stays in the map and in the list.
		return null
	}

	final override fun onSelected(i: Int, s: String?) {
		val t = primary as List<Any?>
		// An index outside the list is ignored.
		if (i >= 0 && i < t.size) {
			(secondary as ItemCallback).onItem(t[i])
		}
	}

	final override fun onRefresh() {
		val t = primary as FragmentCombinator2
		t.viewModel().popupState.update(PopupHidden.INSTANCE)
		t.popupWindow = null
		// The dismiss time is recorded before the coroutine is launched.
		t.popupDismissTime = System.currentTimeMillis()
		Coroutines.launch(LifecycleScopes.scope(t.Y()), null, SceneMenuCoroutine(t, null, 7), 3)
	}

	final override fun getCurrentSource(): SessionHandle {
		return primary as PageSession
	}

	final override fun getDecodeStrategy(wa: LoadOptions): Int {
		return 2
	}

	final override fun saveBitmap(o: Any?, file: File, wa: LoadOptions): Boolean {
		val mn = o as ResourceHolder
		val u = secondary as BitmapFileEncoder
		val bitmap = (mn.get() as BitmapDrawable).bitmap
		val t = primary as BitmapRecycler
		return u.encode(PooledBitmap(t, bitmap), file, wa)
	}

	final override fun onMenuItemSelected(i: Int) {
		val u = secondary as GridCell
		val b = u.slot
		val a = u.track
		val t = primary as FragmentCombinator2
		// The popup is dismissed and cleared before any item runs, including ids that fall into
		// the else branch.
		val window: PopupWindow? = t.popupWindow
		if (window != null) {
			window.dismiss()
		}
		t.popupWindow = null
		t.popupCell = null
		when (i) {
			5 -> {
				t.importTrack = a
				t.importSlot = b
				t.importLauncher.a(arrayOf("*/*"), null)
			}
			6 -> {
				Coroutines.launch(LifecycleScopes.scope(t.Y()), null, CellActionCoroutine(t, a, b, null), 3)
			}
			7 -> {
				Coroutines.launch(LifecycleScopes.scope(t.Y()), null, LaunchedBlock(t, u, null, 16), 3)
			}
			8 -> {
				val n0 = t.viewModel().history
				// The clear is applied to both the document and the engine between begin and end.
				// The action is pushed onto the undo stack only after end.
				val rw1 = EditAction("Clear pattern", PatternEditTarget.INSTANCE, ChangeSize.LITTLE)
				rw1.begin()
				val a1 = n0.document
				a1.clearPattern(a, b, false)
				a1.notifyPatternsChanged()
				a1.notifyContentChanged()
				val j = a1.trackId(a)
				AppCore.instance().engine.clearPattern(j, b)
				rw1.end()
				n0.undoStack.push(rw1)
			}
			9 -> {
				val nl = CellCallback(0)
				nl.fragment = t
				nl.track = a
				nl.slot = b
				val og = TransposeDialog()
				og.callback = nl
				og.N0(t.T(), "DialogFragmentTranspose")
			}
			10 -> {
				val a1 = t.viewModel()
				val gz1 = AppCore.instance().project.tracks.trackAt(a)
				val sy1 = gz1?.pattern(b)
				// pattern length in ticks, 384 when the cell is empty
				val c1 = if (sy1 != null) sy1.lengthTicks() else 384
				val w = a1.song.timeSignature
				val e = w.ticksPerBar
				// This is the number of bars, rounded up and at least 1. For example, 1000 ticks
				// at 384 ticks per bar gives (1000 + 383) / 384 = 3. A bar length of 0 or less
				// falls back to 1.
				val i1 = if (e > 0) Math.max(1, (c1 + e - 1) / e) else 1
				val context = t.z0()
				val s = t.V(2131886510)
				Dialogs.showNumberInput(context, s, i1.toString(), "Bars", null, null, "Enter a valid number of bars (1-64)",
						InputValidator(8), BarsInputCallback(t, a, b), 112)
			}
			else -> return
		}
	}

	/**
	 * The lookup and the store each lock the cache. A hit is written back as well, and a miss
	 * computes the digest with a pooled holder that is always released.
	 */
	fun computeHash(br: Digestible): String? {
		var str: String?
		synchronized(primary as TimedCache<*, *>) {
			str = (primary as TimedCache<Digestible, String?>).get(br)
		}
		if (str == null) {
			val sq = (secondary as FragmentModulePagerBinding).acquire() as DigestHolder
			try {
				br.updateDigest(sq.messageDigest)
				val bs = sq.messageDigest.digest()
				val t = Refresher.hexBuffer
				// The hex buffer is shared, so it stays locked from the first write until the
				// String copy is made.
				synchronized(t) {
					for (i in bs.indices) {
						val b = bs[i]
						// Byte i writes to positions 2i and 2i+1, high nibble first. For example,
						// byte 3 fills positions 6 and 7.
						val i1 = i shl 1
						val s1 = Refresher.hexDigits
						t[i1] = s1[(b.toInt() and 255) ushr 4]
						t[i1 + 1] = s1[b.toInt() and 15]
					}
					str = String(t)
				}
			}
			finally {
				(secondary as FragmentModulePagerBinding).release(sq)
			}
		}
		synchronized(primary as TimedCache<*, *>) {
			(primary as TimedCache<Digestible, String?>).put(br, str)
		}
		return str
	}



	/**
	 * The built-in id never touches storage. Other ids are opened only if they are in the listed
	 * files.
	 */
	fun loadFingerpickingSource(s: String): FingerpickingSource? {
		if (s == BUILTIN_FINGERPICKING_ASSET_ID) {
			return AudioFileDecoder.defaultSource()
		}
		for (sourceEntry in listMidiFiles()) {
			if (sourceEntry.id == s) {
				try {
					val rt = ((secondary as ListenerDispatcher).open(s) as Closeable).use { stream ->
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

	final override fun convert(o: Any?): PendingResult<*>? {
		val b = o as Boolean
		val u = secondary as CrashReportController
		// Declining deletes every cached report and resolves the unsent-reports task with null.
		if (!b) {
			// Levels 2 and 3 are Log.VERBOSE and Log.DEBUG.
			if (Log.isLoggable("FirebaseCrashlytics", 2)) {
				Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
			}
			val g = u.fileStore
			val r = CrashReportController.REPORT_FILES_FILTER
			for (file in ExportService.safeList((g.reportFilesDir as File).listFiles(r)) as List<File>) {
				file.delete()
			}
			val b1 = (u.reportingCoordinator.cleaner as ReportCleaner).fileStore
			ReportCleaner.deleteFiles(ExportService.safeList((b1.reportsDir as File).listFiles()))
			ReportCleaner.deleteFiles(ExportService.safeList((b1.priorityReportsDir as File).listFiles()))
			ReportCleaner.deleteFiles(ExportService.safeList((b1.nativeReportsDir as File).listFiles()))
			u.unsentReportsTask.trySetResult(null)
			return TaskResults.of(null)
		}
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
		}
		val booleanValue = b
		val b1 = u.dataCollection
		if (booleanValue) {
			(b1.approvalSource as CompletionSource).trySetResult(null)
			return (primary as ReviewTask).onSuccessTask(u.backgroundWorker.executor as TaskHolder, TaskConverterAdapter(this, 6))
		}
		TaggedDispatcher.throwIllegalState("An invalid data collection token was used.")
		return null
	}


	/**
	 * File names are matched on .mid or .midi in any case and sorted. Display names drop the
	 * extension and turn underscores into spaces. The built-in entry always comes last.
	 */
	fun listMidiFiles(): ArrayList<SourceEntry> {
		val arrayList = (primary as TrackSource).list() as Iterable<*>
		val arrayList2 = ArrayList<Any?>()
		for (obj in arrayList) {
			val name = obj as String
			if (name.endsWith(".mid", true) || name.endsWith(".midi", true)) {
				arrayList2.add(obj)
			}
		}
		val sortedList = CollectionsUtil.toSortedList(arrayList2)
		val SourceEntry = SourceEntry(BUILTIN_FINGERPICKING_ASSET_ID, "Am barre fingerpicking")
		val listOf = ArrayListUtils.listOf(SourceEntry)
		val arrayList3 = ArrayList<SourceEntry>(CollectionUtils.sizeOrDefault(sortedList, 10))
		for (s in sortedList as Iterable<String>) {
			arrayList3.add(SourceEntry(s, StringHelper.stripExtension(s).replace('_', ' ')))
		}
		return CollectionsUtil.plus(arrayList3, listOf)
	}


	fun readPersistedInstallation(): RegistrationState? {
		val byteArrayOutputStream = ByteArrayOutputStream()
		val bArr = ByteArray(16384)
		// A missing or unparsable file gives an empty object, so every field takes its default
		// below.
		val jSONObject = try {
			FileInputStream(getPersistedInstallationFile()).use { fileInputStream ->
				while (true) {
					val read = fileInputStream.read(bArr, 0, 16384)
					if (read < 0) {
						break
					}
					byteArrayOutputStream.write(bArr, 0, read)
				}
				JSONObject(byteArrayOutputStream.toString())
			}
		}
		catch (e: IOException) {
			JSONObject()
		}
		catch (e2: JSONException) {
			JSONObject()
		}
		val s = jSONObject.optString("Fid", null as String?)
		val optInt = jSONObject.optInt("Status", 0)
		val s2 = jSONObject.optString("AuthToken", null as String?)
		val s3 = jSONObject.optString("RefreshToken", null as String?)
		val j2 = jSONObject.optLong("TokenCreationEpochInSecs", 0L)
		val j3 = jSONObject.optLong("ExpiresInSecs", 0L)
		val s4 = jSONObject.optString("FisError", null as String?)
		val h = RegistrationState.UNSET
		var b = (0 or 2) or 1
		val i = EnumUtils.statusValues(5)[optInt]
		// A stored status that maps to 0 leads to the null-pointer failure at the end.
		if (i != 0) {
			b = b or 2
			b = b or 1
			if (b != 3 || i == 0) {
				val sb = StringBuilder()
				if (i == 0) {
					sb.append(" registrationStatus")
				}
				if ((b and 1) == 0) {
					sb.append(" expiresInSecs")
				}
				if ((b and 2) == 0) {
					sb.append(" tokenCreationEpochInSecs")
				}
				TaggedDispatcher.throwIllegalState(EnumUtils.concat("Missing required properties:", sb))
				return null
			}
			return RegistrationState(s, i, s2, s3, j3, j2, s4)
		}
		TaggedDispatcher.throwNullPointer("Null registrationStatus")
		return null
	}

	fun writePersistedInstallation(kj1: RegistrationState) {
		try {
			val obj = JSONObject()
			obj.put("Fid", kj1.fid)
			obj.put("Status", EnumUtils.statusOrdinal(kj1.status))
			obj.put("AuthToken", kj1.authToken)
			obj.put("RefreshToken", kj1.refreshToken)
			obj.put("TokenCreationEpochInSecs", kj1.tokenCreationEpochInSecs)
			obj.put("ExpiresInSecs", kj1.expiresInSecs)
			obj.put("FisError", kj1.fisError)
			val u = secondary as InstallationContext
			u.checkNotDeleted()
			// The data goes to a temp file first, and the rename then replaces the real file in
			// one step, so a reader never sees a half-written file. JSON and IO errors are
			// swallowed.
			val file = File.createTempFile("PersistedInstallation", "tmp", u.context.filesDir)
			val fileOutputStream = FileOutputStream(file)
			fileOutputStream.write(obj.toString().toByteArray(charset("UTF-8")))
			fileOutputStream.close()
			if (!file.renameTo(getPersistedInstallationFile())) {
				throw IOException("unable to rename the tmpfile to PersistedInstallation")
			}
		}
		catch (unused: JSONException) {
			return
		}
		catch (unused2: IOException) {
			return
		}
	}

	/**
	 * After the first call, the path is read without the lock. The no-backup location is
	 * preferred. An older file in filesDir is moved there. If that move fails, this call returns
	 * the old file.
	 */
	fun getPersistedInstallationFile(): File {
		if (primary == null) {
			synchronized(this) {
				if (primary == null) {
					val s = "PersistedInstallation." + (secondary as InstallationContext).persistenceKey() + ".json"
					val u = secondary as InstallationContext
					u.checkNotDeleted()
					val noBackupFilesDir = u.context.noBackupFilesDir
					val file = File(noBackupFilesDir, s)
					primary = file
					if (file.exists()) {
						return primary as File
					}
					val u1 = secondary as InstallationContext
					u1.checkNotDeleted()
					val filesDir = u1.context.filesDir
					val file1 = File(filesDir, s)
					if (file1.exists() && !file1.renameTo(primary as File)) {
						Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory",
								IOException("Unable to move the file from back up to non back up directory"))
						return file1
					}
				}
			}
		}
		return primary as File
	}

	/**
	 * Each key is reference-counted. When the last interested thread releases it, the entry is
	 * removed and recycled into a pool of at most 10. The unlock happens after this monitor is
	 * left.
	 */
	fun releaseLock(s: String) {
		val ph: WriteLock
		synchronized(this) {
			val found = (primary as HashMap<String, WriteLock?>)[s]
			AppCore.checkNotNull(found, "Argument must not be null")
			ph = found!!
			val b = ph.interestedThreads
			if (b < 1) {
				throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + s
						+ ", interestedThreads: " + ph.interestedThreads)
			}
			ph.interestedThreads = b - 1
			if (ph.interestedThreads == 0) {
				val ph1 = (primary as HashMap<String, WriteLock?>).remove(s)
				if (ph1 != ph) {
					throw IllegalStateException("Removed the wrong lock, expected to remove: " + ph
							+ ", but actually removed: " + ph1 + ", safeKey: " + s)
				}
				val u = secondary as ObjectPool
				synchronized(u.queue) {
					if (u.queue.size < 10) {
						u.queue.offer(ph1)
					}
				}
			}
		}
		ph.lock.unlock()
	}

	/**
	 * This walks forward from the head and returns the last item of the first node that has one.
	 * Empty nodes passed on the way are unlinked, dropped from the map and their keys released. It
	 * returns null after a full circle.
	 */
	fun removeOldestItem(): Any? {
		var fh = primary as ListNode
		val end: ListNode = fh
		while (true) {
			fh = fh.next!!
			val a = fh.key
			if (fh == end) {
				return null
			}

			val b = fh.list
			val size = if (b != null) b.size else 0
			val returnedObj = if (size > 0) fh.list!!.removeAt(size - 1) else null
			if (returnedObj != null) {
				return returnedObj
			}
			// removeNode
			val d = fh.next!!
			d.prev = fh.prev
			fh.prev!!.next = d
			(secondary as HashMap<CacheKey?, ListNode>).remove(a)
			a!!.release()
		}
	}

	/**
	 * A new key is linked just after the head. A key that is already present is released and its
	 * existing node is reused.
	 */
	fun putItem(ad: CacheKey, o: Any?) {
		val u = secondary as HashMap<CacheKey, ListNode>
		val node: ListNode
		val fh = u.get(ad)
		// addAtBeginning
		if (fh == null) {
			node = ListNode(ad)
			node.next = node

			node.next = (primary as ListNode).next
			node.prev = primary as ListNode
			(primary as ListNode).next = node
			node.next!!.prev = node
			u[ad] = node
		} else {
			ad.release()
			node = fh
		}

		val b = node.list
		val arrayList =	if (b == null) {
			val arrayList2 = ArrayList<Any?>()
			node.list = arrayList2
			arrayList2
		} else
			b
		arrayList.add(o)
	}

	/**
	 * The index is clamped to the array. For example, with 57 entries, -3 reads index 0 and 100
	 * reads index 56.
	 */
	fun getAttrAt(i: Int): Int {
		val t = primary as IntArray
		return t[ClampUtils.clamp(i, 0, t.size - 1)]
	}

	final override fun toString(): String {
		when (type) {
			20.toByte() -> {
				val sb = StringBuilder("GroupedLinkedMap( ")
				var z = false
				val fh = primary as ListNode
				var t: ListNode = fh
				t = t.prev!!
				// Entries are listed from the tail toward the head as {key:count}. The trailing ",
				// " is removed, so one entry prints as "GroupedLinkedMap( {k:2} )".
				while (t !== fh) {
					sb.append('{')
					sb.append(t.key)
					val b = t.list
					val size = if (b != null) b.size else 0
					sb.append(':')
					sb.append(size)
					sb.append("}, ")
					t = t.prev!!
					z = true

				}
				if (z) {
					sb.delete(sb.length - 2, sb.length)
				}
				sb.append(" )")
				return sb.toString()
			}
		}
		return super.toString()
	}

	fun checkSampleAccess(kd: SampleAccessRequest): SampleAccessResult? {
		val u = secondary as SampleLoader
		return when (kd) {
			is LibrarySampleRequest -> {
				val absolutePath = kd.file.absolutePath ?: ""
				// A library sample is locked only for non-premium users, and only when its path
				// has neither the prefix nor a location under the store_samples folder.
				if (!u.billing.isPremium() && !absolutePath.startsWith("files7cffee04b571")) {
					val absolutePath1 = File((primary as Context).filesDir, "store_samples").absolutePath
					if (!absolutePath.startsWith(absolutePath1)) {
						LockedSample(LockReason.UNLOCK_USER_SAMPLES)
					} else {
						Unlocked.INSTANCE
					}
				} else {
					Unlocked.INSTANCE
				}
			}
			is ExampleSampleRequest -> {
				Unlocked.INSTANCE
			}
			is PremiumSampleRequest -> {
				val sampleVailabity = u.billing
				// Premium library samples stay open to non-premium users only when they are marked
				// free.
				if (!sampleVailabity.isPremium() && !kd.sample.isFree) {
					LockedSample(LockReason.PREMIUM_LIBRARY_SAMPLE)
				} else {
					Unlocked.INSTANCE
				}
			}
			is FolderSampleRequest -> {
				Unlocked.INSTANCE
			}
			else -> {
				Unreachable.fail()
				null
			}
		}
	}

	open fun loadDrawables(set: AttributeSet?, i: Int) {
		var indeterminateDrawable: Drawable?
		val t = primary as AbsSeekBar
		val r = ViewUtils.obtainStyledAttributes(i, 0, t.context, set, PROGRESS_DRAWABLE_ATTRS)
		val drawable = r.getDrawableIfKnown(0)
		if (drawable != null) {
			if (drawable is AnimationDrawable) {
				val animationDrawable = drawable
				val numberOfFrames = animationDrawable.numberOfFrames
				val animationDrawable2 = AnimationDrawable()
				animationDrawable2.isOneShot = animationDrawable.isOneShot
				for (i1 in 0 until numberOfFrames) {
					val tileBitmapDrawable = tileBitmapDrawable(animationDrawable.getFrame(i1), true)
					// Level 10000 is the maximum drawable level, so clipped frames are drawn in
					// full.
					tileBitmapDrawable.level = 10000
					animationDrawable2.addFrame(tileBitmapDrawable, animationDrawable.getDuration(i1))
				}
				animationDrawable2.level = 10000
				indeterminateDrawable = animationDrawable2 as Drawable
			} else {
				indeterminateDrawable = drawable
			}
			t.indeterminateDrawable = indeterminateDrawable
		}
		val f = r.getDrawableIfKnown(1)
		if (f != null) {
			t.progressDrawable = tileBitmapDrawable(f, false)
		}
		// Attribute index 0 is the indeterminate drawable and index 1 is the progress drawable.
		// The typed array is recycled only after both are read.
		r.recycle()
	}

	fun finishActionMode(e: ActionModeHolder) {
		val t = primary as MenuPresenter
		(t.callback as ActionMode.Callback).onDestroyActionMode(t.wrap(e))
		val u = secondary as ActionBarHolder

		if (u.actionModePopup != null) {
			u.window.getDecorView().removeCallbacks(u.showActionModePopup)
		}
		if (u.actionModeView != null) {
			// Any running fade is cancelled before a new one starts, so two animators never drive
			// the same view's alpha.
			val ol = u.fadeAnimator
			if (ol != null) {
				ol.cancel()
			}
			val ol1 = ViewPropertyAnimatorHelper.animate(u.actionModeView)
			ol1.alpha(0.0F)
			u.fadeAnimator = ol1
			ol1.setListener(FadeOutListener(this, 2))
		}
		u.actionMode = null
		val view: View = u.subDecor
		val a = ViewPropertyAnimatorHelper.animators
		view.requestApplyInsets()
		u.updateBackHandling()
	}

	fun prepareActionMode(e: ActionModeHolder, c1: MenuOwner): Boolean {
		val actionBarHolder = secondary as ActionBarHolder
		val view: View = actionBarHolder.subDecor
		val a = ViewPropertyAnimatorHelper.animators
		view.requestApplyInsets()
			val t = primary as MenuPresenter
			val t1 = t.callback as ActionMode.Callback
			val g = t.wrap(e)
			val w = t.menus as MenuCache
			// Each menu owner gets one wrapper, which is cached and reused on later prepares.
			var menu: Menu? = w.get(c1) as Menu?
			if (menu == null) {
				 menu = MenuWrapper(t.context as Context, c1)
				w.put(c1, menu)
			}
			return t1.onPrepareActionMode(g, menu)
		}


	companion object {
		const val BUILTIN_FINGERPICKING_ASSET_ID = "test-am-barre"

		@JvmField
		val PROGRESS_DRAWABLE_ATTRS = intArrayOf(android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable)

		@JvmField
		val sFirstEvent = Success<Any>()
		@JvmField
		val sSecondEvent = Initial<Any>()

		@JvmField
		var sharedInfoGenerator: InfoGenerator? = null
	}
}
