/*
 * Builds one of three component objects on each call to d, picking the branch from the kind byte
 * fixed at construction. Every branch reads a Context from contextSource and a configuration from
 * configSource and passes both to the new object's constructor. Kind 0 also passes a list taken
 * from ji4, and the default branch also passes the shared v35 instance after handing it to e17.s.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AdComponentFactory implements Disposable {

    public final ContextSource contextSource;
    public final ContextSource configSource;

    public AdComponentFactory(ContextSource contextSource,
                              ContextSource contextSource1, byte b) {
        // Kind is final, so one factory always builds the same type; any value other than 0 or 1,
        // negatives included, takes the default branch.
        this.kind = b;
        this.contextSource = contextSource;
        this.configSource = contextSource1;
    }

    public final byte kind;

    @Override
    public final Object d() {
        return switch (kind) {
            case 0 -> {
                Context context = contextSource.b();
                np4 flag = up4.a;
                ArrayList list = ji4.e.a.V();
                di3 config = configSource.a();
                yield new es3(context, list, config);
            }
            case 1 -> {
                Context context = contextSource.b();
                di3 config = configSource.a();
                yield new no5(context, config);
            }
            default -> {
                Context context = contextSource.b();
                di3 config = configSource.a();
                u35 instance = v35.a;
                e17.s(instance);
                yield new wo5(context, config, instance);
            }
        };
    }
}
