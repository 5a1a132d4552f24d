/*
 * Serializes a value into the file through the inherited loader, refusing once the inherited
 * closed flag is set.
 */
package unnamed

import java.io.File

class FileWriter<T>(
    file: File,
    loader: FileWriteCallback<T>
) : FileReader<T>(file, loader) {

    suspend fun write(value: T) {
        if (closed.get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        file.outputStream().use { fileOutputStream ->
            loader.write(value, OutputStreamWrapper(fileOutputStream))
            // Forces the written bytes to the storage device before the stream closes.
            fileOutputStream.fd.sync()
        }
    }
}
