/*
 * Starts the expansion store for drums against a one-pack JSON file that a system property names,
 * and waits until the list shows that pack's row. It then clicks the row's preview button twice
 * and expects the label to turn to the stop text and back. The preview's media is registered with
 * ShadowMediaPlayer beforehand, and the properties are cleared after each test.
 */
package com.sellavo.seqvence.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.ui.store.expansion.ActivityExpansionStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** An expansion pack's preview button toggles its preview (StateMachineLambda kind 7, launched by ExpansionPackObserver). */
@RunWith(RobolectricTestRunner.class)
public class ExpansionPreviewTest {

    @Before
    public void store() throws Exception {
        File file = File.createTempFile("store", ".json");
        file.deleteOnExit();
        // The pack's previewPath is relative. The source registered below is the storage URL from
        // the next property followed by this path, so the preview is expected to open that joined
        // address.
        Files.write(file.toPath(), ("{\"expansion_packs\": {\"k1\": {\"id\": \"k1\", \"name\": \"Kit\", \"instrumentType\": \"drums\","
                + " \"previewPath\": \"previews/k1.ogg\", \"requiredTier\": 0}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getAbsolutePath());
        System.setProperty("firebase.storage.url", "http://127.0.0.1:9/");
        // Robolectric would connect a bound Custom Tabs service with a null binder, so the action
        // is declared unbindable before any screen asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        // This lets the shadow player know the source: a clip of 1000 ms with a preparation delay
        // of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/previews/k1.ogg"), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void noStore() {
        // Both properties are process-wide, so they are cleared after each test so that later
        // tests don't read this file or address.
        System.clearProperty("firebase.database.file");
        System.clearProperty("firebase.storage.url");
    }

    private static TextView preview(ActivityExpansionStore store) {
        RecyclerView list = store.findViewById(R.id.recycler_store);
        // The list is laid out by hand at 1000 by 2000 so that RecyclerView binds its rows. Until
        // the adapter has the pack, there is no child and the method returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.btn_store_preview);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds. Each round idles the main looper by 50 ms and sleeps 25 ms of
        // wall time so that background loading can finish, which gives about 5 seconds in all
        // before the assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void thePreviewButtonStartsAndStopsThePreview() throws Exception {
        // "drums" matches the pack's instrumentType, so its row is expected in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityExpansionStore.class).putExtra("instrument_type", "drums");
        ActivityExpansionStore store = Robolectric.buildActivity(ActivityExpansionStore.class, intent).setup().get();
        await(() -> preview(store) != null);
        String stop = store.getString(R.string.store_stop);
        preview(store).performClick();
        // The button is looked up again on every poll, because preview may return a different view
        // after each layout.
        await(() -> stop.equals(preview(store).getText().toString()));
        preview(store).performClick();
        await(() -> store.getString(R.string.store_preview).equals(preview(store).getText().toString()));
    }
}
