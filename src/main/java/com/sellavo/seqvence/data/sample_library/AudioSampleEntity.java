package com.sellavo.seqvence.data.sample_library;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import unnamed.SampleDataEntry;

/**
 * One row of the sample catalogue (table `sample`).
 */
@Entity(tableName = "sample")
public class AudioSampleEntity {
    @PrimaryKey
    @NonNull
    public String id;
    @NonNull
    public String path;
    @NonNull
    public String name;
    @NonNull
    public String category;
    @NonNull
    public String collection;
    public boolean isFree;

    public AudioSampleEntity(@NonNull String id, @NonNull String path, @NonNull String name, @NonNull String category, @NonNull String collection, boolean isFree) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.category = category;
        this.collection = collection;
        this.isFree = isFree;
    }

    /**
     * A sample is included when it is free or the user is premium.
     */
    public SampleDataEntry toSampleDataEntry(boolean premium) {
        return new SampleDataEntry(id, path, name, category, collection, isFree, isFree || premium);
    }
}
