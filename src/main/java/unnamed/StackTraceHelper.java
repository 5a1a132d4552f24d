/*
 * Static initialization builds names for coroutine stack traces. It creates an artificial
 * StackTraceElement whose class is "_COROUTINE." plus ScriptUtils' simple name and whose method is
 * "_". It also resolves the canonical names of BaseContinuation and of this class.
 */
package unnamed;

public abstract class StackTraceHelper {

    public static final int DEFAULT_INDEX = 0;

    static {
        // Frame 0 of a fresh exception is this static initializer, so the artificial frame borrows
        // this class's own file name and line number.
        final StackTraceElement artificialFrame = new Exception().getStackTrace()[0];
        final String artificialFrameClassName = "_COROUTINE";
        // With ScriptUtils' simple name, for example, CREATION reads "_COROUTINE.ScriptUtils".
        final String CREATION = artificialFrameClassName + '.' + ScriptUtils.class.getSimpleName();
        final StackTraceElement artificialFrame2 = new StackTraceElement(
            CREATION,
            "_",
            artificialFrame.getFileName(),
            artificialFrame.getLineNumber()
        );
        // Each name falls back to a fixed class name when the canonical name can't be read.
        Object BASE_CONTINUATION;
        try {
            BASE_CONTINUATION = BaseContinuation.class.getCanonicalName();
        } catch (Throwable e) {
            BASE_CONTINUATION = new FailureResult(e);
        }
        // When exceptionOrNull reports a captured failure, the literal is used. Otherwise the
        // looked-up name is cast to String and kept.
        String BASE_CONTINUATION3 = (String) (Results.exceptionOrNull(BASE_CONTINUATION) != null
            ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : BASE_CONTINUATION);
        Object RECOVERY_ANCHOR;
        try {
            RECOVERY_ANCHOR = StackTraceHelper.class.getCanonicalName();
        } catch (Throwable e) {
            RECOVERY_ANCHOR = new FailureResult(e);
        }
        String RECOVERY_ANCHOR3 = (String) (Results.exceptionOrNull(RECOVERY_ANCHOR) != null
            ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : RECOVERY_ANCHOR);
    }
}
