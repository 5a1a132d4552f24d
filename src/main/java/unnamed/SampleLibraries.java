package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Map;
import java.util.Objects;

public abstract class SampleLibraries {
    public static final Map<SampleCategory, String> CATEGORY_LABELS = CollectionHelpers.orderedMapOf(new GridCell(SampleCategory.BD, "Kicks"), new GridCell(SampleCategory.SD, "Snares"), new GridCell(SampleCategory.CLAP, "Claps"), new GridCell(SampleCategory.HH, "Hats"), new GridCell(SampleCategory.CYMBAL, "Cymbals"), new GridCell(SampleCategory.TOM, "Toms"), new GridCell(SampleCategory.PERC, "Percussion"), new GridCell(SampleCategory.MELODIC, "Melodic"), new GridCell(SampleCategory.FX, ""), new GridCell(SampleCategory.MISC, "Misc"));

    public static SampleFolder createLibrary(SampleSource sampleSource) {
        sampleSource.getClass();
        SampleFolder folder = new SampleFolder("Library");
        for (Map.Entry<SampleCategory, String> entry : CATEGORY_LABELS.entrySet()) {
            CategoryNode node = new CategoryNode(entry.getValue(), entry.getKey().id, sampleSource);
            node.parent = folder;
            folder.children.add(node);
        }
        return folder;
    }

    public static SampleFolder createMySamples(Context context) {
        context.getClass();
        SampleFolder folder = new SampleFolder("My Samples");
        DirectoryNode musicNode = new DirectoryNode(Objects.requireNonNull(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)), null, 6);
        musicNode.setParent(folder);
        folder.children.add(musicNode);
        DirectoryNode downloadsNode = new DirectoryNode(Objects.requireNonNull(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), null, 6);
        downloadsNode.setParent(folder);
        folder.children.add(downloadsNode);
        DirectoryNode importedNode = new DirectoryNode(getImportedSamplesDir(context), null, 4);
        importedNode.setParent(folder);
        folder.children.add(importedNode);
        return folder;
    }

    public static File getImportedSamplesDir(Context context) {
        context.getClass();
        File file = new File(context.getFilesDir(), "imported_samples");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
