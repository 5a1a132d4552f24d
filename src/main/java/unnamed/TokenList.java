/*
 * Holds a growable item list with a count and a mode starting at 0, plus two shared splitters
 * built once at class load, one on ':' and one on '*'.
 */
package unnamed;

import java.util.ArrayList;

public final class TokenList {
    public final ArrayList items;
    public static final TokenSplitter colonSeparator;
    public static final TokenSplitter wildcardSeparator;
    public int count;
    public byte mode;

    public TokenList() {
this.items = new ArrayList();
        this.mode = 0;
    }

    static {
colonSeparator = TokenSplitter.using(new CharPredicate(':'));
        wildcardSeparator = TokenSplitter.using(new CharPredicate('*'));
    }
}
