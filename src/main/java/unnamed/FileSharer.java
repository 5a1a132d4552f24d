/*
 * Sends one file to another app by building a send intent for it and showing the system chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Offers a file to other apps (the system share sheet) through the app's FileProvider. */
public final class FileSharer {
    private FileSharer() {
    }

    public static void shareFile(Context context, File file, String title) {
        // The authority string must match a FileProvider declared for the app, otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, context.getString(com.sellavo.seqvence.R.string.file_provider_authority), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Picks the type from the file name's suffix: .zip becomes a zip, .wav becomes wave audio,
        // and any other name is sent as MIDI.
        intent.setType(file.getName().endsWith(".zip") ? "application/zip" : file.getName().endsWith(".wav") ? "audio/wav" : "audio/midi");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TITLE, file.getName());
        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        // Needed when the given context is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
