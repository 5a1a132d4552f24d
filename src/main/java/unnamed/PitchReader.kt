package unnamed

import java.io.File
import java.io.RandomAccessFile

/** A WAV sample's own root key: the MIDI unity note of its sampler chunk ("smpl"). */
object PitchReader {
    /**
     * The file's unity note, or null when it has no sampler chunk or is not a file on the device
     * (an asset); throws IllegalArgumentException for a file that is not RIFF WAVE.
     */
    @JvmStatic
    fun readPitch(path: String): Int? {
        val file = File(path)
        if (!file.isFile) return null
        RandomAccessFile(file, "r").use { raf ->
            val header = ByteArray(12)
            if (raf.read(header) != 12 || String(header, 0, 4) != "RIFF" || String(header, 8, 4) != "WAVE") {
                throw IllegalArgumentException("not a WAV file: $path")
            }
            val chunk = ByteArray(8)
            while (raf.read(chunk) == 8) {
                val size = (chunk[4].toInt() and 0xFF) or ((chunk[5].toInt() and 0xFF) shl 8) or
                    ((chunk[6].toInt() and 0xFF) shl 16) or ((chunk[7].toInt() and 0xFF) shl 24)
                if (String(chunk, 0, 4) == "smpl" && size >= 16) {
                    raf.skipBytes(12)
                    return Integer.reverseBytes(raf.readInt())
                }
                raf.seek(raf.filePointer + size + (size and 1))
            }
        }
        return null
    }
}
