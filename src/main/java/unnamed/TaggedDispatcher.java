package unnamed;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseRegistrar;

import java.nio.charset.Charset;
import java.util.Set;

/**
 * One class behind several interfaces. kind chooses the color curve or the component that is
 * built.
 */
public final class TaggedDispatcher
        implements ExecutorProvider,
        ColorCurve,
        ComponentCreator {
    public final byte kind;

    public TaggedDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) {
        // Encodes the report as JSON and returns its UTF-8 bytes.
        ReportPayload report = (ReportPayload) object;
        ReportTransform.INSTANCE.getClass();
        return ReportJsonEncoder.INSTANCE.encode(report).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final double applyColorCurve(double value) {
        switch (this.kind) {
            case 13: {
                double magnitude;
                if (value < 0.0) {
                    magnitude = -value;
                } else {
                    magnitude = value;
                }
                // Case 13 is the inverse of case 14. It uses exponent 1/2.4 above the threshold
                // and multiplies by 1/0.0773993... below it. copySign mirrors negative inputs.
                // Example: 0.00155 gives about 0.02.
                return Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, value);
            }
            case 14: {
                double magnitude;
                if (value < 0.0) {
                    magnitude = -value;
                } else {
                    magnitude = value;
                }
                // The threshold 0.04045 maps to 0.0031308 through the linear part, so the two
                // cases meet at the same point. Example: 0.02 gives 0.02 × 0.0774, about 0.00155.
                return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : magnitude * 0.07739938080495357, value);
            }
            case 15: {
                float[] primaries = TransferFunctions.DEFAULT_PRIMARIES;
                return TransferFunctions.hlgOetf(TransferFunctions.HLG_PARAMS, value);
            }
            case 16: {
                float[] primaries = TransferFunctions.DEFAULT_PRIMARIES;
                return TransferFunctions.hlgEotf(TransferFunctions.HLG_PARAMS, value);
            }
            case 17: {
                float[] primaries = TransferFunctions.DEFAULT_PRIMARIES;
                return TransferFunctions.pqOetf(TransferFunctions.PQ_PARAMS, value);
            }
            default: {
                float[] primaries = TransferFunctions.DEFAULT_PRIMARIES;
                return TransferFunctions.pqEotf(TransferFunctions.PQ_PARAMS, value);
            }
        }
    }

    @Override
    public final Object createComponent(DependencyHolder container) {
        switch (this.kind) {
            case 1:
                return AbtRegistrar.a(container);
            case 28:
                return DatabaseRegistrar.a(container);
            // Every kind other than 1 and 28 builds a user-agent builder from the registered
            // LibraryVersionInfo set.
            default: {
                Set set = container.getSet(ComponentKey.of(LibraryVersionInfo.class));
                GlobalVersionRegistrar registrar = GlobalVersionRegistrar.instance;
                if (registrar == null) {
                    synchronized (GlobalVersionRegistrar.class) {
                        // This second read under the class lock stops two first callers racing
                        // here from each creating an instance.
                        registrar = GlobalVersionRegistrar.instance;
                        if (registrar == null) {
                            registrar = new GlobalVersionRegistrar((byte) 0);
                            GlobalVersionRegistrar.instance = registrar;
                        }
                    }
                }
                return new UserAgentBuilder(set, registrar);
            }
        }
    }

    /**
     * Each helper below always throws, so code after a call to one never runs. Message order here
     * is prefix, number, middle, suffix.
     */
    public static void throwFormattedIllegalArgument(int number, String prefix, Object middle, int suffix) {
        String message = new StringBuilder(prefix).append(number).append(middle).append(suffix).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwFragmentAlreadyAttached(AppFragment fragment, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append((Object) fragment.toString()).append((Object) " is already attached to a FragmentManager.").toString());
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwDatabaseException(Object first, Object second, String prefix) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new DatabaseException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalArgumentWithChar(String prefix, int number, int character) {
        // character is appended as a char, not as its decimal digits.
        String message = new StringBuilder(prefix).append(number).append((char) character).toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalArgumentWithValues(String prefix, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalArgumentForValue(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwUnsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void reportUnexpectedArguments(ValidatedArgument argument) {
        argument.getClass();
        ListRenderer listRenderer = ArrayHolder.instance;
        // An empty argument array is forwarded.
        Object[] arguments = new Object[0];
        listRenderer.getClass();
        ListRenderer.forwardVolume(arguments);
    }
}
