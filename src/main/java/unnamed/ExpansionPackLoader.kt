package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.data.cloud.model.ExpansionPack
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.io.File

/**
 * The expansion store's packs of one instrument type (ActivityExpansionStore's extra
 * instrument_type), each marked downloaded when its folder is in the type's preset store
 * (TaskDispatcher3 kind 1); its
 * preview, download and the premium gate's answer (ExpansionPackObserver shows them).
 */
class ExpansionPackLoader(application: Application, val instrumentType: String) : SampleBankRepository(application) {

    @JvmField
    val packs = MutableLiveData<List<ExpansionPack>>()
    @JvmField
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
                TaskDispatcher3(this@ExpansionPackLoader, instrumentType, 1).invoke(snapshot)
            } catch (e: Exception) {
                showError("Error: ${e.message}")
                // on success TaskDispatcher3 kind 1 ends the loading, after the list is in place
                loading.value = false
            }
        }
    }

    fun showError(message: String) = error.postValue(message)

    suspend fun fetchPreviewUrl(path: String?): String? = resolveZipUri(path)

    /**
     * Downloads the pack into the type's preset store (its required banks into files/store_samples first), then lists
     * the packs again; a failure is shown.
     */
    suspend fun download(pack: ExpansionPack) {
        loading.postValue(true)
        try {
            val samples = File(application.filesDir, "store_samples")
            for (bank in downloadClient.filterMissingSamples(pack.requiredSampleBanks) as List<String>) {
                downloadAndUnzip(bank, getSampleZipPath(bank) ?: throw Exception("Sample bank $bank not found."), samples)
            }
            val url = resolveZipUri(pack.zipPath) ?: throw Exception("Failed to resolve pack ZIP URL")
            pack.zipUrl = url
            downloadAndUnzip(pack.id, url, File(File(application.filesDir, ParamFilter.presetStoreName(instrumentType)), pack.id))
        } catch (e: Exception) {
            showError("Error: ${e.message}")
        }
        viewModelScope.launch { reload() }
    }
}
