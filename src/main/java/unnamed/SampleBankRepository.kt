package unnamed

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModel
import android.app.Application
import com.sellavo.seqvence.data.cloud.model.SampleBankFirebase
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.tasks.await
import java.io.File
import java.util.ArrayDeque
import java.util.zip.ZipInputStream

abstract class SampleBankRepository(val application: Application) : ViewModel() {

    val downloadClient =
        ParamFilter(application, 9)
    val downloadQueue = HttpClient()

    val sampleBanksSource = ObservableValue<Any>()
    val sampleBanks: ObservableValue<Any> = sampleBanksSource

    val downloadProgressSource = ObservableValue<Any>()
    val downloadProgress: ObservableValue<Any> = downloadProgressSource

    val unzipStateSource = ObservableValue<Any>()
    val unzipState: ObservableValue<Any> = unzipStateSource

    val errorEventsSource = ObservableValue<Any>()
    val errorEvents: ObservableValue<Any> = errorEventsSource

    val database: DatabaseReference = FirebaseDatabase.getInstance().reference

    fun downloadAndUnzip(assetName: String, assetUrl: String, extractDir: File) {
        val cacheDir = application.cacheDir
        val zipFile = File(cacheDir, "$assetName.zip")
        val req = RequestBuilder(10)
        // A ws: or wss: scheme, matched case-insensitively, becomes http: or https:; other URLs
        // pass through unchanged.
        val fixedUrl = assetUrl.let {
            when {
                it.startsWith("ws:", true) ->
                    "http:" + it.substring(3)
                it.startsWith("wss:", true) ->
                    "https:" + it.substring(4)
                else -> it
            }
        }
        val builder = UrlBuilder(0)
        builder.parse(null, fixedUrl)
        req.url = builder.build()
        val request = ViewModelLazy(req)
        val call = HttpCall(downloadQueue, request)
        // A call may execute only once; a second attempt throws an illegal-state error.
        if (call.executed.compareAndSet(false, true)) {
            call.timeout.enter()
            call.callStackTrace = PlatformSupport.current.closeableStackTrace()
            // The call is registered as running while the response is fetched and released afterwards
            val httpResponse = try {
                synchronized(downloadQueue.dispatcher) {
                    (downloadQueue.dispatcher.runningCalls as ArrayDeque<HttpCall>).add(call)
                }
                call.fetchResponse()
            } catch (e: Throwable) {
                // On failure the call is released before rethrowing so the dispatcher does not
                // count it as running forever.
                call.client.dispatcher.finished(call)
                throw e
            }
            // The call is released before the body is read, so the running registration covers
            // only the fetch.
            downloadQueue.dispatcher.finished(call)
            httpResponse.use { response ->
                if (!response.isSuccessful) {
                    // A non-success status throws before the zip file is written.
                    throw Exception("Failed to download $assetName")
                }
                response.body?.let { body ->
                    body.source().inputStream().use { input ->
                        zipFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
            if (!extractDir.exists()) {
                extractDir.mkdirs()
            }
            extractDir.let { dir ->
                ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
                    var entry = zis.nextEntry
                    while (entry != null) {
                        // The separator appended in the check below stops a sibling directory
                        // sharing the same name prefix from passing.
                        val file = File(dir, entry.name)
                        // Entries that would resolve outside the target directory are skipped
                        if (file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                            if (entry.isDirectory) {
                                file.mkdirs()
                            } else {
                                file.parentFile?.mkdirs()
                                file.outputStream().use { output ->
                                    zis.copyTo(output)
                                }
                            }
                        }
                        // Skipped entries are still closed so the stream advances to the next one.
                        zis.closeEntry()
                        entry = zis.nextEntry
                    }
                }
            }
            // The zip is deleted only after a full extraction; any exception above leaves it in
            // the cache.
            zipFile.delete()
        } else {
            Logger3.throwIllegalState("Already Executed")
        }
    }

    /**
     * Returns null when nothing matches or any step fails; if several records share the id, the
     * last one wins.
     */
    suspend fun getSampleZipPath(sampleId: String): String? {
        return try {
            val snapshot = database.child("sample_banks")
                .orderByChild("id")
                .equalTo(sampleId)
                .get()
                .await()

            snapshot.children.mapNotNull { it.getValue(SampleBankFirebase::class.java) }
                .lastOrNull { it.id == sampleId }
                ?.zipPath
                ?.let { zipPath -> resolveZipUri(zipPath) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun resolveZipUri(path: String?): String? {
        // A null or empty path returns null without contacting storage.
        if (path.isNullOrEmpty()) return null

        return try {
            mediaDownloader.rootReference().child(path).downloadUrl().await().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun loadSampleBank(
        sampleId: String,
    ) {
        CoroutineLauncher.launch(DurationUtils.scopeOf(this), LaunchContext.INSTANCE, SearchRequest(this, sampleId, null, 2), 2)
    }

    val mediaDownloader = StorageService.getInstance()
}
