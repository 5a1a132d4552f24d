package unnamed;

/** The time range the tool band selected, in ticks: ppqFrom up to (not including) ppqTo. */
public final class NoteItem implements SelectionItem {
    public final int ppqFrom;
    public final int ppqTo;

    public NoteItem(int ppqFrom, int ppqTo) {
        this.ppqFrom = ppqFrom;
        this.ppqTo = ppqTo;
    }
}
