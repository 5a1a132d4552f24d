package unnamed;

import java.util.List;

/** The cells (b, slot indexes) of the column a that blink until a queued launch takes effect. */
public final class BlinkingIndexes {
    public final int a;
    public final List b;

    public BlinkingIndexes(int a, List b) {
        this.a = a;
        this.b = b;
    }
}
