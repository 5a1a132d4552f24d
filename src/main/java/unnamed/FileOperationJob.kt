package unnamed

import java.io.File

/**
 * Passes a file and its index on to [SynthPresetFragment].
 */
class FileOperationJob(private val fragment: SynthPresetFragment) {

    /**
     * run() - hands the file to the fragment
     *
     * @param index Index passed on with the file
     * @param progress Not used
     * @param file The file passed on
     */
    suspend fun run(index: Int, progress: ProgressCallback, file: File) {
        // The progress callback is ignored.
        fragment.loadPresetFile(index, file)
    }
}
