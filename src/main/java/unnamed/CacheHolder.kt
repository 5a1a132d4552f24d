/*
 * CacheHolder is one class that plays many unrelated roles, chosen by the byte `type` that each
 * constructor sets. Each method casts `primary`, `secondary` and `tertiary` to the types of its
 * own role, so a method must only be called on an instance built by the matching constructor, or
 * the cast throws ClassCastException. The roles that have code here include a model-loader
 * registry with a recursion guard (type 1), an HTTPS GET request with URL, parameters and headers
 * (type 12), and an app set ID client with a daily scheduled task (type 0). Others are an upload
 * job scheduler (type 13, produced by `get()` for type 15), three parallel lists kept in sorted
 * order (type 22), caption track setup (type 21) and an ad preconnect (type 26). The companion
 * object adds URL building, view inflation and the app set ID preference helpers.
 */
package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.PersistableBundle
import android.os.RemoteException
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.sellavo.seqvence.audioprocess.SoundGenerator
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.material.progressindicator.CircularProgressIndicator

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.Adler32

import javax.net.ssl.HttpsURLConnection

class CacheHolder : AppSetIdClient, ResourceConverter, ValueProvider, OverlayAction, ConfigSource {
    // Selects which role this instance plays; the three slots below are interpreted accordingly.
    @JvmField
    val type: Byte
    /**
     * The meaning depends on `type`. It holds the loader entry list for type 1, the base URL or
     * backend name for types 12 and the upload builder, the Context for type 13, and the name list
     * for type 22.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * Of these parameters only `provider`, `target` and `store` are kept; `preconnect` reads them
     * as a service provider, a preconnect target and an event store.
     */
    constructor(
        context: Context,
        exec1: Executor2,
        exec2: Executor2,
        provider: ValueProvider3,
        target: PreconnectTarget,
        command: RemoveCommand,
        store: NotificationStore
    ) {
        type = 26
        primary = provider
        secondary = target
        tertiary = store
    }

    /**
     * This is a generic constructor for roles whose type is passed in. For example, `get()` uses
     * the four-argument form to build a type 13 instance holding a Context, a LocalDatabase and an
     * UploadSchedulePolicy, which `scheduleUpload` reads back from the three slots.
     */
    constructor(first: Any?, second: Any?, type: Byte) {
        this.type = type
        primary = first
        secondary = second
    }

    constructor(first: Any?, second: Any?, third: Any?, type: Byte) {
        this.type = type
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * When `adapterClassName` is null, the AdMob adapter class name is stored in its place, so
     * `tertiary` is never null for type 24.
     */
    constructor(config: AdIdConfig, store: AdConfig, adapterClassName: String?) {
        type = 24
        primary = config
        secondary = store
        tertiary = adapterClassName ?: "com.google.ads.mediation.admob.AdMobAdapter"
    }

    /**
     * This is the app set ID role. The scheduled executor runs ConsumerCallback at once and then
     * every 86400 seconds, which is once a day. The separate single-thread executor runs the
     * `getAppSetIdInfo` tasks one at a time.
     */
    constructor(context: Context) {
        type = 0
        val sched = Executors.newSingleThreadScheduledExecutor()
        secondary = sched
        tertiary = Executors.newSingleThreadExecutor()
        primary = context
        sched.scheduleAtFixedRate(ConsumerCallback(this, 0.toByte()), 0L, 86400L, TimeUnit.SECONDS)
    }

    /**
     * There is one empty reader slot per format, at the same index; `createCaptionTracks` fills
     * slot i from format i.
     */
    constructor(formats: List<*>) {
        type = 21
        primary = formats
        secondary = arrayOfNulls<TrackReader>(formats.size)
        tertiary = ReaderQueue(DispatchCallback(this, 29.toByte()))
    }

    /**
     * The same EventReporter is stored in `secondary` and wrapped by the listener in `tertiary`,
     * so both report through one reporter.
     */
    constructor(loaderContext: AdLoaderContext, store: NotificationStore) {
        type = 28
        primary = loaderContext
        val reporter = EventReporter(store)
        secondary = reporter
        val settings = loaderContext.settings
        tertiary = ReportingListener(reporter, settings)
    }

    constructor(state: AdRendererState, box: ResultBox, config: AdConfig) {
        type = 27
        primary = box
        secondary = config
        tertiary = state
    }

    constructor(settings: SequencerSettings, presets: PresetMap, generator: SoundGenerator) {
        type = 16
        primary = settings
        secondary = presets
        tertiary = generator
    }

    /**
     * `secondary` posts to the main thread and `primary` wraps the given service; `execute` sends
     * its runnables through that wrapper.
     */
    constructor(service: ExecutorService) {
        type = 19
        secondary = Handler(Looper.getMainLooper())
        tertiary = HandlerTask(this, 1.toByte())
        primary = QueuedExecutor(service)
    }

    /**
     * This is the model-loader registry. The list keeps the entries in registration order, the set
     * holds the entries whose factory is being built right now, and the pool is handed to every
     * MultiLoader created.
     */
    constructor(pool: InstancePool) {
        type = 1
        primary = ArrayList<LoaderEntry>()
        secondary = HashSet<LoaderEntry>()
        tertiary = pool
    }

    constructor(type: Byte, flag: Boolean) {
        this.type = type
    }

    /**
     * The header map starts empty; `putHeader` fills it and `fetchResponse` sends each entry as a
     * request property.
     */
    constructor(url: String, params: HashMap<*, *>) {
        type = 12
        primary = url
        secondary = params
        tertiary = HashMap<String, String?>()
    }

    /**
     * Type 22 gets three parallel lists for `insertSorted`; every other type gets a DefaultState
     * in `primary`.
     */
    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            22 -> {
                primary = ArrayList<String>()
                secondary = ArrayList<Double>()
                tertiary = ArrayList<Double>()
            }
            else -> primary = DefaultState()
        }
    }

    companion object {
        @JvmField
        var instance: CacheHolder? = null

        @JvmField
        val EMPTY_LOADER = EmptyLoader(3.toByte())

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildUrlWithParams(url: String, params: HashMap<*, *>): String {
            val builder = StringBuilder()
            val iterator = params.entries.iterator()
            // The first pair is written without a separator, and each later pair gets a leading
            // "&".
            if (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append(entry.key as String?)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            while (iterator.hasNext()) {
                val entry = iterator.next()
                builder.append("&")
                builder.append(entry.key as String?)
                builder.append("=")
                builder.append(if (entry.value != null) URLEncoder.encode(entry.value as String, "UTF-8") else "")
            }
            val query = builder.toString()
            if (query.isEmpty()) {
                return url
            }
            if (url.contains("?")) {
                return url + (if (!url.endsWith("&")) "&$query" else query)
            }
            return TextUtil.join(url, "?", query)
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, group: ViewGroup?): CacheHolder? {
            // The root view is inflated without attaching it to `group`. Then the progress
            // indicator and the list are looked up in that order, and all three views go into a
            // type 8 holder.
            val view: View = inflater.inflate(2131492957, group, false)
            var id = 2131297140
            val indicator = ViewLookup.findChild(view, 2131297140) as CircularProgressIndicator?
            if (indicator != null) {
                // `id` is updated before the second lookup, so the error message names whichever
                // view was not found.
                id = 2131297158
                val list = ViewLookup.findChild(view, 2131297158) as RecyclerView?
                if (list != null) {
                    return CacheHolder(view as FrameLayout, indicator, list, 8.toByte())
                }
            }
            // The `return null` is reached only if this helper returns instead of throwing.
            TaggedDispatcher.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
            return null
        }

        @JvmStatic
        fun getStoragePreferences(context: Context): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
            return context.getSharedPreferences("app_set_id_storage", 0)
        }

        @JvmStatic
        fun recordLastUsedTime(context: Context) {
            val preferences = getStoragePreferences(context)
            val currentTimeMillis = System.currentTimeMillis()
            // `commit()` writes synchronously and returns false on failure. That failure is logged
            // with the package name and then turned into a StorageFailureException, so callers
            // never continue with an unsaved timestamp.
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                val packageName = java.lang.String.valueOf(context.packageName)
                Log.e(
                    "AppSet",
                    if (packageName.length != 0) "Failed to store app set ID last used time for App " + packageName
                    else "Failed to store app set ID last used time for App "
                )
                throw StorageFailureException("Failed to store the app set ID last used time.")
            }
        }
    }

    /**
     * This needs a type 0 instance. The TaskRunnable runs on the single-thread executor and
     * completes `source`, and the caller gets its task straight away, before the work has run.
     */
    override fun getAppSetIdInfo(): PendingTask {
        val source = CompletionSource()
        val executor = tertiary as ExecutorService
        executor.execute(TaskRunnable(this, source, 13.toByte()))
        return source.task
    }

    /**
     * This is a builder check. It gathers the name of each required field that is unset, so with
     * both unset the message reads "Missing required properties: backendName priority". The extras
     * in `secondary` are optional and may be null.
     */
    fun build(): UploadContext? {
        var missing = if (primary as String? == null) " backendName" else ""
        if (tertiary as UploadPriority? == null) {
            missing += " priority"
        }
        if (missing.isEmpty()) {
            return UploadContext(primary as String, secondary as ByteArray?, tertiary as UploadPriority)
        }
        TaggedDispatcher.throwIllegalState("Missing required properties:" + missing)
        return null
    }

    /**
     * Entries are scanned in registration order, and the lock is held by the calling thread, so
     * nested calls from `factory.build(this)` on that thread can re-enter it. With exactly one
     * match, that loader is returned; with several, they are wrapped in a MultiLoader. With none,
     * EMPTY_LOADER is returned if any entry was skipped as in progress, and otherwise
     * MissingLoaderException is thrown.
     */
    fun getModelLoaders(modelClass: Class<*>, dataClass: Class<*>): ModelDataLoader {
        synchronized(this) {
            try {
                val cachedLoaders = ArrayList<Any?>()
                var anyMatchingHandled = false
                for (entry in primary as ArrayList<LoaderEntry>) {
                    // Avoid stack overflow recursively creating model loaders by only creating loaders in recursive requests if none exist.
                    if ((secondary as HashSet<LoaderEntry>).contains(entry)) {
                        // This is set for any in-progress entry, whatever its classes. A nested
                        // request then yields EMPTY_LOADER instead of an exception.
                        anyMatchingHandled = true
                        continue
                    }
                    if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                        (secondary as HashSet<LoaderEntry>).add(entry)
                        cachedLoaders.add(entry.factory.build(this))
                        (secondary as HashSet<LoaderEntry>).remove(entry)
                    }
                }

                if (cachedLoaders.size <= 1) {
                    if (cachedLoaders.size == 1) {
                        return cachedLoaders[0] as ModelDataLoader
                    }
                    if (!anyMatchingHandled) {
                        throw MissingLoaderException("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass)
                    }
                    return EMPTY_LOADER
                }
                return MultiLoader(cachedLoaders, tertiary as InstancePool, 2.toByte())
            } catch (th: Throwable) {
                (secondary as HashSet<LoaderEntry>).clear()
                throw th
            }
        }
    }

    override fun getPrimaryStore(): AdConfig? {
        return secondary as AdConfig?
    }

    /**
     * This matches on the model class alone and builds each factory under the same recursion
     * guard. Unlike `getModelLoaders`, it returns an empty list instead of throwing when nothing
     * matches.
     */
    fun getAllRegistered(modelClass: Class<*>): ArrayList<Any?> {
        val modelLoaderFactories: ArrayList<Any?>
        synchronized(this) {
            try {
                modelLoaderFactories = ArrayList()
                for (entry in primary as ArrayList<LoaderEntry>) {
                    // Avoid stack overflow recursively creating model loaders by only creating loaders in recursive requests if none exist.
                    if (!(secondary as HashSet<LoaderEntry>).contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                        (secondary as HashSet<LoaderEntry>).add(entry)
                        modelLoaderFactories.add(entry.factory.build(this))
                        (secondary as HashSet<LoaderEntry>).remove(entry)
                    }
                }
            } catch (th: Throwable) {
                (secondary as HashSet<LoaderEntry>).clear()
                throw th
            }
        }
        return modelLoaderFactories
    }

    @Throws(IOException::class)
    fun fetchResponse(): HttpResponse {
        InstancePool.verifyThread()
        var connection2: HttpsURLConnection? = null
        var httpResult: String? = null
        var code = 0
        var reader: InputStream? = null
        try {
            val urlString = buildUrlWithParams(primary as String, secondary as HashMap<*, *>)
            val message = "GET Request URL: " + urlString
            // Log level 2 is Log.VERBOSE, so the URL is logged only when verbose logging is
            // enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null)
            }
            connection2 = URL(urlString).openConnection() as HttpsURLConnection
            connection2.readTimeout = 10000
            connection2.connectTimeout = 10000
            connection2.requestMethod = "GET"
            for (entry in (tertiary as HashMap<*, *>).entries) {
                connection2.addRequestProperty(entry.key as String?, entry.value as String?)
            }
            connection2.connect()
            code = connection2.responseCode
            reader = connection2.inputStream
            if (reader != null) {
                val bufferedReader: Reader = BufferedReader(InputStreamReader(reader, "UTF-8"))
                val buffer = CharArray(8192)
                val responseBuilder = StringBuilder()
                while (true) {
                    val count: Int = bufferedReader.read(buffer)
                    if (count == -1) {
                        break
                    }
                    responseBuilder.append(buffer, 0, count)
                }
                // `body` stays null when the connection returns no input stream.
                httpResult = responseBuilder.toString()
            }
        } catch (th: Throwable) {
            if (reader != null) {
                reader.close()
            }
            if (connection2 != null) {
                connection2.disconnect()
            }
            throw th
        }
        // On success, the stream is closed and the connection disconnected only after the whole
        // body has been read into `httpResult`.
        if (reader != null) {
            reader.close()
        }
        connection2!!.disconnect()
        val response = HttpResponse(0)
        response.code = code
        response.body = httpResult
        return response
    }

    /**
     * For type 15, the three providers are resolved now and packed into a type 13 CacheHolder, the
     * shape that `scheduleUpload` expects. For any other type, a RuntimeServices is built from two
     * new TimeSources and the three resolved providers.
     */
    override fun get(): Any {
        when (type.toInt()) {
            15 -> {
                val context = (primary as ContextHolder).context as Context?
                val database = (secondary as ValueProvider).get() as LocalDatabase?
                val policy = (tertiary as InstanceSource).get() as UploadSchedulePolicy?
                return CacheHolder(context, database, policy, 13.toByte())
            }
            else -> {
                val clock = TimeSource(11.toByte())
                val uptimeClock = TimeSource(6.toByte())
                val policy = (primary as ExecutionPolicyProvider).get() as ExecutionPolicy?
                val backendFactory = (secondary as BackendFactoryProvider).get() as BackendFactory?
                val eventStore = (tertiary as EventStoreProvider).get() as EventStoreHandle?
                return RuntimeServices(clock, uptimeClock, policy, backendFactory, eventStore)
            }
        }
    }

    /**
     * This needs a type 19 instance; the runnable goes to the QueuedExecutor that wraps the
     * constructor's service.
     */
    fun execute(runnable: Runnable) {
        (primary as QueuedExecutor).execute(runnable)
    }

    /**
     * This needs a type 27 instance. The overlay is launched from the parcel inside the ResultBox
     * and from the state's store, and any exception is swallowed, so a failed launch leaves the
     * caller unaffected.
     */
    override fun preloadOverlay(container: Boolean, context: Context, controller: ScheduledRequestController?) {
        try {
            val launcher = AppContext.shared.overlayLauncher
            OverlayLauncher.launchOverlay(
                context,
                (primary as ResultBox).holder.get() as AdOverlayInfoParcel?,
                true,
                (tertiary as AdRendererState).store as NotificationStore?
            )
        } catch (e: Exception) {
            // Failures while opening the overlay are ignored.
        }
    }

    /**
     * This collects each distinct data class whose entry's model class accepts `modelClass`, in
     * registration order. No factory is built, so the in-progress set is not needed here.
     */
    fun getRegisteredTypes(modelClass: Class<*>): ArrayList<Any?> {
        val types: ArrayList<Any?>
        synchronized(this) {
            types = ArrayList()
            for (entry in primary as ArrayList<LoaderEntry>) {
                if (!types.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                    types.add(entry.dataClass)
                }
            }
        }
        return types
    }

    /**
     * A BitmapDrawable's bitmap is wrapped in a pooled handle backed by the `primary` store and
     * then transcoded by `secondary`. A FrameDrawable is passed whole to `tertiary`. Any other
     * drawable, or a null one, gives null.
     */
    override fun transform(track: ResourceHandle, usageProtectionRegister: LoadOptions): ResourceHandle? {
        val drawable = track.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val transcoder = secondary as BitmapTranscoder
            val bitmap: Bitmap = drawable.bitmap
            return transcoder.transform(PooledBitmap.obtain(primary as BitmapStore?, bitmap), usageProtectionRegister)
        }
        if (drawable is FrameDrawable) {
            return (tertiary as InstanceSource).transform(track, usageProtectionRegister)
        }
        return null
    }

    /**
     * A second call with the same key replaces the earlier value, because the headers live in a
     * HashMap.
     */
    fun putHeader(key: String, value: String) {
        (tertiary as HashMap<String, String?>).put(key, value)
    }

    /**
     * This needs a type 16 instance. An active sequencer is stopped first, by setting step -1 and
     * pausing the player, and queued MIDI events are cleared. Then one inactive event is built per
     * preset channel, and after a 700 ms suspension all of them are written in channel order.
     */
    suspend fun sendMidiEvents() {
        val resultsRetriever = tertiary as SoundGenerator
        val apiModel = primary as SequencerSettings
        if (apiModel.isActive()) {
            apiModel.currentStep = -1
            apiModel.player.pause()
        }
        resultsRetriever.clearMidiEvents()

        val channels = (secondary as PresetMap).channels()
        val events = ArrayList<MidiEvent>()
        for (channel in channels) {
            // MIDI control change, controller 122
            val event = MidiEvent()
            event.setActive(false)
            event.channel = channel
            event.status = 176
            event.controller = 122
            events.add(event)
        }
        CoroutineDelays.delayMillis(700L)
        for (event in events) {
            resultsRetriever.writeEvent(event)
        }
    }

    /**
     * This needs a type 13 instance. The job ID is an Adler32 checksum of the package name, the
     * backend name, the 4-byte priority value and the extras, so the same upload context always
     * maps to the same ID. The pending-job check and `JobScheduler.schedule`, which replaces a
     * pending job with an equal ID, therefore act on that one job.
     */
    fun scheduleUpload(uploadContext: UploadContext, i: Int, z: Boolean) {
        val scheduler = tertiary as UploadSchedulePolicy
        val context = primary as Context
        val name = ComponentName(context, JobInfoSchedulerService::class.java)
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
        val checksum = Adler32()
        checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = uploadContext.backendName
        checksum.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = uploadContext.priority
        // ByteBuffer defaults to big-endian, so the priority value always adds the same four bytes
        // to the checksum.
        checksum.update(buffer.putInt(PriorityMapping.toValue(priority)).array())
        val extrasBytes = uploadContext.extras
        if (extrasBytes != null) {
            checksum.update(extrasBytes)
        }
        // The checksum is at most 32 bits wide; `toInt()` keeps those bits, so the ID may come out
        // negative.
        val jobId = checksum.value.toInt()
        // Unless `z` forces it, scheduling is skipped when a pending job with this ID already has
        // `attemptNumber` >= `i`. For example, a pending attempt 2 blocks i=1 but not i=3. The
        // loop stops at the first job with this ID.
        if (!z) {
            val pendingJobs = jobScheduler.allPendingJobs
            for (pendingJob in pendingJobs) {
                val attemptNumber = pendingJob.extras.getInt("attemptNumber")
                if (pendingJob.id == jobId) {
                    if (attemptNumber >= i) {
                        Logging.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", uploadContext)
                        return
                    }
                    break
                }
            }
        }
        val cursor: Cursor = (secondary as LocalDatabase).database().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf(backendName, PriorityMapping.toValue(priority).toString())
        )
        // The earliest allowed next request time for this backend and priority comes from the
        // database and defaults to 0 when no row exists. The cursor is closed even if reading it
        // throws.
        val contextNext: Long = try {
            if (cursor.moveToNext()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, name)
        builder.setMinimumLatency(scheduler.getScheduleDelay(priority, contextNext, i))
        val flags = (scheduler.configs.get(priority) as PriorityConfig).flags
        if (flags.contains(JobFlag.NETWORK_UNMETERED)) {
            // The value 2 is JobInfo.NETWORK_TYPE_UNMETERED.
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1) // JobInfo.NETWORK_TYPE_ANY
        }
        if (flags.contains(JobFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(JobFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        // The extras hold everything needed to rebuild the upload context when the job runs: the
        // attempt number, the backend name, the priority value and the Base64 form of the extras
        // bytes.
        val extras = PersistableBundle()
        extras.putInt("attemptNumber", i)
        extras.putString("backendName", backendName)
        extras.putInt("priority", PriorityMapping.toValue(priority))
        if (extrasBytes != null) {
            extras.putString("extras", Base64.encodeToString(extrasBytes, 0))
        }
        builder.setExtras(extras)

        val args = arrayOf<Any?>(uploadContext, jobId, scheduler.getScheduleDelay(priority, contextNext, i), contextNext, i)
        if (Log.isLoggable("TRuntime.JobInfoScheduler", 3)) {
            Log.d(
                "TRuntime.JobInfoScheduler",
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        jobScheduler.schedule(builder.build())
    }

    /**
     * This is the setter paired with `build()`. A null name is rejected through the throwing
     * helper, and `primary` is left unchanged.
     */
    fun setBackendName(`object`: String?) {
        if (`object` != null) {
            primary = `object`
            return
        }
        TaggedDispatcher.throwNullPointer("Null backendName")
    }

    /**
     * This needs a type 22 instance. `tertiary` holds the main keys and `secondary` the tie-break
     * keys, both parallel to the names in `primary`. The new entry goes before the first entry
     * whose key is greater, or equal with a greater secondary key, so equal pairs go after
     * existing ones. For example, keys [1.0, 2.0] with secondary keys [0, 1.0], plus (2.0, 0.5),
     * insert at index 1.
     */
    fun insertSorted(uri: String, key: Double, secondaryKey: Double) {
        val secondaryKeys = secondary as ArrayList<Double>
        val keys = tertiary as ArrayList<Double>
        var i = 0
        var names: ArrayList<String>
        while (true) {
            names = primary as ArrayList<String>
            if (i >= names.size) {
                break
            }
            val b3: Double = keys[i]
            val b4: Double = secondaryKeys[i]
            if (key < b3 || b3 == key && secondaryKey < b4) {
                break
            }
            i++
        }
        // All three lists are inserted at the same index, which keeps them aligned.
        names.add(i, uri)
        keys.add(i, key)
        secondaryKeys.add(i, secondaryKey)
    }

    /**
     * This needs a type 21 instance. For each format in order, it takes a fresh track ID, opens a
     * track of type 3 on `output` and checks the MIME type against CEA-608 and CEA-708. It gives
     * the track a format copied from the source with container "video/mp2t", and stores the track
     * in the matching reader slot.
     */
    fun createCaptionTracks(output: ExtractorOutputSink, a: TrackIdGenerator) {
        var i = 0
        while (true) {
            val readers = secondary as Array<TrackReader?>
            if (i >= readers.size) {
                return
            }
            a.generateNewId()
            a.checkInitialized()
            val track = output.track(a.trackId, 3)
            val source = (primary as List<*>)[i] as CodecState
            val mimeType = source.sampleMimeType

            Preconditions2.logUnlessObject("application/cea-608" == mimeType || "application/cea-708" == mimeType, "Invalid closed caption MIME type provided: %s", mimeType)
            var id = source.id

            // If the source format has no ID, the generator's current format ID is used instead.
            if (id == null) {
                a.checkInitialized()
                id = a.formatId
            }

            val format = FormatBuilder()

            format.id = id
            format.setContainerMimeType("video/mp2t")
            format.setSampleMimeType(mimeType)
            format.selectionFlags = source.selectionFlags
            format.language = source.language
            format.channel = source.channel
            format.initData = source.initData

            track.applyFormat(CodecState(format))
            readers[i] = track

            i++
        }
    }

    /**
     * This reads the config that the stored AdIdConfig's source holds, and casts it to AdExtras.
     */
    fun getConfig(): AdExtras? {
        return (primary as AdIdConfig).source.config as AdExtras?
    }

    /**
     * This needs a type 26 instance. The preconnect goes to the remote service for the stored
     * target, and the success event is sent only when the reporting flag is on. A
     * NullPointerException or RemoteException is caught and reported only when the failure-logging
     * flag is on, so neither one reaches the caller.
     */
    fun preconnect() {
        try {
            ((primary as ValueProvider3).getService() as RemoteAdService).preconnect((secondary as PreconnectTarget).value)
            val flag = Flags.reportPreconnect
            if (FlagRegistry.shared.values.read(flag) as Boolean) {
                val event = (tertiary as NotificationStore).newEvent()
                event.put("action", "ptard")
                event.put("ptard", "l")
                event.send()
                return
            }
        } catch (e: NullPointerException) {
            val flag = Flags.logPreconnectFailure
            if (FlagRegistry.shared.values.read(flag) as Boolean) {
                AppContext.shared.errorReporter.report("Preconnect Local", e)
            }
        } catch (e: RemoteException) {
            val flag = Flags.logPreconnectFailure
            if (FlagRegistry.shared.values.read(flag) as Boolean) {
                AppContext.shared.errorReporter.report("Preconnect Local", e)
            }
        }
    }
}
