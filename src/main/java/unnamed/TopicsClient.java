/*
 * Builds a client for the platform's topics service, picking a TopicsImpl mode from the SDK level
 * and extension version, and runs topic requests as a coroutine. create returns null when no mode
 * fits.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

public final class TopicsClient {
	public final TopicsFetcher impl;

	public TopicsClient(TopicsFetcher impl) {
		this.impl = impl;
	}

	public static final TopicsClient create(Context context) {
		TopicsImpl topicsImpl;
		Object topicsManagerObj;
		TopicsManager topicsManager;
		int sdk_ext_version;
		int sdkVersion = Build.VERSION.SDK_INT;
		ValueProvider provider = ValueProvider.INSTANCE;
		// The extension version is only queried on SDK 33 or later; below that it counts as 0.
		if (sdkVersion >= 33) {
			sdk_ext_version = provider.getVersion();
		} else {
			sdk_ext_version = 0;
		}

		// Modes are tried from the highest version down: 11 or more gives mode 2, 5 to 10 gives
		// mode 4, and exactly 4 gives mode 3. SDK 33 with version 7, for example, lands on mode 4.
		if (sdk_ext_version >= 11) {
			topicsManagerObj = context.getSystemService(TopicsManagers.getServiceName());
			// getClass() throws NullPointerException if the system service is absent, rather than
			// passing null on.
			topicsManagerObj.getClass();
			topicsManager = TopicsManagers.asTopicsManager(topicsManagerObj);

			topicsImpl = new TopicsImpl(topicsManager, (byte) 2);
		} else if ((sdkVersion >= 33 ? provider.getVersion() : 0) >= 5) {
			topicsManagerObj = context.getSystemService(TopicsManagers.getServiceName());
			topicsManagerObj.getClass();
			topicsManager = TopicsManagers.asTopicsManager(topicsManagerObj);

			topicsImpl = new TopicsImpl(topicsManager, (byte) 4);
		} else if ((sdkVersion >= 33 ? provider.getVersion() : 0) == 4) {
			topicsManagerObj = context.getSystemService(TopicsManagers.getServiceName());
			topicsManagerObj.getClass();
			topicsManager = TopicsManagers.asTopicsManager(topicsManagerObj);

			topicsImpl = new TopicsImpl(topicsManager, (byte) 3);
		} else {

			// Only SDK 31 and 32 consult ServiceVersion. On other levels the value stays 0, and
			// the method returns null.
			int serviceVersion = 0;
			if (sdkVersion == 31 || sdkVersion == 32) {

				serviceVersion = ServiceVersion.INSTANCE.getVersion();
			}
			if (serviceVersion >= 11) {
				try {
					// The manager is loaded from the context here instead of through
					// getSystemService. 11 or more gives mode 0, and 9 or 10 gives mode 1.
					topicsManager = TopicsManagers.loadTopicsManager(context);
					Objects.requireNonNull(topicsManager);

					topicsImpl = new TopicsImpl(topicsManager, (byte) 0);
				} catch (NoClassDefFoundError e) {
					StringBuilder builder = new StringBuilder();
					builder.append("Unable to find adservices code, check manifest for uses-library tag, versionS=");
					int sdkInt2 = Build.VERSION.SDK_INT;
					if (sdkInt2 != 31 && sdkInt2 != 32) {


						sdk_ext_version = 0;
					} else {

						sdk_ext_version = ServiceVersion.INSTANCE.getVersion();
					}
					builder.append(sdk_ext_version);
					Log.d("TopicsManager", builder.toString());
					topicsImpl = null;
				}
			} else {
				if (sdkVersion == 31 || sdkVersion == 32) {

					sdk_ext_version = ServiceVersion.INSTANCE.getVersion();
				} else {
					sdk_ext_version = 0;
				}
				if (sdk_ext_version >= 9) {
					try {
						TopicsManager topicsManager3 = TopicsManagers.loadTopicsManager(context);
						topicsManager3.getClass();
						topicsImpl = new TopicsImpl(topicsManager3, (byte) 1);
					} catch (NoClassDefFoundError e) {
						StringBuilder builder = new StringBuilder();
						builder.append("Unable to find adservices code, check manifest for uses-library tag, versionS=");
						int sdkInt2 = Build.VERSION.SDK_INT;
						if (sdkInt2 != 31 && sdkInt2 != 32) {


							sdk_ext_version = 0;
						} else {

							sdk_ext_version = ServiceVersion.INSTANCE.getVersion();
						}
						builder.append(sdk_ext_version);
						Log.d("TopicsManager", builder.toString());
						topicsImpl = null;
					}
				} else {
					topicsImpl = null;
				}
			}
		}
		if (topicsImpl != null) {

			return new TopicsClient(topicsImpl);
		}

		return null;
	}

	public RenderResult getTopics(TopicsRequest request) {
		// A null request throws NullPointerException here, before any coroutine starts.
		request.getClass();
		TaskDispatcher unusedDispatcher = bi0.a;

		// The coroutine runs in a scope built on DispatcherHolder.DISPATCHER, and its result is
		// wrapped by AsyncSupport.toResult for the caller.
		return AsyncSupport.toResult(AsyncSupport.launchAsync(ScopeFactory.ensureScope(DispatcherHolder.DISPATCHER), new BackgroundCoroutine(this, request, null, (byte) 3), 3));
	}
}
