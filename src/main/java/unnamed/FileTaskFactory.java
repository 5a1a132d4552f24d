/*
 * Builds FileTask objects that all share one executor. The source bytes are wrapped in a
 * ByteArraySerializer, which is handed to the task with the destination and transform.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.ExecutorService;

public final class FileTaskFactory {
    public final ExecutorService executor;

    public final FileTask createTask(File destination, byte[] source, ListTransform transform) {
        ByteArraySerializer serializer = new ByteArraySerializer(source);
        return new FileTask(destination, this.executor, serializer, transform);
    }

    public FileTaskFactory(ExecutorService executor) {
        this.executor = executor;
    }
}
