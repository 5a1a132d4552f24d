package unnamed;

/** How TimelineRenderer draws drum hits: the rows, and a hit's width in ticks (narrow; wide when selected in several rows). */
public final class SlotInfo {
    public final int rows;
    public final int narrow;
    public final int wide;

    public SlotInfo(int rows, int narrow, int wide) {
        this.rows = rows;
        this.narrow = narrow;
        this.wide = wide;
    }
}
