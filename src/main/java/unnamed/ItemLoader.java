/*
 * Callable that wraps one ItemSource field in a new ValueBox on each call, with kind picking the
 * field.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ItemLoader implements Callable {
    public final ItemSource source;
    public final byte kind;

    public ItemLoader(final ItemSource source, final byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        // Only 0 reads primary; any other kind reads secondary.
        switch (this.kind) {
            case 0:
                return new ValueBox(this.source.primary);
            default:
                return new ValueBox(this.source.secondary);
        }
    }
}
