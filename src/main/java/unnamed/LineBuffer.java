/*
 * Pairs an owner with a mutable list of lines that starts out holding the one line given at
 * construction.
 */
package unnamed;

import java.util.ArrayList;

public final class LineBuffer {
    public final LineOwner owner;
    public final ArrayList lines = new ArrayList();

    public LineBuffer(LineOwner owner, String line) {
        this.owner = owner;
        this.lines.add(line);
    }
}
