/*
 * Produces a run of numeric ids, each with a text form built from an optional prefix. The first
 * generateNewId2 call yields startId, and each later call adds increment. Integer.MIN_VALUE in
 * currentId means no id has been made yet, and checkIdGenerated reports that as an illegal state.
 */
package unnamed;

public final class IdGenerator {
    public final String prefix;
    public final int startId;
    /**
     * Kept as a short, so an int beyond its range is truncated: 70000 becomes 4464.
     */
    public final short increment;
    public int currentId;
    public String currentIdString;

    public IdGenerator(int prefixId, int startId, int increment) {
        // Integer.MIN_VALUE means no prefix; any other value is joined with "/" to form it.
        this.prefix = prefixId == Integer.MIN_VALUE ? "" : HashUtils.appendLast(new StringBuilder(String.valueOf(prefixId).length() + 1), prefixId, "/");
        this.startId = startId;
        this.increment = (short)increment;
        this.currentId = Integer.MIN_VALUE;
        this.currentIdString = "";
    }

    public final void generateNewId2() {
        int id = this.currentId;
        int newId;
        if (id == Integer.MIN_VALUE) {
            newId = this.startId;
        } else {
            // Example: startId 1 and increment 8 give 1, 9, 17.
            newId = id + this.increment;
        }
        this.currentId = newId;
        StringBuilder sb = new StringBuilder(String.valueOf(newId).length() + this.prefix.length());
        this.currentIdString = HashUtils.concat(sb, this.prefix, newId);
    }

    public final void checkIdGenerated() {
        if (this.currentId != Integer.MIN_VALUE) {
            return;
        }
        TaggedDispatcher.throwIllegalState("generateNewId() must be called before retrieving ids.");
    }
}
