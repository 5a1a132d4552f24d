package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.data.cloud.model.ExpansionPack
import com.sellavo.seqvence.data.cloud.model.ExpansionPackFirebase
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.io.File

/**
 * The expansion store's packs of one instrument type (ActivityExpansionStore's extra
 * instrument_type), each marked downloaded when its folder is in files/store_samples; its
 * preview, download and the premium gate's answer (ExpansionPackObserver shows them).
 */
class ExpansionPackLoader(application: Application, val instrumentType: String) : SampleBankRepository(application) {

    val packs = MutableLiveData<List<ExpansionPack>>()
    val loading = MutableLiveData(false)
    val previewState = MutableLiveData<String?>()
    @JvmField
    val upgradeRequired = MutableLiveData<Boolean>()
    val error = MutableLiveData<String>()

    init {
        reload()
    }

    fun reload() {
        loading.value = true
        viewModelScope.launch {
            try {
                val snapshot = database.child("expansion_packs").orderByChild("instrumentType").equalTo(instrumentType).get().await()
                val mapped = ArrayList<ExpansionPack>()
                for (child in snapshot.children) {
                    // Children that do not map onto ExpansionPackFirebase are left out of the list.
                    val model = child.getValue(ExpansionPackFirebase::class.java) ?: continue
                    val installed = File(File(application.filesDir, "store_samples"), model.id).isDirectory
                    mapped.add(ExpansionPack(model.id, model.name, model.description, model.imagePath, model.zipPath, model.previewPath,
                        model.instrumentType, model.size, model.requiredSampleBanks, model.requiredTier, installed))
                }
                // packs is set before loading goes false, so the list is already in place when
                // loading reads false.
                packs.value = mapped
            } catch (e: Exception) {
                showError("Error: ${e.message}")
            }
            loading.value = false
        }
    }

    fun showError(message: String) = error.postValue(message)

    suspend fun fetchPreviewUrl(path: String?): String? = resolveZipUri(path)

    /**
     * Downloads the pack into files/store_samples/<id> (its required banks first), then lists
     * the packs again; a failure is shown.
     */
    suspend fun download(pack: ExpansionPack) {
        loading.postValue(true)
        try {
            val samples = File(application.filesDir, "store_samples")
            for (bank in downloadClient.filterMissingSamples(pack.requiredSampleBanks)) {
                downloadAndUnzip(bank, getSampleZipPath(bank) ?: throw Exception("Sample bank $bank not found."), samples)
            }
            val url = resolveZipUri(pack.zipPath) ?: throw Exception("Failed to resolve pack ZIP URL")
            pack.zipUrl = url
            downloadAndUnzip(pack.id, url, File(samples, pack.id))
        } catch (e: Exception) {
            showError("Error: ${e.message}")
        }
        viewModelScope.launch { reload() }
    }
}
