/*
 * Robolectric tests that open project screens from the main screen's drawer, pick a row, and relay
 * the screen's result to the main screen, which opens the project. They also check a save-and-load
 * round trip by comparing text snapshots, and check that pausing after an edit writes an autosave
 * copy that startup then loads. The main screen's controller is kept so a test can drive its
 * lifecycle. idle adds wall-clock pauses because loads and saves run off the main looper.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsService;
import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CombTrack;
import unnamed.GrooveboxController;
import unnamed.KindMarker;
import unnamed.ProjectInfo;
import unnamed.ProjectManager;

/**
 * The drawer's project screens (songs, new project, my projects) answer the main screen's
 * launchers, which open the picked project; saving and the autosave bring a project back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectScreensTest {

    /**
     * Kept beside the activity so the autosave test can pause the main screen.
     */
    private org.robolectric.android.controller.ActivityController<ActivityMain> mainController;
    private ActivityMain main;

    @Before
    public void startMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ((SeqvenceApplication) app).onPermissionsUpdated();
        mainController = Robolectric.buildActivity(ActivityMain.class).setup();
        main = mainController.get();
        idle();
    }

    /** Two seconds of the main looper, with wall-clock pauses for the loads and saves run off it. */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Turns an interrupt into an AssertionError, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    private static ProjectManager projects() {
        return GrooveboxController.get().projectManager;
    }

    /** Opens the drawer entry's screen as the drawer does, with the intent the main screen started. */
    private <T extends Activity> T openFromDrawer(int entry, Class<T> type) {
        // Runs the menu item's action directly, as a tap on the drawer entry would.
        main.navView.getMenu().performIdentifierAction(entry, 0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Fails early if the drawer entry started a different screen from the one expected.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        idle();
        return screen;
    }

    private static List<String> rows(Activity screen) {
        // The list is searched for under placeholderContent on each call, so it always reflects
        // the screen's current content.
        RecyclerView list = findList(screen.findViewById(R.id.placeholderContent));
        // Without a measure and layout pass the RecyclerView has no child rows. Only rows that fit
        // in 2000 pixels are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a TextView or a layout with a text_name TextView.
            names.add(String.valueOf(row instanceof TextView ? ((TextView) row).getText() : ((TextView) row.findViewById(R.id.text_name)).getText()));
        }
        return names;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The view must be a RecyclerView or a ViewGroup, since anything else throws
        // ClassCastException here. Only group children are searched further.
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            RecyclerView found = group.getChildAt(i) instanceof android.view.ViewGroup ? findList(group.getChildAt(i)) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row named name and hands the screen's answer back to the main screen. */
    private void pick(Activity screen, String name) {
        RecyclerView list = findList(screen.findViewById(R.id.placeholderContent));
        // Rows are read once, without polling, so the name must already be listed after the idle
        // in openFromDrawer.
        int index = rows(screen).indexOf(name);
        assertTrue(name + " listed", index >= 0);
        list.getChildAt(index).performClick();
        assertTrue(screen.isFinishing());
        // Delivers the screen's result to the main-screen launcher that started it, matched by the
        // screen's intent.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    @Test
    public void aPickedSongOpensInTheMainScreen() {
        ActivitySongs songs = openFromDrawer(R.id.nav_song, ActivitySongs.class);
        // Exactly one song is listed.
        assertEquals(List.of("Demo Song"), rows(songs));

        pick(songs, "Demo Song");

        ProjectInfo open = projects().loadProjectSettings();
        assertEquals("Demo Song", open.name);
        assertEquals(KindMarker.SONG, open.kind);
        // Loading the demo song sets the sequencer tempo to 100.
        assertEquals(100, (int) GrooveboxController.get().sequencerState.tempo);
    }

    @Test
    public void aPickedTemplateOpensAsANewProject() {
        ActivityNewProject templates = openFromDrawer(R.id.nav_new_project, ActivityNewProject.class);
        assertTrue(rows(templates).containsAll(List.of("Default Project", "Starter")));

        pick(templates, "Default Project");

        ProjectInfo open = projects().loadProjectSettings();
        assertEquals(KindMarker.TEMPLATE, open.kind);
        // A project opened from a template gets a name starting with Untitled, while its path
        // still points at the template folder.
        assertTrue(open.name.startsWith("Untitled"));
        assertTrue(open.path.endsWith("Project Templates/Default Project"));
    }

    private static void saveAs(String name) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects().saveProjectAs(name, continuation));
    }

    @Test
    public void myProjectsListsRenamesDeletesAndOpensTheSavedProjects() throws Exception {
        saveAs("Mine");
        saveAs("Other");
        // Loading a template afterwards means neither saved project is open when the list is
        // checked.
        projects().loadTemplateProject("Default Project");
        // The nav_scale_patch entry is the one expected to start ActivityUserProjects.
        ActivityUserProjects screen = openFromDrawer(R.id.nav_scale_patch, ActivityUserProjects.class);
        assertTrue(rows(screen).containsAll(List.of("Mine", "Other")));

        // long press, Rename, type a new name, OK
        findList(screen.findViewById(R.id.placeholderContent)).getChildAt(rows(screen).indexOf("Other")).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the long-press options is Rename.
        options.getListView().performItemClick(null, 0, 0);
        idle();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(2131296731)).setText("Renamed");
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The rename must show in the list, and the old name must be gone.
        assertTrue(rows(screen).contains("Renamed"));
        assertFalse(rows(screen).contains("Other"));

        // long press, Delete
        findList(screen.findViewById(R.id.placeholderContent)).getChildAt(rows(screen).indexOf("Renamed")).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the options is Delete; idle gives the removal time to finish.
        idle();
        assertFalse(rows(screen).contains("Renamed"));
        // Delete also removes the project's folder from the projects directory.
        assertFalse(new File(projects().getProjectsDirectory(), "Renamed").exists());

        pick(screen, "Mine");
        ProjectInfo open = projects().loadProjectSettings();
        assertEquals("Mine", open.name);
        assertTrue(open.isUserProject);
        // Loading Mine brings back its tracks: five are expected here.
        assertEquals(5, GrooveboxController.get().sequencerState.trackManager.tracks.size());
    }

    /**
     * Builds a text snapshot: the tempo, then each track's id and name, then each active pattern's
     * name with the entry count of its buffer (0 when no buffer is found). Two equal snapshots
     * stand for the same project contents.
     */
    private static String describe() {
        StringBuilder text = new StringBuilder("tempo " + GrooveboxController.get().sequencerState.tempo);
        for (Object item : GrooveboxController.get().sequencerState.trackManager.tracks) {
            CombTrack track = (CombTrack) item;
            text.append(" | ").append(track.id).append(' ').append(track.name);
            for (Object slot : track.patterns) {
                unnamed.CombPattern pattern = (unnamed.CombPattern) slot;
                if (pattern.active) {
                    unnamed.SortedRecordBuffer buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(pattern.bufferIndex);
                    text.append(' ').append(pattern.name).append(':').append(buffer == null ? 0 : buffer.entries.size());
                }
            }
        }
        return text.toString();
    }

    @Test
    public void aSavedProjectAndTheAutosaveOfAnEditComeBack() throws Exception {
        // Changing the tempo makes the saved state differ from the template loaded below.
        GrooveboxController.get().sequencerState.tempo = 133;
        String before = describe();
        // Saves the current project and blocks until the save finishes; its name is read back for
        // reloading.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects().saveProjectSettings(true, continuation));
        String name = projects().loadProjectSettings().name;

        projects().loadTemplateProject("Default Project");
        // Loading the template must change the snapshot, or the equality check below would prove
        // nothing.
        assertFalse(before.equals(describe()));
        // loadUserProject returns true on success, and the snapshot must then match the saved one
        // exactly.
        assertTrue(projects().loadUserProject(name));
        assertEquals(before, describe());

        // an edit marks the project modified; leaving the main screen writes the autosave copy,
        // which the next start opens
        GrooveboxController.get().sequencerState.tempo = 90;
        // The edit does nothing on undo or redo; pushing it onto the command bus is the only thing
        // that matters here.
        GrooveboxController.get().commandBus.push(new unnamed.UndoableEdit() {
            public void undo() {
            }

            public void redo() {
            }
        });
        // Pausing the main screen triggers the autosave write; idle gives that write time to
        // finish.
        mainController.pause();
        idle();
        // The autosave copy sits in a folder named after the project with _autosave appended,
        // holding model.json.
        assertTrue(new File(projects().getProjectsDirectory(), name + "_autosave/model.json").exists());
        projects().loadProjectOnStartup();
        // Startup loading picks up the autosave copy, so the edited tempo of 90 comes back instead
        // of the saved 133.
        assertEquals(90, (int) GrooveboxController.get().sequencerState.tempo);
    }
}
