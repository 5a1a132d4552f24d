/*
 * Downloads sample banks as zip archives and unpacks them into app storage, reporting back through
 * LiveData. loadSampleBank drives the flow on the IO dispatcher: getSampleZipPath finds the bank's
 * record in the realtime database, resolveZipUri turns its storage path into a download URL, and
 * downloadAndUnzip fetches the archive over HTTP into the cache directory, extracts it and deletes
 * the zip. Success posts the bank id to sampleBanks, and any exception posts its message to
 * errorEvents.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.app.Application
import com.sellavo.seqvence.data.cloud.model.SampleBankFirebase
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.zip.ZipInputStream

abstract class SampleBankRepository(val application: Application) : ViewModel() {

    @JvmField
    val downloadClient =
        ParamFilter(application, 9)
    /**
     * One client is shared by every download this view model makes.
     */
    val downloadQueue = OkHttpClient()

    val sampleBanksSource = MutableLiveData<Any>()
    /**
     * Each public field and its Source twin refer to the same MutableLiveData instance.
     */
    val sampleBanks: MutableLiveData<Any> = sampleBanksSource

    val downloadProgressSource = MutableLiveData<Any>()
    val downloadProgress: MutableLiveData<Any> = downloadProgressSource

    val unzipStateSource = MutableLiveData<Any>()
    val unzipState: MutableLiveData<Any> = unzipStateSource

    val errorEventsSource = MutableLiveData<Any>()
    val errorEvents: MutableLiveData<Any> = errorEventsSource

    /**
     * Root reference of the default database instance; getSampleZipPath queries beneath it.
     */
    val database: DatabaseReference = FirebaseDatabase.getInstance().reference

    /**
     * Blocking: runs the HTTP call synchronously and does file I/O on the calling thread, so
     * callers should stay off the main thread, as loadSampleBank does by using Dispatchers.IO.
     */
    fun downloadAndUnzip(assetName: String, assetUrl: String, extractDir: File) {
        val cacheDir = application.cacheDir
        val zipFile = File(cacheDir, "$assetName.zip")
        val fixedUrl = assetUrl.let {
            when {
                it.startsWith("ws:", true) ->
                    "http:" + it.substring(3)
                it.startsWith("wss:", true) ->
                    "https:" + it.substring(4)
                else -> it
            }
        }
        val request = Request.Builder().url(fixedUrl).build()
        // The call runs once; a failure to connect throws before anything is written.
        run {
            val httpResponse = downloadQueue.newCall(request).execute()
            httpResponse.use { response ->
                if (!response.isSuccessful) {
                    // A non-successful status aborts before any bytes are written, and the
                    // exception reaches loadSampleBank's catch.
                    throw Exception("Failed to download $assetName")
                }
                response.body?.let { body ->
                    body.byteStream().use { input ->
                        zipFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                }
            }
            // mkdirs also creates any missing parent directories.
            if (!extractDir.exists()) {
                extractDir.mkdirs()
            }
            extractDir.let { dir ->
                ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
                    var entry = zis.nextEntry
                    while (entry != null) {
                        // Entry names are paths relative to the archive root, so an entry such as
                        // kit/kick.wav lands under dir/kit.
                        val file = File(dir, entry.name)
                        // Entries that would resolve outside the target directory are skipped
                        if (file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
                            // Directory entries only create the folder; file entries create their
                            // parents first, because an archive may list a file before its
                            // directory.
                            if (entry.isDirectory) {
                                file.mkdirs()
                            } else {
                                file.parentFile?.mkdirs()
                                file.outputStream().use { output ->
                                    zis.copyTo(output)
                                }
                            }
                        }
                        // closeEntry skips any unread bytes so that nextEntry starts at the next
                        // header, which is also how skipped entries are passed over.
                        zis.closeEntry()
                        entry = zis.nextEntry
                    }
                }
            }
            // The zip is deleted only after a full extraction; an exception thrown earlier leaves
            // it in the cache.
            zipFile.delete()
        }
    }

    /**
     * Finds the records whose id child equals sampleId and resolves the zipPath of the last
     * decoded record whose id matches; no match, or any exception, yields null.
     */
    suspend fun getSampleZipPath(sampleId: String): String? {
        return try {
            val snapshot = database.child("sample_banks")
                .orderByChild("id")
                .equalTo(sampleId)
                .get()
                .await()

            // Children whose getValue returns null are dropped by mapNotNull before the id filter
            // runs.
            snapshot.children.mapNotNull { it.getValue(SampleBankFirebase::class.java) }
                .lastOrNull { it.id == sampleId }
                ?.zipPath
                ?.let { zipPath -> resolveZipUri(zipPath) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A null or empty path returns null without a network call; otherwise the storage reference at
     * that path is asked for its download URL, and any failure is printed and turned into null.
     */
    suspend fun resolveZipUri(path: String?): String? {
        if (path.isNullOrEmpty()) return null

        return try {
            mediaDownloader.reference.child(path).downloadUrl.await().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun loadSampleBank(
        sampleId: String,
    ) {
        // The bank is unpacked into files/store_samples; a missing bank or a failed download is
        // posted to errorEvents.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null from either the lookup or the URL resolution becomes an exception here,
                // so both cases are reported through errorEvents.
                val zipPath = getSampleZipPath(sampleId) ?: throw Exception("Sample bank $sampleId not found.")
                downloadAndUnzip(sampleId, zipPath, File(application.filesDir, "store_samples"))
                // postValue is used because this runs on an IO thread; the posted value is the
                // bank id, not the path.
                sampleBanksSource.postValue(sampleId)
            } catch (e: Exception) {
                // The posted message may be null for exceptions created without one.
                errorEventsSource.postValue(e.message)
            }
        }
    }

    /**
     * Initialised with the other properties during construction, so it is already set when
     * resolveZipUri reads it, even though it is declared last.
     */
    val mediaDownloader = FirebaseStorage.getInstance()
}
