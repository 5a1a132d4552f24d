package unnamed;

/** Note names by pitch class counted from A: MiscUtils2.deriveShortName reads NAMES[(note + 39) % 12], so note 60 is "C". */
public final class NoteNameTable {
    public static final String[] NAMES = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};

    /** The project key's root notes (KeySettings.keyName, 0 = C), as the key settings page lists them. */
    public static final String[] keyNames = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};

    /** The project key's scale modes (KeySettings.keyMode). */
    public static final String[] keyModes = {"Major", "Minor"};
}
