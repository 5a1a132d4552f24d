/*
 * Reflection-driven signal task whose mode selects both its setup and what it writes. Mode 1
 * passes the first pair of encoded strings and retry entry 119 to the parent; any other mode
 * passes the second pair and entry 115. In applyParams, mode 0 invokes the resolved method with
 * the context and copies four counts and two tri-state flags into the builder. Every other mode,
 * including 1, copies two timestamps. Writes happen while holding the builder's lock, so tasks
 * sharing one builder do not interleave.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ParamsApplier extends SignalCollectorTask {
    public final Context context;
    public final byte mode;

    public ParamsApplier(SignalsBuilder target,
                  ReflectionHost creator,
                  Context ctx,
                  RetryPolicy retryPolicy,
                  byte mode) {
        super(
                mode == 1 ? "H0YdM17mgrrozxD0WVa3M40/jGgbp6xsWEqC8q+HAngxqz5clYs9XrZGt0ruoMVC"
                        : "uhXgNuGSyd8UZxNVLle6+R5FVDrGs3ztJxFRccM25tfzP1xuUPcwCU9TKSVvh2k9",
                mode == 1 ? "vTRbdp+bvCvcqmoB2mkwDXNuKnz+mZ0QzFSaQEl2hgg="
                        : "qKJ/azzJVrSI96ukKyGiETTBFTHn9OIRjLO/t8+zHyA=",
                target, creator, retryPolicy.get(mode == 1 ? 119 : 115));
        this.mode = mode;
        this.context = ctx;
    }

    @Override
    public final void applyParams(Method method, SignalsBuilder target)
            throws IllegalAccessException, InvocationTargetException {
        // Only 0 takes the count branch; mode 1 and any other value fall to default.
        switch (mode) {
            case 0:
                // The result needs at least six elements. Elements 0 to 3 must be non-null
                // Integers, or unboxing and casting throw.
                Object[] cfgValues = (Object[]) method.invoke("", context);
                synchronized (target) {
                    // copyOnWrite precedes each write to target.instance; keep that pairing when
                    // adding fields.
                    target.copyOnWrite();
                    ((SignalsProto) target.instance).setFirstCount(((Integer) cfgValues[0]).intValue());
                    target.copyOnWrite();
                    ((SignalsProto) target.instance).setSecondCount(((Integer) cfgValues[1]).intValue());
                    target.copyOnWrite();
                    ((SignalsProto) target.instance).setThirdCount(((Integer) cfgValues[2]).intValue());
                    target.copyOnWrite();
                    ((SignalsProto) target.instance).setFourthCount(((Integer) cfgValues[3]).intValue());
                    Boolean adBehavior = (Boolean) cfgValues[4];
                    // Flags are encoded as null → 3, false → 1, true → 2, e.g. Boolean.TRUE stores
                    // 2.
                    if (adBehavior == null) {
                        target.copyOnWrite();
                        ((SignalsProto) target.instance).setFirstFlagState(3);
                    } else {
                        target.copyOnWrite();
                        ((SignalsProto) target.instance).setFirstFlagState(true != adBehavior ? 1 : 2);
                    }
                    Boolean bufferSettings = (Boolean) cfgValues[5];
                    if (bufferSettings == null) {
                        // This flag is set through the builder's own setter rather than through
                        // target.instance.
                        target.setSecondFlagState(3);
                    } else {
                        target.setSecondFlagState(true != bufferSettings ? 1 : 2);
                    }
                }
                break;
            default:
                // The result needs at least two elements, and both are stored as Long values.
                Object[] rateParams = (Object[]) method.invoke("", context);
                synchronized (target) {
                    target.copyOnWrite();
                    ((SignalsProto) target.instance).setFirstTimestamp((Long) rateParams[0]);
                    target.copyOnWrite();
                    ((SignalsProto) target.instance).setSecondTimestamp((Long) rateParams[1]);
                }
                break;
        }
    }
}
