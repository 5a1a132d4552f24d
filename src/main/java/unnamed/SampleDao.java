/*
 * Room DAO over the sample table: count, clear, bulk upsert, lookup by id, and filtering by
 * category.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sellavo.seqvence.data.sample_library.AudioSampleEntity;

import java.util.List;

/**
 * Queries on the sample catalogue of GrooveboxDatabase.
 */
@Dao
public interface SampleDao {
    @Query("SELECT COUNT(*) FROM sample")
    int sampleCount();

    @Query("DELETE FROM sample")
    void deleteAll();

    /**
     * A row whose key already exists is overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AudioSampleEntity> samples);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM sample WHERE id = :id")
    AudioSampleEntity lookup(String id);

    @Query("SELECT * FROM sample WHERE category = :category")
    List<AudioSampleEntity> listByCategory(String category);
}
