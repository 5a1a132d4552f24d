/*
 * Builds the Room database under database.dat with main-thread queries allowed and runs the sample
 * DAO through insert, replace, count, category listing, lookup and delete, then checks how an
 * entity becomes a SampleDataEntry. fallbackToDestructiveMigration makes Room recreate the
 * database when no migration path exists instead of failing the build.
 */
package com.sellavo.seqvence.data.sample_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SampleCategory;
import unnamed.SampleDao;
import unnamed.SampleDataEntry;

/** The sample catalogue in the app's Room database: what is inserted is what the queries return. */
@RunWith(RobolectricTestRunner.class)
public class SampleDaoTest {

    @Test
    public void queriesReturnInsertedSamplesAndReplaceById() {
        GrooveboxDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), GrooveboxDatabase.class, "database.dat")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
        SampleDao dao = database.sampleDao();
        dao.insertAll(Arrays.asList(
                new AudioSampleEntity("k1", "lib/kick1.wav", "kick1", SampleCategory.BD.id, "Bank01", true),
                new AudioSampleEntity("k2", "lib/kick2.wav", "kick2", SampleCategory.BD.id, "Bank01", false),
                new AudioSampleEntity("s1", "lib/snare1.wav", "snare1", SampleCategory.SD.id, "Bank01", true)));
        // the same id again replaces the row
        dao.insertAll(Arrays.asList(new AudioSampleEntity("k2", "lib/kick2b.wav", "kick2b", SampleCategory.BD.id, "Bank02", false)));

        // Three rows, not four: the second k2 insert replaced the first, so category BD still
        // lists two.
        assertEquals(3, dao.sampleCount());
        List<AudioSampleEntity> kicks = dao.listByCategory(SampleCategory.BD.id);
        assertEquals(2, kicks.size());
        AudioSampleEntity kick2 = dao.lookup("k2");
        // The lookup returns the replacement's path and collection, not the first row's.
        assertEquals("lib/kick2b.wav", kick2.path);
        assertEquals("Bank02", kick2.collection);
        // An unknown id gives null rather than throwing.
        assertNull(dao.lookup("nope"));

        // a premium sample is included only for a premium user
        SampleDataEntry free = kick2.toSampleDataEntry(false);
        // kick2 was stored with false, so inclusion follows the argument: false gives not
        // included, true gives included.
        assertFalse(free.getIncluded());
        assertTrue(kick2.toSampleDataEntry(true).getIncluded());

        // deleteAll empties the table, so the count falls back to 0.
        dao.deleteAll();
        assertEquals(0, dao.sampleCount());
        database.close();
    }
}
