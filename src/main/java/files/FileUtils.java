package files;

/** Path helpers of the older views. */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file's name without its folders and its extension: "/a/snare01.wav" gives "snare01". */
    public static String extractName(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
