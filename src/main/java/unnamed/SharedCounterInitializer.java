/*
 * A lazy action that prepares a file under the configured directory, chosen by id. Id 0 loads the
 * native datastore_shared_counter library and maps the counter file into a SharedCounter; any
 * other id only prepares the lock file and returns it. Each invoke repeats the work, and any
 * failure is rethrown unchecked.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterInitializer extends Lambda implements ActionCallback {
    public final byte id;
    public final CounterConfig config;

    public SharedCounterInitializer(CounterConfig config, byte id) {
        super(0);
        this.id = id;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        try {
            byte id = this.id;
            CounterConfig config = this.config;
            switch (id) {
                case 0: {
                    System.loadLibrary("datastore_shared_counter");
                    String counterFileName = config.counterFileName;
                    // The file name is appended to the directory's absolute path with no separator
                    // inserted, so the configured name must supply any separator itself.
                    File file = new File(config.directory.getAbsolutePath() + counterFileName);
                    CounterConfig.prepareFile(file);
                    ParcelFileDescriptor descriptor = null;

                    SharedCounter counter;
                    try {
                        descriptor = ParcelFileDescriptor.open(file, 939524096);
                        int fd = descriptor.getFd();
                        NativeSharedCounter nativeCounter = SharedCounter.nativeCounter;
                        // A non-zero result from truncating, or a negative handle from mapping,
                        // aborts with an IOException that the outer catch rethrows.
                        if (nativeCounter.nativeTruncateFile(fd) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }

                        long handle = nativeCounter.nativeCreateSharedCounter(fd);
                        if (handle < 0L) {
                            throw new IOException("Failed to mmap counter file");
                        }

                        counter = new SharedCounter(handle);
                    } finally {
                        if (descriptor != null) {
                            descriptor.close();
                        }
                    }

                    return counter;
                }
                default: {
                    String lockFileName = config.lockFileName;
                    File file = new File(config.directory.getAbsolutePath() + lockFileName);
                    CounterConfig.prepareFile(file);
                    return file;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
