/*
 * Loads a value of type T from a file through its loader, or takes loader.fallback() when opening
 * fails and the file is absent; close() only sets a flag that readFile checks first.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileReader<T>(val file: File, val loader: FileWriteCallback<T>) : ScopedResource {
    val closed = AtomicBoolean(false)

    companion object {
        suspend fun <T> readFile(reader: FileReader<T>): T {
            check(!reader.closed.get()) { "This scope has already been closed." }
            return try {
                reader.file.inputStream().use { inp -> reader.loader.read(inp) }
            } catch (exc: FileNotFoundException) {
                // If the file exists after all, it is opened once more.
                if (reader.file.exists())
                    reader.file.inputStream()
                        .use { inp -> reader.loader.read(inp) } else reader.loader.fallback()
            }
        }
    }

    override fun close() = closed.set(true)
}
