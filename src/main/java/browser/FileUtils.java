package browser;

import com.sellavo.seqvence.app.SeqvenceApplication;

import java.io.File;

/** File helpers of the older screens, on the app's files folder. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A name for a new file in the folder (below the app's files) that no file there has yet:
     * "base (1)", "base (2)", ... as new projects are named.
     */
    public static String uniqueName(String folder, String base, String extension) {
        File dir = new File(SeqvenceApplication.getInstance().getFilesDir(), folder);
        int index = 1;
        while (new File(dir, base + " (" + index + ")." + extension).exists()) {
            index++;
        }
        return base + " (" + index + ")";
    }
}
