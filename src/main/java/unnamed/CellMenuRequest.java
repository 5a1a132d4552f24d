package unnamed;

import java.util.List;

/**
 * The options menu of a combinator cell: track (a), slot (b), the option ids to offer (c), the
 * ids shown disabled (d), and whether the cell holds a pattern (e).
 */
public final class CellMenuRequest {
    public final int a;
    public final int b;
    public final List c;
    public final List d;
    public final boolean e;

    public CellMenuRequest(int a, int b, List c, List d, boolean e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
