package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's file store (kind 1): text files by path (a relative path is under the app's files
 * folder), and files the user picks (a Uri) as a local file.
 */
public final class EffectChain {
    public final Context context;
    public final byte kind;

    public EffectChain(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    /**
     * A file Uri is the file itself; the content of any other Uri is copied into the cache
     * folder first.
     */
    public final File resolveFile(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File copy = File.createTempFile("import", null, this.context.getCacheDir());
        try (InputStream in = this.context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return copy;
    }

    /** The text of the file at path, or null when it cannot be read. */
    public final String readFile(String path) {
        File file = fileAt(path);
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes text to the file at path, making its folders. */
    public final void write(String path, String text) {
        File file = fileAt(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private File fileAt(String path) {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(this.context.getFilesDir(), path);
    }
}
