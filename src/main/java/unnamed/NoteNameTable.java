package unnamed;

/**
 * Note names by pitch class counted from A: MiscUtils2.deriveShortName reads NAMES[(note + 39) % 12],
 * so note 60 is "C". noteNames counts from C (note % 12). diatonic marks the degrees of the major
 * scale from its root, chromatic all twelve (ViewKeyboardSetPads).
 */
public final class NoteNameTable {
    public static final String[] NAMES = {"A", "A#", "B", "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#"};
    public static final String[] noteNames = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
    public static final boolean[] diatonic = {true, false, true, false, true, true, false, true, false, true, false, true};
    public static final boolean[] chromatic = {true, true, true, true, true, true, true, true, true, true, true, true};

    /** The project key's root notes (KeySettings.keyName, 0 = C), as the key settings page lists them. */
    public static final String[] keyNames = noteNames;

    /** The project key's scale modes (KeySettings.keyMode). */
    public static final String[] keyModes = {"Major", "Minor"};

    /** The sample editor's key names (ApiSamplerController.updateNoteNames: note % 12 from C) and their pitch classes. */
    public static final String[] names = noteNames;
    public static final int[] values = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
}
