package com.sellavo.seqvence.data.sample_library;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A sample the user marked as favourite (table `favorite_sample`).
 */
@Entity(tableName = "favorite_sample")
public class FavoriteSampleEntity {
    @PrimaryKey
    @NonNull
    public String sampleId;

    public FavoriteSampleEntity(@NonNull String sampleId) {
        this.sampleId = sampleId;
    }
}
