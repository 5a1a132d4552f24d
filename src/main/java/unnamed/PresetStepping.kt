package unnamed

import java.io.File

suspend fun SynthPresetFragment.invoke(length: Int, index: Int, callback: ProgressCallback, file: File) {
    loadPresetFile(index, file)
    if (presetFiles.isNotEmpty()) {
        // Moves from the current preset by the given offset, wrapping around the list
        val current = presetFiles.indexOf(presetFile)
        // With no current preset, a positive offset starts at the first preset and any other
        // offset starts at the last. With 5 presets, current 4 and offset 1 give 0.
        val actualIndex = if (current < 0)
            if (length > 0) 0
            else presetFiles.lastIndex
        else (presetFiles.size + (current + length)) % presetFiles.size

        callback.onSelected(presetFiles[actualIndex].absolutePath)
        loadPresetFile(index, file)
    }
}
