/*
 * Serves three unrelated roles, chosen by constructor, through the untyped lock, listeners and
 * receiver fields. The first constructor pairs a ConfigMessage with a ServiceConnector, and
 * onComplete and flushPending send the config once and then disconnect. The second keeps a
 * WeakHashMap and a ScreenStateReceiver, which register and unregister use for screen broadcasts.
 * The third holds two HandlerExecutors for dispatchState and setEnabled. Methods cast these fields
 * to the type their role expects, so each must only be called on an instance built by the matching
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenStateMonitor implements IndexListener, StateCallback {
    /**
     * Holds a plain Object, the Context chosen in register, or a main-thread HandlerExecutor,
     * depending on constructor and calls.
     */
    public Object lock;
    public boolean registered;
    /**
     * Set from the screen-state flag in register, or set true once onComplete has run.
     */
    public boolean enabled;
    /**
     * A ConfigMessage, a WeakHashMap or a worker HandlerExecutor, depending on constructor.
     */
    public final Object listeners;
    /**
     * A ServiceConnector, a ScreenStateReceiver or a RenderConfig, depending on constructor.
     */
    public final Object receiver;

    public ScreenStateMonitor(Context context, Looper looper, ConfigMessage configMessage) {
        lock = new Object();
        registered = false;
        enabled = false;
        listeners = configMessage;
        receiver = new ServiceConnector(12800000, this, this, context, looper);
    }

    public ScreenStateMonitor() {
        registered = false;
        listeners = new WeakHashMap();
        receiver = new ScreenStateReceiver(this, (byte) 5);
    }

    public ScreenStateMonitor(Context context, Looper looper) {
        receiver = new RenderConfig(context.getApplicationContext(), (byte) 0);
        listeners = new HandlerExecutor(new Handler(looper, null));
        Looper mainLooper = Looper.getMainLooper();
        lock = new HandlerExecutor(new Handler(mainLooper, null));
    }

    /**
     * Runs at most once, because registered is checked and set under this. The application context
     * is preferred and also becomes lock, so the context used for registration is the one stored.
     */
    public final void register(Context context) {
        synchronized (this) {
            if (registered) {
                return;
            }
            Context applicationContext = context.getApplicationContext();
            lock = applicationContext;
            // When there is no application context, the given context is used for both the lock
            // and the flag lookups.
            if (applicationContext == null) {
                lock = context;
            } else {
                context = applicationContext;
            }
            // Flags are initialised before the two FlagStore reads that follow.
            FeatureFlags.init(context);
            FlagKey featureRef = FeatureFlags.SCREEN_STATE_TRACKING;
            FlagStore storeRef = FlagStore.instance;
            Object result = storeRef.values.get(featureRef);
            enabled = ((Boolean) result).booleanValue();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.USER_PRESENT");
            FlagKey exportRef = FeatureFlags.NOT_EXPORTED_RECEIVER;
            Object exportVal = storeRef.values.get(exportRef);

            // The flagged registration is used only when the flag is on and the API level is 33 or
            // higher. Otherwise the two-argument registerReceiver runs.
            if (((Boolean) exportVal).booleanValue() && Build.VERSION.SDK_INT >= 33) {
                Context applicationContext2 = (Context) lock;
                ScreenStateReceiver screenStateReceiver = (ScreenStateReceiver) receiver;
                // Context.RECEIVER_NOT_EXPORTED
                int flag = 4;

                applicationContext2.registerReceiver(screenStateReceiver, filter, flag);
                registered = true;
                return;
            }
            Context applicationContext2 = (Context) lock;
            ScreenStateReceiver screenStateReceiver = (ScreenStateReceiver) receiver;
            applicationContext2.registerReceiver(screenStateReceiver, filter);
            registered = true;
        }
    }

    /**
     * With enabled false the receiver is unregistered from the context. With enabled true it is
     * only removed from the weak map.
     */
    public final void unregister(Context context, ScreenStateReceiver screenStateReceiver) {
        synchronized (this) {
            if (!enabled) {
                context.unregisterReceiver(screenStateReceiver);
                return;
            }

            WeakHashMap listenerRef = (WeakHashMap) listeners;
            listenerRef.remove(screenStateReceiver);
        }
    }

    @Override
    public final void onExtraData(ExtraData extraData) {
    }

    /**
     * Runs its body once: enabled is set under lock before the send, so later calls return early.
     * It sends buildInfo with version 1 as transaction 2. Any exception is dropped, and
     * flushPending always runs afterwards.
     */
    @Override
    public final void onComplete() {
        Object lockObj = lock;
        synchronized (lockObj) {
            if (enabled) {
                return;
            } else {
                enabled = true;

                try {
                    BinderProxy proxy = (ServiceBinderProxy) ((ServiceConnector) receiver).getService();

                    int someVersion = 1;

                    ParcelableBlob blob = new ParcelableBlob(((ConfigMessage) listeners).buildInfo(), someVersion);
                    Parcel parcel = proxy.obtainParcel();
                    ParcelUtils.writeParcelable(parcel, blob);
                    int someTransact = 2;

                    proxy.transact(parcel, someTransact);
                } catch (Exception ex) {
                    // failures are ignored; the connection is closed below
                } finally {
                    flushPending();
                }
            }
        }
    }

    @Override
    public final void onIndexChanged(int param1) {
    }

    /**
     * Disconnects only when connected or connecting, then flushes pending Binder commands, all
     * under lock.
     */
    public final void flushPending() {
        Object lockObj = lock;

        synchronized (lockObj) {
            ConnectionHandle handle = (ServiceConnector) receiver;
            if (handle.isConnected() || handle.isConnecting()) {
                handle.disconnect();
            }

            Binder.flushPendingCommands();
        }
    }

    /**
     * When both arguments are true, a dispatch task is posted straight to the worker executor.
     * Otherwise the same AtomicBoolean, starting true, goes to a one-second task on the main
     * handler and to a delayed dispatch on the worker.
     */
    public final void dispatchState(boolean isEnabled, boolean isState) {
        HandlerExecutor executor = (HandlerExecutor) listeners;
        if (isEnabled && isState) {
            executor.execute(new DispatchTask(this, isEnabled, isState, (byte) 1));
            return;
        }

        AtomicBoolean flag = new AtomicBoolean(true);
        Runnable timeoutTask = new ContextTask(this, flag, (byte) 8);
        HandlerExecutor handlerExecutor = (HandlerExecutor) lock;
        Handler handler = handlerExecutor.handler;
        handler.postDelayed(timeoutTask, 1000L);
        executor.execute(new DelayedDispatch(this, flag, isEnabled, isState));
    }

    /**
     * Acts only on a real change and dispatches only after register. Going from false to true
     * while registered calls dispatchState(true, true), which takes the direct path.
     */
    public final void setEnabled(boolean desired) {
        boolean current = enabled;

        if (current != desired) {
            enabled = desired;

            if (registered) {
                dispatchState(registered, enabled);
            }
        }
    }
}
