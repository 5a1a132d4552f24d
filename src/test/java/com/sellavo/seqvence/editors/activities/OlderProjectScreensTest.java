/*
 * Robolectric tests that start the main screen with audio permissions granted, open each older
 * project screen through one of the main screen's result launchers, tap a row, relay the screen's
 * result back, and then check what the project manager reports as open. The helpers share the main
 * field set before each test, so results handed back always go to that one main screen. Row names
 * are read by laying out the RecyclerView at a fixed size so its children exist. Lists filled off
 * the main thread are polled with short sleeps and looper idling until the expected row appears.
 */
package com.sellavo.seqvence.editors.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.browser.customtabs.CustomTabsService;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowLooper;

import unnamed.GrooveboxController;
import unnamed.KindMarker;
import unnamed.ProjectInfo;
import unnamed.ProjectManager;

/**
 * The older project screens (new project, open project, projects browser, songs and actions)
 * answer as the drawer's project screens do: the main screen's launchers open what they pick.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderProjectScreensTest {

    /**
     * Built fresh before each test. openThrough starts screens from it and pick delivers their
     * results to it.
     */
    private ActivityMain main;

    @Before
    public void startMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes binding for the custom tabs action fail, so the main screen's bind attempt does
        // not connect during setup.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        // Grants these permissions before the application is told they changed and before the main
        // screen is built, so startup already sees them granted.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ((SeqvenceApplication) app).onPermissionsUpdated();
        // setup() takes the activity through create, start, resume and visible. The idle call then
        // lets work it posted run.
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
    }

    /**
     * Moves the main looper ahead by 100 ms twenty times, two seconds of simulated time in total.
     * Delayed posts therefore run in the step where they fall due.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The project manager hangs off the GrooveboxController singleton, so saves and loads in one
     * test all act on the same state.
     */
    private static ProjectManager projects() {
        return GrooveboxController.get().projectManager;
    }

    /** Starts the screen through the main screen's launcher, as that launcher's own screen starts. */
    private <T extends Activity> T openThrough(ActivityResultLauncher<Intent> launcher, Class<T> type) {
        // launch only records the start in the shadow. The recorded intent is what the launcher
        // built, and receiveResult later matches that intent to route the answer to this launcher.
        launcher.launch(new Intent(main, type));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // Building the screen from the recorded intent makes screen.getIntent() the same intent,
        // which pick passes back to receiveResult.
        T screen = Robolectric.buildActivity(type, started.intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Depth-first search that returns the first RecyclerView at or under the view, checking
     * children in index order. It returns null when the view is neither a RecyclerView nor
     * contains one.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> rows(RecyclerView list) {
        // Without a measure and layout pass the RecyclerView has no child rows. Only rows that fit
        // in the 2000-pixel height are created and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a TextView itself or a layout holding a text_name TextView;
            // String.valueOf turns its CharSequence into a String.
            names.add(String.valueOf(row instanceof TextView ? ((TextView) row).getText() : ((TextView) row.findViewById(R.id.text_name)).getText()));
        }
        return names;
    }

    /** Taps the named row and hands the screen's answer back to the main screen. */
    private void pick(Activity screen, RecyclerView list, String name) throws InterruptedException {
        int index = rows(list).indexOf(name);
        // Each retry sleeps 20 ms of wall-clock time and then runs two seconds of looper time, for
        // at most 200 retries before the assertion below fails.
        for (int i = 0; i < 200 && index < 0; i++) { // the lists load on the IO dispatcher
            Thread.sleep(20);
            idle();
            index = rows(list).indexOf(name);
        }
        assertTrue(name + " listed", index >= 0);
        // rows reads the children in index order, so the found index is also the child to click.
        list.getChildAt(index).performClick();
        // A picked row is expected to set a result and finish the screen.
        assertTrue(screen.isFinishing());
        // Delivers the screen's result code and intent to whichever main-screen launcher started
        // it.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    private static RecyclerView tab(Activity screen, int position) {
        // The pager's id comes from the free build's R class, not the app's own R.
        ViewPager pager = screen.findViewById(co.seqvence.seqvence2.pad.free.R.id.container);
        // instantiateItem yields the fragment for that page. requireView throws if that fragment
        // has no view yet.
        return list(((Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView());
    }

    private static void saveAs(String name) throws Exception {
        // runBlocking lets Java call the suspending save: the lambda passes its continuation on,
        // and the test thread blocks until the save completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> projects().saveProjectAs(name, continuation));
    }

    @Test
    public void aTemplatePickedInTheNewProjectScreenOpensAsANewProject() throws Exception {
        ActivityProjectNew screen = openThrough(main.newProjectLauncher, ActivityProjectNew.class);
        pick(screen, list(screen.findViewById(co.seqvence.seqvence2.pad.free.R.id.placeholderContent)), "Starter");

        // The opened template reports the TEMPLATE kind and a path inside the Project Templates
        // folder.
        ProjectInfo open = projects().loadProjectSettings();
        assertEquals(KindMarker.TEMPLATE, open.kind);
        assertTrue(open.path.endsWith("Project Templates/Starter"));
    }

    @Test
    public void theOpenScreenListsProjectsAndDraftsAndOpensThePickedOne() throws Exception {
        saveAs("Mine");
        saveAs("Draft");
        // mkdirs returns true only if it created the folder. An autosave folder next to Draft is
        // what makes Draft a draft.
        assertTrue(new File(projects().getProjectsDirectory(), "Draft_autosave").mkdirs());
        // Loading a template first means neither saved project is the open one before the pick.
        projects().loadTemplateProject("Default Project");

        ActivityProjectOpen screen = openThrough(main.userProjectsLauncher, ActivityProjectOpen.class);
        // Tab 0 holds the saved projects and is read once, without polling.
        assertTrue(rows(tab(screen, 0)).containsAll(List.of("Mine", "Draft")));
        // the drafts: the projects with an autosave
        List<String> drafts = rows(tab(screen, 1));
        for (int i = 0; i < 200 && !drafts.equals(List.of("Draft")); i++) { // the list loads on the IO dispatcher
            Thread.sleep(20);
            idle();
            drafts = rows(tab(screen, 1));
        }
        assertEquals(List.of("Draft"), drafts);

        // Picks from the projects tab; the result goes through userProjectsLauncher to the main
        // screen.
        pick(screen, tab(screen, 0), "Mine");
        ProjectInfo open = projects().loadProjectSettings();
        assertEquals("Mine", open.name);
        assertTrue(open.isUserProject);

        // The same launcher is reused with the browser class; the result is routed by the recorded
        // intent, whatever screen it named.
        ActivityBrowserProjects browser = openThrough(main.userProjectsLauncher, ActivityBrowserProjects.class);
        pick(browser, list(browser.findViewById(co.seqvence.seqvence2.pad.free.R.id.placeholderContent)), "Draft");
        assertEquals("Draft", projects().loadProjectSettings().name);
    }

    @Test
    public void songsAndActionsOpensASongAndItsMenuOpensAProject() throws Exception {
        ActivitySongsAndActions screen = openThrough(main.songsLauncher, ActivitySongsAndActions.class);
        // Tab 0 of this screen lists songs. Picking Demo Song opens it with the SONG kind.
        pick(screen, tab(screen, 0), "Demo Song");
        assertEquals("Demo Song", projects().loadProjectSettings().name);
        assertEquals(KindMarker.SONG, projects().loadProjectSettings().kind);

        // Menu, Open project: the project picked there goes back through this screen
        saveAs("Mine");
        // Started through userProjectsLauncher, so the songs screen's final answer reaches the
        // main screen through that launcher.
        screen = openThrough(main.userProjectsLauncher, ActivitySongsAndActions.class);
        ViewPager pager = screen.findViewById(co.seqvence.seqvence2.pad.free.R.id.container);
        // Page 1 is the menu ListView. Item 1 is expected to start the project-open screen for a
        // result from this songs screen.
        ListView menu = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();
        shadowOf(menu).performItemClick(1);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivityProjectOpen.class.getName(), started.intent.getComponent().getClassName());
        // The open screen is built from the intent the songs screen started, so its result can be
        // matched back to the songs screen.
        ActivityProjectOpen open = Robolectric.buildActivity(ActivityProjectOpen.class, started.intent).setup().get();
        idle();
        RecyclerView projectsTab = tab(open, 0);
        // Read once, without polling, after a single idle.
        projectsTab.getChildAt(rows(projectsTab).indexOf("Mine")).performClick();
        // The open screen's answer goes to the songs screen first. That screen must then finish
        // with its own result, which is relayed to the main screen.
        shadowOf(screen).receiveResult(started.intent, shadowOf(open).getResultCode(), shadowOf(open).getResultIntent());
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        assertEquals("Mine", projects().loadProjectSettings().name);
    }
}
