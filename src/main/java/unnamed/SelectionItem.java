package unnamed;

/** What the piano roll's tool band holds: a time range (NoteItem) or nothing (SelectionTool). */
public interface SelectionItem {
}
