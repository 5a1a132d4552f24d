package unnamed;

/** What the clipboard holds: notes copied in the piano roll (ClipboardNotes) or a grid pattern (ClipboardParams). */
public interface ClipboardData {
}
