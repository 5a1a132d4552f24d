package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Several roles under one name, picked by kind. Kind 5 (GrooveboxController, ProjectManager.ioScope)
 * is the backup store of the user's projects: runBackup zips the projects folder into
 * "backups/&lt;name&gt;.zip" under the app's external files folder (its files folder when there is
 * none).
 */
public class ApplicationContext {
    public final byte kind;
    public final Object target;

    public ApplicationContext(Context context, byte kind) {
        this.kind = kind;
        this.target = context;
    }

    /**
     * Returns false when there is nothing to back up or writing fails; a failed write leaves no
     * partial zip behind.
     */
    public boolean runBackup(String name) {
        Context context = (Context) this.target;
        File projectsDir = new File(context.getFilesDir(), "user_preset_projects");
        File[] projects = projectsDir.listFiles();
        if (projects == null || projects.length == 0) {
            return false;
        }
        File base = context.getExternalFilesDir(null);
        File backupsDir = new File(base != null ? base : context.getFilesDir(), "backups");
        if (!backupsDir.isDirectory() && !backupsDir.mkdirs()) {
            return false;
        }
        File tmp = new File(backupsDir, name + ".zip_tmp");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(tmp))) {
            addToZip(zip, projectsDir, "");
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        File target = new File(backupsDir, name + ".zip");
        target.delete();
        return tmp.renameTo(target);
    }

    private static void addToZip(ZipOutputStream zip, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String entryName = prefix + file.getName();
            if (file.isDirectory()) {
                zip.putNextEntry(new ZipEntry(entryName + "/"));
                zip.closeEntry();
                addToZip(zip, file, entryName + "/");
            } else {
                zip.putNextEntry(new ZipEntry(entryName));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        zip.write(buffer, 0, read);
                    }
                }
                zip.closeEntry();
            }
        }
    }
}
