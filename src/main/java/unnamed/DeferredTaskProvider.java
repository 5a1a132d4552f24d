/*
 * Provides settings operations by submitting each one as a task to the injected executor and
 * logging it with a fixed numeric code before returning it. isReady needs no executor and returns
 * a result already completed with true. SettingsLoadTask serves both loadSettings and
 * fetchSettings, and the two differ only in the byte passed, 0 or 1.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class DeferredTaskProvider implements SettingsProvider {

    public final ConfigSource config;
    public final ExecutorService executor;
    public final RetryPolicy logger;

    public DeferredTaskProvider(ConfigSource config, ExecutorService executor, RetryPolicy logger) {
        this.config = config;
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public RenderResult loadSettings() {
        // Logging comes after submission, so the task may already be running when logTask receives
        // it.
        SettingsTask future = ExceptionTransparency.submit(new SettingsLoadTask(this, (byte) 0), executor);
        logger.logTask(15314, future);
        return future;
    }

    @Override
    public RenderResult isReady() {
        return ExceptionTransparency.completed(Boolean.TRUE);
    }

    @Override
    public SettingsTask fetchSettings() {
        SettingsTask task = ExceptionTransparency.submit(new SettingsLoadTask(this, (byte) 1), executor);
        logger.logTask(15302, task);
        return task;
    }

    @Override
    public RenderResult saveRecord(SlotMessage message, byte[] bytes) {
        SettingsTask task = ExceptionTransparency.submit(new SaveTask(this, message, bytes, (byte) 10), executor);
        logger.logTask(15305, task);
        return task;
    }

    @Override
    public RenderResult encryptAndStore(SlotMessage message, byte[] config, byte[] bytes) {
        SettingsTask task = ExceptionTransparency.submit(new EncryptTask(this, message, config, bytes, (byte) 7), executor);
        logger.logTask(15321, task);
        return task;
    }
}
