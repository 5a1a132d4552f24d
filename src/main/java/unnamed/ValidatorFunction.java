package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonBuilder;

/**
 * invoke() picks its behaviour by kind. Most cases reject null input, and the casts require the
 * input type each case expects. The library kinds merged into this class are in
 * lib/ValidatorFunction.txt.
 */
public final class ValidatorFunction implements Function1 {

    public final byte kind;

    public ValidatorFunction(Object delegate, byte kind) {
        this.kind = kind;
    }

    public ValidatorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        // Every Throwable, checked ones included, leaves invoke() unchanged and unwrapped.
        try {
            switch (this.kind) {
                case 10: {
                    String config = (String) object;
                    config.getClass();
                    Integer parsed2 = StringsKt.toIntOrNull(config);
                    if (parsed2 != null) {
                        int value10 = parsed2.intValue();
                        if (1 <= value10 && value10 < 65) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                }
                case 23: {
                    // The event value is read and discarded; the case only returns the unit value.
                    Integer recents = (Integer) ((Event) object).getContent();
                    return Unit.INSTANCE;
                }
                default: {
                    // Kind 25: the Json builder GrooveboxController configures.
                    JsonBuilder predicate25 = (JsonBuilder) object;
                    predicate25.getClass();
                    predicate25.setIgnoreUnknownKeys(true);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
