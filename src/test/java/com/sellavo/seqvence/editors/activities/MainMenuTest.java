/*
 * Exercises ActivityMain's options menu and the main tutorial. Sync reads expansion packs from a
 * store, and Info lists the packs found by the last sync. The toolbar title follows the open
 * project's name, and the drawer's tutorial entry lays a step view over the window. The store's
 * content comes from a JSON file whose path goes in the firebase.database.file system property.
 * store() writes it, and the @After hook clears the property so later tests find no store. start()
 * builds the screen and idles the looper three seconds, as in the other main-screen tests.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;

import com.sellavo.seqvence.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.GrooveboxController;
import unnamed.TutorialStepView;

/** The main screen's options menu (action_info, action_sync) and the main tutorial. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Before
    public void noBrowser() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
    }

    @After
    public void noStore() {
        // System properties outlive a test; without clearing, a later test would read this store
        // file.
        System.clearProperty("firebase.database.file");
    }

    private static ActivityMain start() {
        ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    private static void store(String json) throws Exception {
        File file = File.createTempFile("store", ".json");
        // The temporary file is deleted when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property is set before the screen starts, so the first sync already reads this file.
        System.setProperty("firebase.database.file", file.getAbsolutePath());
    }

    @Test
    public void syncReadsTheStorePacksAndInfoShowsThem() throws Exception {
        // Two packs, p1 and p2, under expansion_packs.
        store("{\"expansion_packs\": {\"p1\": {\"id\": \"p1\", \"name\": \"Lo-fi kit\"}, \"p2\": {\"id\": \"p2\", \"name\": \"Tape keys\"}}}");
        ActivityMain activity = start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_sync));
        // The sync answer arrives through posted work; one second of looper time lets its toast
        // show.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Success: Found 2 expansions", ShadowToast.getTextOfLatestToast());

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_info));
        ShadowLooper.idleMainLooper();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        // Info lists the pack names one per line, in the order they appear in the store file.
        assertEquals("Lo-fi kit\nTape keys", ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        // Info's neutral button is Sync, so a sync can be run from the dialog.
        assertEquals(activity.getString(R.string.sync), info.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }

    @Test
    public void infoBeforeAnySyncIsEmptyAndItsSyncButtonSyncs() {
        ActivityMain activity = start();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_info));
        ShadowLooper.idleMainLooper();
        AlertDialog info = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.header_information),
                ((TextView) info.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // With no sync yet, the message is empty.
        assertEquals("", ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        info.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No store file: the store has no packs, which the screen reports.
        assertEquals(activity.getString(R.string.admin_empty_list), ShadowToast.getTextOfLatestToast());
        // Exactly two toasts have been shown by then, and the last is the empty-list message.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void theTitleIsTheOpenProjectsName() {
        ActivityMain activity = start();
        String[] asked = {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.READ_MEDIA_AUDIO};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        activity.onRequestPermissionsResult(123, asked, new int[] {0, 0});
        // The project loads off the main thread.
        for (int i = 0; i < 300 && "".equals(GrooveboxController.get().projectManager.currentProjectNameState.getValue()); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Coming back to the screen reloads the name (StateMachineLambda kind 0).
        activity.getViewModel().reload();
        Object name = GrooveboxController.get().projectManager.currentProjectNameState.getValue();
        // The title is set through posted work, so this polls it the same way until it matches.
        for (int i = 0; i < 300 && !name.equals(activity.toolbarTitle.getText().toString()); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A non-empty name shows that the load finished within the wait.
        assertTrue(!"".equals(name));
        assertEquals(name, activity.toolbarTitle.getText().toString());
    }

    @Test
    public void theDrawerStartsTheMainTutorial() {
        ActivityMain activity = start();
        activity.navView.getMenu().performIdentifierAction(R.id.nav_main_tutorial, 0);
        // One second of looper time lets the tutorial's posted first step appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The step view is the last child of the decor view, so it draws above the screen's
        // content.
        View step = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(step instanceof TutorialStepView);
        assertEquals(activity.getString(R.string.tutorial_edit_title),
                ((TextView) step.findViewById(R.id.tv_tutorial_head)).getText().toString());
    }
}
