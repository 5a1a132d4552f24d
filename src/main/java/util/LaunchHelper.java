package util;

import android.content.Context;

import java.io.File;

/** Paths of the app's own files. */
public final class LaunchHelper {

    private LaunchHelper() {
    }

    /** The file at the relative path below the app's files, its folder made. */
    public static File resolveFile(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        file.getParentFile().mkdirs();
        return file;
    }
}
