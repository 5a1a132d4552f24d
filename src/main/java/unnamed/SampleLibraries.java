/*
 * Builds the two root folders of a sample browser. The "Library" folder holds one category node
 * per entry of a fixed category-to-label table. The "My Samples" folder points at the shared Music
 * and Downloads directories plus an app-private import directory. Each child is linked to its
 * parent before being appended, so children keep table or call order.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class SampleLibraries {
    /**
     * Insertion-ordered, so the Library folder lists categories in exactly this order; FX gets an
     * empty label.
     */
    public static final Map<SampleCategory, String> CATEGORY_LABELS = MapsKt.linkedMapOf(new Pair(SampleCategory.BD, "Kicks"), new Pair(SampleCategory.SD, "Snares"), new Pair(SampleCategory.CLAP, "Claps"), new Pair(SampleCategory.HH, "Hats"), new Pair(SampleCategory.CYMBAL, "Cymbals"), new Pair(SampleCategory.TOM, "Toms"), new Pair(SampleCategory.PERC, "Percussion"), new Pair(SampleCategory.MELODIC, "Melodic"), new Pair(SampleCategory.FX, ""), new Pair(SampleCategory.MISC, "Misc"));

    public static SampleFolder createLibrary(SampleCatalogueLoader sampleSource) {
        // Calling getClass() only forces an immediate NullPointerException on a null argument,
        // before any folder is built.
        sampleSource.getClass();
        SampleFolder folder = new SampleFolder("Library");
        for (Map.Entry<SampleCategory, String> entry : CATEGORY_LABELS.entrySet()) {
            CategoryNode node = new CategoryNode(entry.getValue(), entry.getKey(), sampleSource);
            node.parent = folder;
            folder.children.add(node);
        }
        return folder;
    }

    public static SampleFolder createMySamples(Context context) {
        context.getClass();
        SampleFolder folder = new SampleFolder("My Samples");
        // requireNonNull turns a missing public directory into an immediate NullPointerException
        // instead of a node with a null root.
        AudioFileNode musicNode = new AudioFileNode(Objects.requireNonNull(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)), null, 6);
        musicNode.setParent(folder);
        folder.children.add(musicNode);
        AudioFileNode downloadsNode = new AudioFileNode(Objects.requireNonNull(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), null, 6);
        downloadsNode.setParent(folder);
        folder.children.add(downloadsNode);
        AudioFileNode importedNode = new AudioFileNode(getImportedSamplesDir(context), null, 4);
        importedNode.setParent(folder);
        folder.children.add(importedNode);
        return folder;
    }

    public static File getImportedSamplesDir(Context context) {
        context.getClass();
        // The directory sits under the app's private files dir, and on the first call it is
        // created along with any missing parents; later calls find it and skip creation.
        File file = new File(context.getFilesDir(), "imported_samples");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
