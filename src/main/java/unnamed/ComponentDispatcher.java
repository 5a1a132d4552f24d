package unnamed;

import android.util.Log;
import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One class serving many interfaces. The type byte selects the branch each switch takes.
 */
public final class ComponentDispatcher implements ComponentFactory, ExecutorProvider, FieldEncoder, SessionProvider, TaskConverter, ValueFormatter, ValueSerializer {
    public final byte type;

    public ComponentDispatcher(Object source, byte type) {
        this.type = type;
    }

    public ComponentDispatcher(byte type) {
        this.type = type;
    }

    public static void throwClassCastException() {
        throw new ClassCastException();
    }

    /**
     * These helpers append the value after the message, e.g. ("bad: ", 3) gives "bad: 3". They
     * always throw.
     */
    public static void throwIllegalArgument(int value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalArgumentException(text);
    }

    public static void throwIllegalStatePair(Object first, Object second, String message) {
        // The first value is appended before the second.
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalArgumentFor(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    @Override
    public final Object apply(Object input) {
        SessionEvent event = (SessionEvent) input;
        SessionEventJson json = SessionEventJson.INSTANCE;
        String jsonStr = json.toJson(event);
        // Logs a fixed SESSION_START label whatever the event holds.
        Log.d("FirebaseSessions", "Session Event Type: " + "SESSION_START");
        // UTF-8 makes the byte form independent of the platform default charset.
        byte[] bytes = jsonStr.getBytes(Charsets.UTF_8);
        return bytes;
    }

    @Override
    public final Object createComponent(DependencyHolder holder) {
        // Cases 5, 6 and 7 return executors from three different ExecutorsRegistrar lazies. 8
        // returns NoOpProvider. 16 and 21 go to their registrars, and any other type goes to
        // FirebaseSessionsRegistrar.a.
        switch (type) {
            case 5: {
                ExecutorLazy lazy = ExecutorsRegistrar.a;
                ScheduledExecutorService executor = (ScheduledExecutorService) lazy.get();
                return executor;
            }
            case 6: {
                ExecutorLazy lazy = ExecutorsRegistrar.c;
                ScheduledExecutorService executor = (ScheduledExecutorService) lazy.get();
                return executor;
            }
            case 7: {
                ExecutorLazy lazy = ExecutorsRegistrar.b;
                ScheduledExecutorService executor = (ScheduledExecutorService) lazy.get();
                return executor;
            }
            case 8: {
                ExecutorLazy lazy = ExecutorsRegistrar.a;
                NoOpProvider noOp = NoOpProvider.INSTANCE;
                return noOp;
            }
            case 16: {
                return FirebaseInstallationsRegistrar.a(holder);
            }
            case 21: {
                return FirebaseSessionsRegistrar.b(holder);
            }
            default: {
                return FirebaseSessionsRegistrar.a(holder);
            }
        }
    }

    @Override
    public final Task convert(Object input) {
        // Both branches cast the input, so a wrong input type throws ClassCastException. Otherwise
        // a task already completed with null is returned.
        switch (type) {
            case 18: {
                SignalPayload payload = (SignalPayload) input;
                return Tasks.forResult(null);
            }
            default: {
                TransitionEvent event = (TransitionEvent) input;
                return Tasks.forResult(null);
            }
        }
    }

    @Override
    public final Object resolveCode(Task task) {
        // The task is not inspected. Type 9 always yields 403, and every other type yields -1.
        switch (type) {
            case 9: {
                return 403;
            }
            default: {
                return -1;
            }
        }
    }

    @Override
    public final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        // getClass serves as a null check, so a null view fails before padding changes.
        view.getClass();
        InsetsValue bars = insets.platform.getInsets(647);
        bars.getClass();
        // The four inset sides become the view padding. The insets are returned unchanged.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public final String formatValue(AbstractKnobView view, double value) {
        // Types 26 and 27 format exactly like the default branch.
        switch (type) {
            case 26: {
                String fmt = "%.0f";
                // Locale.ROOT keeps ASCII digits whatever the device locale.
                Locale locale = Locale.ROOT;
                // Scaled to a whole percentage, e.g. 0.456 formats as "46".
                Object[] args = {value * 100.0};
                args = Arrays.copyOf(args, 1);
                return String.format(locale, fmt, args);
            }
            case 27: {
                String fmt = "%.0f";
                Locale locale = Locale.ROOT;
                Object[] args = {value * 100.0};
                args = Arrays.copyOf(args, 1);
                return String.format(locale, fmt, args);
            }
            case 25: {
                int thd = ConstantsHolder.value;
                // Maps 0..1 linearly onto -52..6 dB, e.g. 0.5 gives "-23.0dB". Results at or below
                // -50 dB (value up to about 0.0345) show "-inf".
                double db = -52.0 + value * 58.0;
                if (db > -50.0) {
                    String fmt = "%.1fdB";
                    Locale locale = Locale.ROOT;
                    Object[] args = {db};
                    args = Arrays.copyOf(args, 1);
                    return String.format(locale, fmt, args);
                } else {
                    return "-inf";
                }
            }
            default: {
                String fmt = "%.0f";
                Locale locale = Locale.ROOT;
                Object[] args = {value * 100.0};
                args = Arrays.copyOf(args, 1);
                return String.format(locale, fmt, args);
            }
        }
    }
}
