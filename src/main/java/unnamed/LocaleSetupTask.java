/*
 * Runnable whose type byte picks one of three jobs. Type 0 copies the app's stored language tags
 * into the framework locale service on API 33 and up, enables the AppCompat metadata holder
 * service, and then sets LocaleManager.hasSetLocales. Type 1 runs a type-2 task on a fresh
 * single-thread executor. Any other value schedules a Refresher job with a Callback2. Each branch
 * uses only the context given to the constructor.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocaleSetupTask implements Runnable {
    public final Context context;
    /**
     * Fixed at construction; run switches on it on every call.
     */
    public final byte type;

    public LocaleSetupTask(Context context, byte b) {
        this.type = b;
        this.context = context;
    }

    @Override
    public final void run() {
        byte b = this.type;
        Context context = this.context;
        switch (b) {
            case 0:
                // Sync the app locales to the framework once, then enable the metadata holder service
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // 1 is COMPONENT_ENABLED_STATE_ENABLED, so once the service has been enabled
                    // the whole sync is skipped on later runs.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleListHolder localeListHolderEmpty;
                        if (Build.VERSION.SDK_INT >= 33) {
                            // Takes the locales from the first live activity delegate that has a
                            // context. Cleared weak references are skipped, and if no live
                            // delegate is found the list is EMPTY.
                            ObjectSetIterator itIterator = new ObjectSetIterator(LocaleManager.activities);
                            while (true) {
                                if (itIterator.hasNext()) {
                                    LocaleManager delegate = (LocaleManager) ((WeakReference) itIterator.next()).get();
                                    if (delegate == null) {
                                        continue;
                                    }
                                    Context context2 = ((ContextHolder) delegate).context;
                                    if (context2 != null) {
                                        // "locale" is the platform LocaleManager service; a null
                                        // service leaves the list EMPTY.
                                        Object localeService = context2.getSystemService("locale");
                                        if (localeService != null) {
                                            LocaleList localeList = LocaleApi.getLocaleList(localeService);
                                            localeListHolderEmpty = new LocaleListHolder(new LocaleListWrapper(localeList));
                                        } else {
                                            localeListHolderEmpty = LocaleListHolder.EMPTY;
                                        }
                                        break;
                                    }
                                } else {
                                    localeListHolderEmpty = LocaleListHolder.EMPTY;
                                    break;
                                }
                            }
                        } else {
                            localeListHolderEmpty = LocaleManager.appLocales;
                            if (localeListHolderEmpty == null) {
                                localeListHolderEmpty = LocaleListHolder.EMPTY;
                            }
                        }
                        // Stored tags from getLanguageTags are written only when the framework
                        // holds no app locales, so locales already set in the framework are not
                        // replaced.
                        if (localeListHolderEmpty.wrapper.locales.isEmpty()) {
                            String languageTags = ViewFinder.getLanguageTags(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null) {
                                LocaleApi.setLocaleList(systemService, LocaleList.forLanguageTags(languageTags));
                            }
                        }
                        // The flag 1 is DONT_KILL_APP, so enabling the component does not stop the
                        // app's process.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set in every type-0 run, including below API 33 and when the component was
                // already enabled.
                LocaleManager.hasSetLocales = true;
                break;
            case 1:
                // Core size 0, maximum 1 and zero keep-alive: the pool starts one thread for the
                // task, and that thread ends once idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()).execute(new LocaleSetupTask(context, (byte) 2));
                break;
            default:
                Refresher.schedule(context, new Callback2((byte) 1), Refresher.DEFAULT_WORK, false);
                break;
        }
    }
}
