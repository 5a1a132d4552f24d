/*
 * Loads settings asynchronously. load submits a task over the value provider to the executor, then
 * chains two Step stages and a Transform, each bound to this loader. Only the last Step is handed
 * the executor; the other stages get the Identity instance. A Failure raised along the chain is
 * recovered with Recovery.DEFAULT, and the finished task is registered with the retry policy
 * before it is returned.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class SettingsLoader implements Loader {
   public final Context context;
   public final ValueProvider3 provider;
   public final SettingsStore store;
   public final RetryPolicy retryPolicy;
   public final ExecutorService executor;
   public final Analytics analytics;
   public final CrashReporter crashReporter;

   public SettingsLoader(Context context, ValueProvider3 provider, SettingsStore store, RetryPolicy retryPolicy, ExecutorService executor, Analytics analytics, CrashReporter crashReporter) {
      this.context = context;
      this.provider = provider;
      this.store = store;
      this.retryPolicy = retryPolicy;
      this.executor = executor;
      this.analytics = analytics;
      this.crashReporter = crashReporter;
   }

   /**
    * Builds an ArrTrackFileSettings message carrying only the given sample rate; ensureMutable is
    * called before the builder's message is changed.
    */
   public static ArrTrackFileSettings buildSettings(int sampleRate) {
      ContextWrapperBase builder = ArrTrackFileSettings.newBuilder();
      builder.ensureMutable();
      ((ArrTrackFileSettings)builder.message).setSampleRate(sampleRate);
      return (ArrTrackFileSettings)builder.buildMessage();
   }

   @Override
   public final ListenableTask load() {
      ValueProvider3 valueProvider = this.provider;
      // A null provider fails here, before any work is submitted.
      Objects.requireNonNull(valueProvider);
      ProvideTask provideTask = new ProvideTask(valueProvider, (byte)9);
      ExecutorService executorService = this.executor;
      ListenableTask submitted = ListenableTask.wrap(ExceptionTransparency.submit(provideTask, executorService));
      Step firstStep = new Step(this, (byte)1);
      Identity direct = Identity.INSTANCE;
      CatchingTask task = ExceptionTransparency.recover(ExceptionTransparency.chainAsync(ExceptionTransparency.chain(ExceptionTransparency.chainAsync(submitted, firstStep, direct), new Transform(this, (byte)16), direct), new Step(this, (byte)0), executorService), Failure.class, Recovery.DEFAULT, direct);
      this.retryPolicy.register(15202, task);
      return task;
   }
}
