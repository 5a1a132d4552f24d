package unnamed;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import kotlin.io.ByteStreamsKt;

/**
 * Reads project files from the app's assets (paths under "files7cffee04b571") or from the file
 * system (any other path). Moved from StringUtils under the name its callers use.
 */
public final class AssetReader {

    public static byte[] readAsset(String assetFile, AssetManager assetManager) {
        InputStream is = null;
        byte[] bytes = null;
        try {

            if (assetFile.startsWith("files7cffee04b571")) is = assetManager.open(assetFile);
            else is = new FileInputStream(assetFile);

            bytes = ByteStreamsKt.readBytes(is);

        } catch (IOException e) {
            // null is returned when the file could not be read completely
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {}
            }
        }

        return bytes;
    }

    public static String[] listAssets(String path, AssetManager assetManager) {
        String[] files = null;
        try {

            if (path.startsWith("files7cffee04b571")) files = assetManager.list(path);
            else files = new File(path).list();

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (files != null) Arrays.sort(files);
        return files;
    }
}
