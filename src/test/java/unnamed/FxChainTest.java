package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsService;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiFxChainInfo;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.editors.activities.ActivityAutomationClips;
import com.sellavo.seqvence.editors.activities.ActivityAutomationEditor;
import com.sellavo.seqvence.editors.activities.ActivityAutomationPatterns;
import com.sellavo.seqvence.editors.activities.ActivityFxGlobal;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSampler;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSynth;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ActivityEditor;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.view.ViewKnobClean;
import com.sellavo.seqvence.tools.DeviceClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** A mixer strip's panels (knobs with MIDI learn, fx chain) on a track's FX page and on the master strip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1200dp")
public class FxChainTest {

    @Before
    public void openTheTemplate() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
    }

    /**
     * Runs the model's frame clock, which the main screen keeps running from its resume on (the
     * editors run behind it), for 100 ms: Robolectric ends a repeating animator after a while.
     */
    private static void frames() {
        SeqvenceApplication.getVisualizer().animator.start();
        idle(100);
    }

    /** The strip's poll reads the engine every 100 ms of wall clock: waits until the knob shows the value. */
    private static void waitForValue(ViewKnobClean knob, double value) throws InterruptedException {
        for (int i = 0; i < 20 && Math.abs(knob.getValue() - value) > 1e-6; i++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** The sampler editor of the Starter template's sampler track (T04), on its pager's FX page. */
    private static AppCompatActivity samplerFxPage() {
        return fxPage(ActivitySuperSampler.class, 3, R.id.fragmentSamplerPager, 2);
    }

    /** A super editor on the Starter template's track, on the FX page of its pager (in pagerId, pages of kind). */
    private static AppCompatActivity fxPage(Class<? extends AppCompatActivity> editor, int trackIndex, int pagerId, int kind) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("trackIndex", trackIndex);
        AppCompatActivity activity = Robolectric.buildActivity(editor, intent).setup().get();
        idle(200);
        ((ViewPager2) activity.findViewById(pagerId).findViewById(R.id.pager)).setCurrentItem(SuperPagerAdapter.titles(kind).indexOf("FX"), false);
        idle(200);
        return activity;
    }

    private static RecyclerView chainList(AppCompatActivity activity) {
        return (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.heal_lethal_wound)).getChildAt(0);
    }

    private static List<ApiFxChainInfo.ApiFxInfo> engineChain(int chainHandle) {
        ApiFxChainInfo info = new ApiFxChainInfo();
        NativeApi.GetFxChainInfo(chainHandle, info);
        return info.getFxInfos();
    }

    /** The footer's "add effect", then the effect list's entry. */
    private static void addEffect(RecyclerView list, EnumEntry type) {
        settle(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(10);
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView entries = ((AlertDialog) picker).getListView();
        entries.performItemClick(entries.getAdapter().getView(type.ordinal(), null, entries), type.ordinal(), type.ordinal());
        idle(100);
    }

    /** Waits until the list shows what the view model last listed (it diffs off the main thread). */
    private static void settle(RecyclerView list) {
        FxChainFragment fragment = FragmentManager.findFragment(list);
        for (int i = 0; i < 200 && !fragment.adapter.getCurrentList().equals(fragment.getViewModel().fxSlots.getValue()); i++) {
            idle(10);
            java.util.concurrent.locks.LockSupport.parkNanos(5_000_000);
        }
        idle(10);
    }

    /** The chain's row at chainPosition, once the list shows what the view model last listed (it diffs off the main thread). */
    private static KnobItemHolder effectRow(RecyclerView list, int chainPosition) {
        settle(list);
        list.scrollToPosition(chainPosition + 1);
        idle(10);
        return (KnobItemHolder) list.findViewHolderForAdapterPosition(chainPosition + 1);
    }

    @Test
    public void effectsAddedRemovedMovedAndTurnedOnATrackReachTheEngine() {
        AppCompatActivity activity = samplerFxPage();
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(3).id;
        int chainHandle = Address.make(100, module, 0, 0);
        RecyclerView list = chainList(activity);
        // The page is painted in the track's colour.
        assertEquals(GrooveboxController.get().sequencerState.trackManager.getTrackAt(3).color,
                ((MixerKnobsFragment) FragmentManager.findFragment(activity.findViewById(R.id.knobGain))).mainColor);

        addEffect(list, EnumEntry.CHORUS);
        addEffect(list, EnumEntry.REVERB);
        addEffect(list, EnumEntry.ECHO);
        List<ApiFxChainInfo.ApiFxInfo> chain = engineChain(chainHandle);
        assertEquals(3, chain.size());
        assertEquals(EnumEntry.CHORUS, chain.get(0).getEffectType());
        assertEquals("Reverb", ((android.widget.TextView) effectRow(list, 1).binding.title).getText().toString());

        // A row dragged below the next one moves its effect down the chain.
        new FxChainTouchCallback(FragmentManager.findFragment(list)).onMove(list, effectRow(list, 0), effectRow(list, 1));
        idle(100);
        chain = engineChain(chainHandle);
        assertEquals(EnumEntry.REVERB, chain.get(0).getEffectType());
        assertEquals(EnumEntry.CHORUS, chain.get(1).getEffectType());

        effectRow(list, 2).binding.removeButton.performClick();
        idle(100);
        chain = engineChain(chainHandle);
        assertEquals(2, chain.size());
        assertEquals(EnumEntry.CHORUS, chain.get(1).getEffectType());

        // A turned knob of the chorus row sets its first parameter; its on/off dot turns it off.
        ViewKnobClean rate = (ViewKnobClean) effectRow(list, 1).binding.knob1;
        rate.knobListener.onKnobValueChanged(rate, 0.25);
        effectRow(list, 1).binding.colorButton.performClick();
        idle(100);
        chain = engineChain(chainHandle);
        assertEquals(0.25f, chain.get(1).getParams().get(0), 1e-6f);
        assertEquals(false, chain.get(1).getEnabled());
        assertEquals(true, chain.get(0).getEnabled());
    }

    @Test
    public void aMasterEffectChangedOnTheGlobalFxScreenReachesTheEngine() {
        // The main screen's menu opens the global effects.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle(3000);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityFxGlobal.class.getName(), opened.getComponent().getClassName());
        AppCompatActivity activity = Robolectric.buildActivity(ActivityFxGlobal.class, opened).setup().get();
        idle(200);
        int master = Address.make(100, 96, 0, 0);
        RecyclerView list = chainList(activity);

        addEffect(list, EnumEntry.DISTORTION);
        ViewKnobClean drive = (ViewKnobClean) effectRow(list, 0).binding.knob1;
        drive.knobListener.onKnobValueChanged(drive, 0.8);
        idle(100);
        List<ApiFxChainInfo.ApiFxInfo> chain = engineChain(master);
        assertEquals(EnumEntry.DISTORTION, chain.get(0).getEffectType());
        assertEquals(0.8f, chain.get(0).getParams().get(0), 1e-6f);
        assertEquals("Drive", drive.label);

        // The master strip's volume knob sets the master's volume.
        ViewKnobClean volume = activity.findViewById(R.id.mixer_knob5);
        volume.knobListener.onKnobValueChanged(volume, 0.6);
        com.sellavo.seqvence.audioprocess.ApiParams params = new com.sellavo.seqvence.audioprocess.ApiParams();
        NativeApi.GetParams(master, params);
        assertEquals(0.6f, params.values.get(0), 1e-6f);
    }

    @Test
    public void aCcLearntOnAKnobMovesItAndALearnTimesOut() throws Exception {
        AppCompatActivity activity = samplerFxPage();
        ViewKnobClean volume = activity.findViewById(R.id.mixer_knob5);
        ViewKnobClean pan = activity.findViewById(R.id.knobGain);

        // The learn row's menu sets knob taps to MIDI learn; a tapped knob waits for its CC.
        activity.findViewById(R.id.automation_action_row).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(MidiMode.MIDI_LEARN.ordinal()));
        idle(100);
        assertEquals("SELECT", volume.getBadgeText());
        volume.knobListener.onKnobTapped(volume);
        assertEquals("LEARN...", volume.getBadgeText());

        MidiConnector connector = (MidiConnector) GrooveboxController.get().midiController.midiConnector;
        connector.newInputParser().send(new byte[] {(byte) 0xB0, 21, 0}, 0, 3, 0L);
        frames();
        assertNull(volume.getBadgeText());

        // The learnt CC now turns the knob: the engine takes the value and the poll shows it.
        connector.newInputParser().send(new byte[] {(byte) 0xB0, 21, 127}, 0, 3, 0L);
        waitForValue(volume, 1.0);
        assertEquals(1.0, volume.getValue(), 1e-6);

        // A learn that gets no CC ends after ten seconds.
        activity.findViewById(R.id.automation_action_row).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(MidiMode.MIDI_LEARN.ordinal()));
        idle(100);
        assertEquals("CC 21", volume.getBadgeText());
        pan.knobListener.onKnobTapped(pan);
        idle(9000);
        assertEquals("LEARN...", pan.getBadgeText());
        idle(1100);
        assertNull(pan.getBadgeText());
    }

    /** The learn row's menu sets knob taps to automation, then the pan knob is tapped (adding or removing its lane). */
    private static void tapPanForAutomation(AppCompatActivity activity) {
        activity.findViewById(R.id.automation_action_row).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(MidiMode.AUTOMATION.ordinal()));
        idle(100);
        ViewKnobClean pan = activity.findViewById(R.id.knobGain);
        pan.knobListener.onKnobTapped(pan);
        idle(100);
    }

    /** The titles of the lane chooser in a pattern editor's toolbar; picks the lane at the index when there is one. */
    private static List<String> chooseLane(AppCompatActivity editor, int index) {
        editor.findViewById(R.id.editor_topbar_menu).performClick();
        PopupMenu lanes = ShadowPopupMenu.getLatestPopupMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < lanes.getMenu().size(); i++) {
            titles.add(lanes.getMenu().getItem(i).getTitle().toString());
        }
        if (index < titles.size()) {
            Shadows.shadowOf(lanes).getOnMenuItemClickListener().onMenuItemClick(lanes.getMenu().getItem(index));
            idle(500);
        }
        return titles;
    }

    /** A tap a quarter down an automation lane at tick 24, then the points of its buffer. */
    private static List<String> drawPoint(AutomationEditorFragment lane, int buffer) {
        float[] at = {24.0f, 0.25f};
        lane.sceneTransform.mapPointsToChart(at, 2);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down, action, at[0], at[1], 0);
            lane.binding.editorParamsView.dispatchTouchEvent(event);
            event.recycle();
        }
        idle(400);
        List<String> points = new ArrayList<>();
        for (Object item : GrooveboxController.get().sequencerState.clips.findBuffer(buffer).entries) {
            points.add(((RecordEntry) item).key + "=" + ((RecordEntry) item).weight);
        }
        return points;
    }

    @Test
    public void anAutomationLaneCreatedOnTheFxPageIsDrawnInThePatternEditorAndPlays() {
        tapPanForAutomation(fxPage(ActivitySuperSynth.class, 1, R.id.settingFragment, 3));
        assertEquals("Automation created", ShadowToast.getTextOfLatestToast());
        CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(1);
        AutomationInfo laneOfP1 = (AutomationInfo) track.getPattern(0).notes.get(0);
        // An empty slot has the lane too, for the pattern it will hold.
        assertEquals(1, track.getPattern(7).notes.size());

        // The grid's double tap on T02 P1 opens the pattern editor; its lane chooser offers the lane.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle(3000);
        FragmentCombinator2 grid = (FragmentCombinator2) main.getSupportFragmentManager().findFragmentById(R.id.fragmentCombinator);
        View cell = ((ColumnView) grid.columns.get(1)).getCells().get(0).findViewById(R.id.btnCell);
        cell.performClick();
        cell.performClick();
        idle(100);
        ActivityEditor editor = Robolectric.buildActivity(ActivityEditor.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        idle(500);
        assertEquals(List.of("Notes", "Pan Level"), chooseLane(editor, 1));
        AutomationEditorFragment lane = (AutomationEditorFragment) editor.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(R.id.editor_content_container);
        assertEquals(List.of("0=0.75", "24=0.75"), drawPoint(lane, laneOfP1.time));

        // The pattern plays the point into the strip's pan; undo takes it out of the lane.
        new TransportController(GrooveboxController.get().playbackEngine).play();
        DeviceClock.play(1000);
        ApiParams params = new ApiParams();
        NativeApi.GetParams(laneOfP1.index, params);
        assertEquals(0.75f, params.values.get(1), 0.001f);
        new TransportController(GrooveboxController.get().playbackEngine).stop();
        editor.findViewById(R.id.editor_action_undo).performClick();
        idle(100);
        assertTrue(GrooveboxController.get().sequencerState.clips.findBuffer(laneOfP1.time).entries.isEmpty());

        // The lane's own editor (its first lane after the notes) draws into it too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAutomationEditor.class)
                .putExtra("trackIndex", 1).putExtra("patternIndex", 0).putExtra("editorIndex", 1);
        ActivityAutomationEditor automation = Robolectric.buildActivity(ActivityAutomationEditor.class, intent).setup().get();
        idle(300);
        assertEquals(List.of("0=0.75", "24=0.75"),
                drawPoint((AutomationEditorFragment) automation.getSupportFragmentManager().findFragmentByTag("fragmentAutomationClips"), laneOfP1.time));
    }

    @Test
    public void anAutomationLaneRemovedOnTheFxPageLeavesThePatternsAndTheirEditorsOpen() throws InterruptedException {
        AppCompatActivity synth = fxPage(ActivitySuperSynth.class, 1, R.id.settingFragment, 3);
        tapPanForAutomation(synth);
        CombTrack track = GrooveboxController.get().sequencerState.trackManager.getTrackAt(1);
        AutomationInfo laneOfP1 = (AutomationInfo) track.getPattern(0).notes.get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAutomationClips.class).putExtra("trackIndex", 1).putExtra("patternIndex", 0);
        assertEquals(List.of("Notes", "Pan Level"), chooseLane(Robolectric.buildActivity(ActivityAutomationClips.class, intent).setup().get(), 2));

        // A second tap on the knob in automation mode removes the lane from the track and its patterns,
        // once the strip's poll has read the lane back (half a second of the wall clock after a touch).
        Thread.sleep(600);
        idle(200);
        tapPanForAutomation(synth);
        assertEquals("Automation of Pan Level removed", ShadowToast.getTextOfLatestToast());
        for (Object pattern : track.patterns) {
            assertTrue(((CombPattern) pattern).notes.isEmpty());
        }
        assertNull(GrooveboxController.get().sequencerState.clips.findBuffer(laneOfP1.time));
        assertEquals(List.of("Notes"), chooseLane(Robolectric.buildActivity(ActivityAutomationClips.class, intent).setup().get(), 1));
        intent.setClass(RuntimeEnvironment.getApplication(), ActivityAutomationPatterns.class);
        assertEquals(List.of("Notes"), chooseLane(Robolectric.buildActivity(ActivityAutomationPatterns.class, intent).setup().get(), 1));
    }
}
