/*
 * Drives the sample browser's state object through the library and the user's own samples. A
 * shared await helper advances the main looper and real time until a condition holds. The first
 * test grants permissions, initializes the sample repository to completion, and adds one
 * premium-flagged kick to the Room sample database. It then opens folders and files by row index,
 * watching the path segments, rows, lock events and the picked sample. The second test checks the
 * static path-to-segments mapping for a folder inside the public Music directory and for a sibling
 * whose name merely starts with it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Environment;

import androidx.room.Room;

import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.data.sample_library.AudioSampleEntity;
import com.sellavo.seqvence.data.sample_library.GrooveboxDatabase;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sample browser's view model: the library's categories and samples from the sample database,
 * the device's folders, and picking under the free user's sample limit.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleBrowserTest {

    /**
     * Polls up to 200 times; each round runs 50 ms of main-looper time and sleeps 10 ms of wall
     * clock, so background work can finish. The final assert fails the test if the condition never
     * held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void browsesTheLibraryAndMySamplesAndPicksWhatAFreeUserMayHave() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ((SeqvenceApplication) app).onPermissionsUpdated();
        // runBlocking from Java takes the suspend lambda with its continuation; the repository is
        // fully initialized before the database insert and the browser read from it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> GrooveboxController.get().sampleRepository.initialize(continuation));
        // the bundled samples are all free: a premium one of the store's joins the kicks
        GrooveboxDatabase database = Room.databaseBuilder(app, GrooveboxDatabase.class, "database.dat").allowMainThreadQueries().build();
        database.sampleDao().insertAll(Arrays.asList(
                new AudioSampleEntity("lib/store1.wav", "lib/store1.wav", "store1", SampleCategory.BD.id, "Store01", false)));

        SampleBrowserState browser = new SampleBrowserState();
        await(() -> browser.getItems().getValue() != null);
        assertEquals(List.of("Library"), browser.getPathSegments().getValue());
        assertEquals(new FolderRow("Kicks"), browser.getItems().getValue().get(0));

        browser.openItem(0);
        // The bundled kicks list before the inserted one, so row 2 is the premium sample opened
        // below.
        await(() -> List.of(new FileRow("kick_01", "Bank04"), new FileRow("kick_02", "Bank04"), new FileRow("store1", "Store01")).equals(browser.getItems().getValue()));
        assertEquals(List.of("Library", "Kicks"), browser.getPathSegments().getValue());
        browser.playItem(0);

        // the premium sample stays locked while billing is unpaid; the bundled one is picked
        browser.openItem(2);
        await(() -> browser.getState().getValue() != null);
        assertEquals(LockReason.PREMIUM_LIBRARY_SAMPLE, ((LockedSample) browser.getState().getValue().getContent()).reason);
        assertNull(browser.getPickedSample().getValue());
        browser.openItem(0);
        // Opening row 0 picks the bundled kick, and the picked value is its asset path.
        await(() -> "files7cffee04b571/Samples2/Bank04/bd/kick_01.wav".equals(browser.getPickedSample().getValue()));

        // a sample of the user's own lands in My Samples, selected, and is locked for a free user
        File kick = new File(SampleLibraries.getImportedSamplesDir(app), "kick.wav");
        assertTrue(kick.createNewFile());
        // Pointing the current path at a file rather than a folder makes load open its parent
        // folder and select the file's row, which is why index 0 is awaited.
        browser.setCurrentPath(kick.getAbsolutePath());
        browser.load(app);
        await(() -> Integer.valueOf(0).equals(browser.getSelectedIndex().getValue()));
        assertEquals(List.of("My Samples", "Imported Samples"), browser.getPathSegments().getValue());
        assertEquals(List.of(new FileRow("kick.wav", null)), browser.getItems().getValue());
        browser.openItem(0);
        // peekContent reads the event without taking it, so repeated polling sees the same lock
        // each round.
        await(() -> browser.getState().getValue().peekContent() instanceof LockedSample
                && ((LockedSample) browser.getState().getValue().peekContent()).reason == LockReason.UNLOCK_USER_SAMPLES);

        // up one level
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new JobParentDetacher(browser, (byte) 1).detach(continuation));
        assertEquals(List.of("My Samples"), browser.getPathSegments().getValue());
        database.close();
    }

    @Test
    public void aFolderBesideMusicWhoseNameStartsLikeItIsNotInMusic() {
        Application app = RuntimeEnvironment.getApplication();
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        assertEquals(List.of("My Samples", music.getName(), "Drums"),
                SampleBrowserViewModel.segmentsForLocalPath(app, new File(music, "Drums/kick.wav").getPath()));
        // Appending "Old" straight to the Music path names a sibling such as ".../MusicOld", not a
        // child. It must map to null, so the Music prefix is matched by whole path component, not
        // by string prefix.
        assertNull(SampleBrowserViewModel.segmentsForLocalPath(app, music.getPath() + "Old/kick.wav"));
    }
}
