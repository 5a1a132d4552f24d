package unnamed

import android.content.Context
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sellavo.seqvence.R
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * The view model of the arranger sheet (FragmentArrangerSheet1): the audio export of the
 * arrangement, with its progress, result, failure and cancel as one-shot events, and the save of
 * the project (dialogEvents: true when saved). It observes the arrangement (arrangementChanged).
 */
class SynthEditorViewModel : ViewModel(), ChangeObserver {
    @JvmField
    val exportProgress = MutableLiveData<Event>()
    @JvmField
    val exportFinished = MutableLiveData<Event>()
    @JvmField
    val exportError = MutableLiveData<Event>()
    @JvmField
    val exportCancelled = MutableLiveData<Event>()
    @JvmField
    val arrangementChanged = MutableLiveData<Event>()
    @JvmField
    val dialogEvents = MutableLiveData<Event>()
    var exportJob: Job? = null
    /** The running export counts a use of the trial exports once it is shared. */
    @JvmField
    var countExport = false
    /** The project whose last save failed, or null. */
    @JvmField
    var lastSaveError: String? = null

    fun isExportRunning() = exportJob?.isActive == true

    fun cancelExport() {
        exportJob?.cancel()
    }

    /** The recorded song's length as bars and tracks. */
    fun describe(): String {
        val chart = GrooveboxController.get().sequencerState
        val regions = chart.arrangement.regions as ArrayList<*>
        val bars = (chart.arrangement.length + chart.clock.barLength - 1) / chart.clock.barLength
        val tracks = regions.map { (it as Range).trackId }.distinct().size
        return "$bars bars, $tracks tracks"
    }

    /** Where the song plays, from 0 to 1 of the arrangement. */
    fun progress(): Float {
        val length = GrooveboxController.get().sequencerState.arrangement.length
        return if (length > 0) GrooveboxController.get().playbackClock.lastFrameId.toFloat() / length else -1f
    }

    /** Renders the arrangement at the sample rate and shares it (kept: also in the app's music folder). */
    fun exportAudio(context: Context, sampleRate: Int, keep: Boolean, counted: Boolean) {
        countExport = counted
        exportProgress.value = Event(context.getString(R.string.export_in_progress))
        exportJob = viewModelScope.launch {
            try {
                val file = withContext(Dispatchers.IO) { exportArrangementAudio(context, sampleRate, keep) }
                exportFinished.value = Event(file)
            } catch (e: CancellationException) {
                exportCancelled.value = Event(Unit)
                throw e
            } catch (e: Exception) {
                exportError.value = Event(e)
            }
        }
    }

    fun save() {
        viewModelScope.launch {
            val manager = GrooveboxController.get().projectManager
            val saved = manager.saveProjectSettings(false)
            lastSaveError = if (saved) null else manager.currentProjectNameFlow.value
            dialogEvents.value = Event(saved)
        }
    }

    override fun onModelChanged(observable: Observable, changeType: Int, arg: Any?) {
        arrangementChanged.value = Event(Unit)
    }

    companion object {
        /**
         * The arrangement (from tick 0 to its end, at the chart's tempo) rendered by the engine, as
         * a 16-bit stereo WAV file in the cache's exports folder; with keep, a copy goes to the
         * app's music folder.
         */
        @JvmStatic
        suspend fun exportArrangementAudio(context: Context, sampleRate: Int, keep: Boolean): File {
            val chart = GrooveboxController.get().sequencerState
            val frames = (chart.arrangement.length.toLong() * 60L * sampleRate / (chart.clock.ticksPerBeat.toLong() * chart.tempo)).toInt()
            val directory = File(context.cacheDir, "exports").apply { mkdirs() }
            val file = File(directory, "song.wav")
            val generator = GrooveboxController.get().soundGenerator
            RandomAccessFile(file, "rw").use { out ->
                out.setLength(0)
                out.write(waveHeader(sampleRate, frames))
                val block = ShortArray(2 * 4096)
                val bytes = ByteBuffer.allocate(block.size * 2).order(ByteOrder.LITTLE_ENDIAN)
                var done = 0
                while (done < frames) {
                    coroutineContext.ensureActive()
                    val count = minOf(4096, frames - done)
                    generator.renderAudio(block, count)
                    bytes.clear()
                    for (i in 0 until 2 * count) bytes.putShort(block[i])
                    out.write(bytes.array(), 0, 4 * count)
                    done += count
                }
            }
            if (keep) {
                val music = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: context.filesDir
                file.copyTo(File(music, "song_${System.currentTimeMillis()}.wav"), true)
            }
            return file
        }

        /** The RIFF/WAVE header of 16-bit stereo PCM holding the given frames. */
        private fun waveHeader(sampleRate: Int, frames: Int): ByteArray {
            val dataBytes = frames * 4
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray()).putInt(36 + dataBytes).put("WAVE".toByteArray())
            header.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(2).putInt(sampleRate)
                .putInt(sampleRate * 4).putShort(4).putShort(16)
            header.put("data".toByteArray()).putInt(dataBytes)
            return header.array()
        }
    }
}
