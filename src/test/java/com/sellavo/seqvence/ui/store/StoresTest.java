/*
 * Serves project, bank and pack zips from a local HttpServer and points the stores at a JSON file
 * through system properties. Before each test it grants the audio permissions and starts
 * ActivityMain. The project test opens the project store from the main screen's menu and goes
 * through the error toast for an unserved file, the premium toast and the preview. It then
 * downloads a project that unpacks with its sample bank into filesDir and comes back to the main
 * screen as the open project. The expansion test checks the filter by type, the premium gate and a
 * pack's install.
 */
package com.sellavo.seqvence.ui.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.ui.store.expansion.ActivityExpansionStore;
import com.sellavo.seqvence.ui.store.project.ActivityProjectStore;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import unnamed.GrooveboxController;
import unnamed.KindMarker;
import unnamed.ProjectInfo;

/**
 * The stores read the database stand-in's JSON tree and download from a local HTTP address, as
 * the README's settings point them; the premium gate answers a free user.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * The projects cover three cases. demo1 is free and needs bank1 and has a preview, pro1 needs
     * tier 1, and gone1 is free but no zip is served for it. Two packs are drums, one of them tier
     * 1, and keys1 is synth. The row keys a to f differ from the ids, and the later paths and the
     * result use the ids.
     */
    private static final String DATABASE = "{"
            + "\"store_projects\": {"
            + "  \"a\": {\"id\": \"demo1\", \"name\": \"Free Beat\", \"description\": \"d\", \"zipPath\": \"projects/demo1.zip\","
            + "        \"previewPath\": \"previews/demo1.ogg\", \"size\": \"1 MB\", \"requiredSampleBanks\": [\"bank1\"], \"requiredTier\": 0},"
            + "  \"b\": {\"id\": \"pro1\", \"name\": \"Pro Beat\", \"description\": \"d\", \"zipPath\": \"projects/pro1.zip\","
            + "        \"size\": \"1 MB\", \"requiredSampleBanks\": [], \"requiredTier\": 1},"
            + "  \"c\": {\"id\": \"gone1\", \"name\": \"Gone Beat\", \"description\": \"d\", \"zipPath\": \"projects/gone1.zip\","
            + "        \"size\": \"1 MB\", \"requiredSampleBanks\": [], \"requiredTier\": 0}},"
            + "\"sample_banks\": {\"c\": {\"id\": \"bank1\", \"zipPath\": \"banks/bank1.zip\", \"size\": \"1 MB\"}},"
            + "\"expansion_packs\": {"
            + "  \"d\": {\"id\": \"kit1\", \"name\": \"Free Kit\", \"description\": \"d\", \"zipPath\": \"packs/kit1.zip\","
            + "        \"instrumentType\": \"drums\", \"size\": \"2 MB\", \"requiredSampleBanks\": [], \"requiredTier\": 0},"
            + "  \"e\": {\"id\": \"kit2\", \"name\": \"Pro Kit\", \"description\": \"d\", \"zipPath\": \"packs/kit2.zip\","
            + "        \"instrumentType\": \"drums\", \"size\": \"2 MB\", \"requiredSampleBanks\": [], \"requiredTier\": 1},"
            + "  \"f\": {\"id\": \"keys1\", \"name\": \"Keys\", \"description\": \"d\", \"zipPath\": \"packs/keys1.zip\","
            + "        \"instrumentType\": \"synth\", \"size\": \"2 MB\", \"requiredSampleBanks\": [], \"requiredTier\": 0}}}";

    private HttpServer server;
    /**
     * Request path to response body. A path with no entry is answered with 404.
     */
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * Set up before each test. Both tests start their store from its menu, and the project test
     * gives the store's result back to it.
     */
    private ActivityMain main;

    @Before
    public void serveTheStore() throws Exception {
        File database = File.createTempFile("store", ".json");
        Files.write(database.toPath(), DATABASE.getBytes(StandardCharsets.UTF_8));
        // the project zip holds its folder, named by the project id
        files.put("/projects/demo1.zip", zip(Paths.get("src/main/assets/files7cffee04b571/Presets/v2/Project Templates/Starter"), "demo1/"));
        // One empty entry, so the test later expects kick.wav under store_samples/bank1 only
        // because demo1 lists bank1 as required.
        files.put("/banks/bank1.zip", zip(null, "bank1/kick.wav"));
        // The entry sits at the zip's root, but the test expects it under
        // store_presets_drums/kit1, so the install is expected to add the pack's own folder.
        files.put("/packs/kit1.zip", zip(null, "snare.wav"));
        // Port 0 lets the system pick a free port, which is read back into the storage URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpExchange there is no body, so gone1's request ends as a
            // bare 404.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
        System.setProperty("firebase.database.file", database.getAbsolutePath());
        // The trailing slash matters because relative paths such as projects/demo1.zip are
        // appended to this URL. Both properties are set before any activity reads them.
        System.setProperty("firebase.storage.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        // The Application is then told, as the main screen does once the user grants them, so it
        // can start the project before ActivityMain is built.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ((SeqvenceApplication) app).onPermissionsUpdated();
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Lets the work that startup posts run before a test begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @After
    public void stop() {
        // The delay of 0 stops the server without waiting for exchanges still open.
        server.stop(0);
        System.clearProperty("firebase.database.file");
        System.clearProperty("firebase.storage.url");
    }

    /** A zip of the folder's files under prefix, or one empty entry named prefix. */
    private static byte[] zip(Path folder, String prefix) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            // With no folder, the zip holds a single entry with no data. For example,
            // "bank1/kick.wav" gives an empty file at that path.
            if (folder == null) {
                out.putNextEntry(new ZipEntry(prefix));
            } else {
                try (Stream<Path> walk = Files.walk(folder)) {
                    // Stream is not Iterable, so its iterator method reference is cast to one for
                    // the for-each loop. Only regular files become entries, and folders come from
                    // the names.
                    for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                        // The name is the prefix plus the path relative to the folder. Backslashes
                        // become '/', so a file a\b.txt in the folder becomes "demo1/a/b.txt" on
                        // any host.
                        out.putNextEntry(new ZipEntry(prefix + folder.relativize(file).toString().replace('\\', '/')));
                        out.write(Files.readAllBytes(file));
                    }
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms looper time and 25 ms sleep, for about 5 seconds of wall time,
        // so that downloads on other threads can finish.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_store);
        // The exact 1000 by 2000 size makes RecyclerView bind and lay out rows, so their views can
        // be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * Row names in child order. Only bound rows count, so the result is empty until the store has
     * loaded.
     */
    private static List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_store_name)).getText().toString());
        }
        return names;
    }

    private static View button(Activity screen, String name, int id) {
        // A name not in the list gives index -1, getChildAt returns null, and the cast row makes
        // findViewById throw.
        ViewGroup row = (ViewGroup) list(screen).getChildAt(names(screen).indexOf(name));
        return row.findViewById(id);
    }

    @Test
    public void aStoreProjectDownloadsWithItsSamplesAndOpensInTheMainScreen() throws Exception {
        main.navView.getMenu().performIdentifierAction(R.id.nav_projects_store, 0);
        // Robolectric only records the intent, so the store is built from it by hand and the
        // recorded request is later used to return the result.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ActivityProjectStore store = Robolectric.buildActivity(ActivityProjectStore.class, started.intent).setup().get();
        // All three projects are expected, in the order of the JSON tree.
        await(() -> names(store).size() == 3);
        assertEquals(List.of("Free Beat", "Pro Beat", "Gone Beat"), names(store));

        // a project whose file the store lacks takes the app's error path
        button(store, "Gone Beat", R.id.btn_store_download).performClick();
        // gone1's zip gets a 404, and the toast is expected to name the project's id.
        await(() -> "Error: Failed to download gone1".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store.isFinishing());

        // the free user asks for a premium project: the store says it needs premium
        button(store, "Pro Beat", R.id.btn_store_download).performClick();
        // The gate answers without a download, so one pass of the looper is expected to show its
        // toast.
        ShadowLooper.idleMainLooper();
        assertEquals(store.getString(R.string.store_needs_premium), ShadowToast.getTextOfLatestToast());
        assertFalse(store.isFinishing());

        // the preview plays from the store's address and marks its row
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("firebase.storage.url") + "previews/demo1.ogg"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        button(store, "Free Beat", R.id.btn_store_preview).performClick();
        await(() -> store.getString(R.string.store_stop).equals(((TextView) button(store, "Free Beat", R.id.btn_store_preview)).getText().toString()));

        button(store, "Free Beat", R.id.btn_store_download).performClick();
        // A finished download ends the store, so the test polls until it is finishing.
        await(store::isFinishing);
        File filesDir = RuntimeEnvironment.getApplication().getFilesDir();
        assertTrue(new File(filesDir, "store_samples/bank1/kick.wav").exists());
        assertTrue(new File(filesDir, "store_projects/demo1/model.json").exists());
        Intent answer = shadowOf(store).getResultIntent();
        assertEquals("demo1", answer.getStringExtra("key_result_project_id"));

        // The main screen gets the result as if the store had returned. The test then expects it
        // to load demo1 as a store project with 5 tracks.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, answer);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ProjectInfo open = GrooveboxController.get().projectManager.loadProjectSettings();
        assertEquals(KindMarker.STORE, open.kind);
        assertEquals("demo1", open.name);
        assertEquals(5, GrooveboxController.get().sequencerState.trackManager.tracks.size());
    }

    @Test
    public void theExpansionStoreListsThePacksOfTheAskedTypeAndGatesPremiumOnes() throws Exception {
        // The expansion store is started without asking for a result, so the recorded intent is
        // plain.
        main.navView.getMenu().performIdentifierAction(R.id.nav_expansion, 0);
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityExpansionStore store = Robolectric.buildActivity(ActivityExpansionStore.class, started).setup().get();
        // Only the two drums packs are expected, so keys1, which is synth, has to be left out by
        // the type the main screen asks for.
        await(() -> names(store).size() == 2);
        assertEquals(List.of("Free Kit", "Pro Kit"), names(store));

        button(store, "Pro Kit", R.id.btn_store_download).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(store.getString(R.string.store_needs_premium), ShadowToast.getTextOfLatestToast());

        // the pack goes into the drums' preset store, where the list (TaskDispatcher3 kind 1 on ParamFilter kind 9) finds it
        button(store, "Free Kit", R.id.btn_store_download).performClick();
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "store_presets_drums/kit1/snare.wav");
        // Waits for both the unpacked file and the download button's label to turn to the open
        // text.
        await(() -> pack.exists() && store.getString(R.string.store_open).equals(
                ((TextView) button(store, "Free Kit", R.id.btn_store_download)).getText().toString()));
    }
}
