package unnamed;

/** Note names by pitch class counted from A: MiscUtils2.deriveShortName reads NAMES[(note + 39) % 12], so note 60 is "C". */
public final class NoteNameTable {
    public static final String[] NAMES = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};
}
