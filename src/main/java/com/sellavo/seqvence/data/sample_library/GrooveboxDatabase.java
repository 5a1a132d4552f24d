package com.sellavo.seqvence.data.sample_library;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.SampleCategory;
import unnamed.SampleDao;

/**
 * The app's Room database ("database.dat"): the sample catalogue and the favourite samples.
 */
@Database(entities = {AudioSampleEntity.class, FavoriteSampleEntity.class}, version = 1, exportSchema = false)
public abstract class GrooveboxDatabase extends RoomDatabase {
    /** The bundled sample library: one folder per collection, one sub-folder per category. */
    public static final String SAMPLES_ROOT = "files7cffee04b571/Samples2";

    public abstract SampleDao sampleDao();

    /**
     * Rebuilds the sample catalogue from the bundled sample folders. Bundled samples are free.
     */
    public void runMigration(Context context) throws IOException {
        AssetManager assets = context.getAssets();
        List<AudioSampleEntity> samples = new ArrayList<>();
        String[] collections = subFolders(assets, SAMPLES_ROOT);
        if (collections != null) {
            for (String collection : collections) {
                String collectionPath = SAMPLES_ROOT + "/" + collection;
                String[] folders = subFolders(assets, collectionPath);
                if (folders == null) {
                    continue;
                }
                for (String folder : folders) {
                    String folderPath = collectionPath + "/" + folder;
                    String[] files = assets.list(folderPath);
                    if (files == null) {
                        continue;
                    }
                    String category = SampleCategory.fromFolder(folder).id;
                    for (String file : files) {
                        String path = folderPath + "/" + file;
                        int dot = file.lastIndexOf('.');
                        String name = dot > 0 ? file.substring(0, dot) : file;
                        samples.add(new AudioSampleEntity(path, path, name, category, collection, true));
                    }
                }
            }
        }
        SampleDao dao = sampleDao();
        runInTransaction(() -> {
            dao.deleteAll();
            dao.insertAll(samples);
        });
    }

    /** A folder's sub-folders, each once: some asset managers list the files below them too ("Bank04/bd/kick_01.wav"). */
    private static String[] subFolders(AssetManager assets, String path) throws IOException {
        String[] names = assets.list(path);
        return names == null ? null : Arrays.stream(names).map(name -> name.split("/")[0]).distinct().toArray(String[]::new);
    }
}
