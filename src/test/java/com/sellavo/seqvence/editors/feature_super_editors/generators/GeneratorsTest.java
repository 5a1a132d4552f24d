/*
 * Robolectric tests that open each generator activity through an intent carrying a "trackIndex"
 * extra, act on it through its toolbar menu, sheets and buttons, and then compare the model in
 * GrooveboxController with the engine state read back through NativeApi. The helpers idle the main
 * looper after each start or menu tap, so posted UI work has run before anything is asserted. Kit
 * generation finishes off the main thread, so those tests poll the screen view model's isBusy
 * flag, stepping the looper until it clears. Setup grants audio permissions and notifies the
 * application before the controller is fetched.
 */
package com.sellavo.seqvence.editors.feature_super_editors.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsP;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ActivityEditor;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.DrumKitCategory;
import unnamed.GrooveboxController;
import unnamed.SamplerCategory;
import unnamed.SynthParam;
import unnamed.ToolbarFragment2;

/** The generators on the tracks of the Starter template (drums T01 module 201, synth T02 202, sampler T04 203, rompler T05 204), billing unpaid. */
@RunWith(RobolectricTestRunner.class)
public class GeneratorsTest {

    /**
     * Fetched after the permission update in setup; the tests read track colours, instruments and
     * playback state from it.
     */
    private GrooveboxController controller;

    @Before
    public void openTheTemplate() {
        // The permissions are granted on the application's shadow, and then onPermissionsUpdated
        // is called so the application is told of the change.
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
        controller = GrooveboxController.get();
    }

    /**
     * The generator reads the track to open from the "trackIndex" extra; a missing track (index 9)
     * is covered by the last test.
     */
    private static Intent intent(Class<? extends Activity> generator, int trackIndex) {
        return new Intent(RuntimeEnvironment.getApplication(), generator).putExtra("trackIndex", trackIndex);
    }

    /**
     * setup() drives the activity through create, start and resume; the 100 ms idle then lets its
     * fragments and posted work settle.
     */
    private static <T extends AppCompatActivity> T start(Class<T> generator, Intent intent) {
        T activity = Robolectric.buildActivity(generator, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return activity;
    }

    /**
     * The sheets are child fragments of this fragment, and the busy flag lives in its view model.
     */
    private static ToolbarFragment2 screen(AppCompatActivity activity) {
        return (ToolbarFragment2) activity.getSupportFragmentManager().findFragmentById(2131296754);
    }

    /**
     * performIdentifierAction calls the menu item's action as if it had been selected, without
     * opening the menu UI.
     */
    private static void tapMenu(AppCompatActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.editor_toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void eachGeneratorOpensOnItsTrackWithItsToolbarAndInstrument() {
        // Each row holds the activity class, the track index, the expected title and a view the
        // screen must contain; the title is the track number, one above the index (index 3 gives
        // "T04").
        Object[][] generators = {
                {ActivityGeneratorDrums.class, 0, "T01", R.id.pads_view},
                {ActivityGeneratorSynth.class, 1, "T02", R.id.buttonRandomAll},
                {ActivityGeneratorSampler.class, 3, "T04", R.id.viewKeyboardSetKeys},
                {ActivityGeneratorRompler.class, 4, "T05", R.id.viewKeyboardSetKeys},
        };
        for (Object[] generator : generators) {
            Class<AppCompatActivity> type = (Class<AppCompatActivity>) generator[0];
            AppCompatActivity activity = start(type, intent(type, (Integer) generator[1]));
            // The synth screen puts its title in a different view from the other three generators.
            TextView title = activity.findViewById(type == (Class) ActivityGeneratorSynth.class ? R.id.toolbarTitle : R.id.editor_topbar_menu);
            assertEquals(generator[2], title.getText().toString());
            // The title in the track's colour, as the grid shows the track.
            int color = controller.trackPalette.getAttrAt(controller.sequencerState.trackManager.getTrackAt((Integer) generator[1]).color);
            assertEquals(color, title.getCurrentTextColor());
            // Besides the instrument-specific view, every generator must show the start button.
            assertNotNull(activity.findViewById((Integer) generator[3]));
            assertNotNull(activity.findViewById(R.id.buttonStart));
        }
    }

    @Test
    public void theKitCreatorFillsTheDrumKitThatTheEngineAndThePadsPlayWhileTheScreenShowsBusy() throws InterruptedException {
        ActivityGeneratorDrums activity = start(ActivityGeneratorDrums.class, intent(ActivityGeneratorDrums.class, 0));
        // The sounds item opens the kit creator sheet as a child fragment tagged
        // "KitCreatorSheet".
        tapMenu(activity, R.id.soundsButton);
        Fragment sheet = screen(activity).getChildFragmentManager().findFragmentByTag("KitCreatorSheet");
        ListView pads = sheet.getView().findViewById(R.id.kitCreatorPads);
        // A pad per category of the bank.
        assertEquals(4, pads.getAdapter().getCount());

        sheet.getView().findViewById(R.id.kitCreatorGenerate).performClick();
        Toolbar toolbar = activity.findViewById(R.id.editor_toolbar);
        // While generating, the toolbar is dimmed to half opacity as the busy sign, and it returns
        // to full opacity once the kit is in.
        assertEquals(0.5f, toolbar.getAlpha(), 0f);
        // The bank is read off the main thread: wait (up to ten seconds) for the kit to come back.
        for (int i = 0; i < 1000 && Boolean.TRUE.equals(screen(activity).getViewModel().isBusy.getValue()); i++) {
            // The sleep gives the background reader time to run, and idling the looper delivers
            // any result it posted to the main thread.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        // One more idle after the flag clears lets the UI react, for example by restoring the
        // toolbar alpha.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1f, toolbar.getAlpha(), 0f);

        // The kit: bd, clap, hh, sd on pads 1 to 4 (keys 36 to 39), each a sample of its folder.
        String[] categories = {"bd", "clap", "hh", "sd"};
        ApiSamplerState2 kit = ((DrumKitCategory) controller.sequencerState.instruments.getInstrument(201)).samplerState;
        // A fresh state filled by NativeApi.GetSamplerState for module 201 shows what the engine
        // holds, separately from the model's copy in kit.
        ApiSamplerState2 engine = new ApiSamplerState2();
        NativeApi.GetSamplerState(201, engine);
        ViewPadsP padViews = activity.findViewById(R.id.pads_view);
        for (int pad = 0; pad < 4; pad++) {
            String sample = kit.regions.get(pad).sfzParams.sample;
            // The sample path is passed as the message, so a failure shows which file was chosen;
            // each pad's file must sit in the folder of its category.
            assertTrue(sample, sample.startsWith("files7cffee04b571/Samples2/Bank04/" + categories[pad] + "/"));
            // Keys start at 36, so pad 2 (hh) must have lokey 38.
            assertEquals(36 + pad, kit.regions.get(pad).sfzParams.lokey);
            assertEquals(sample, engine.regions.get(pad).sfzParams.sample);
            // The pad shows the sample's short name ("kick" for kick_01.wav).
            String label = padViews.pads[pad].padBackground.label;
            // The label is checked for being non-empty, because an empty label would pass
            // startsWith on any name; lastIndexOf('/') + 1 strips the folders, leaving only the
            // file name to compare.
            assertTrue(label, !label.isEmpty() && sample.substring(sample.lastIndexOf('/') + 1).startsWith(label));
        }
    }

    @Test
    public void closingTheKitCreatorWhileItGeneratesLeavesTheScreenNoLongerBusy() throws InterruptedException {
        ActivityGeneratorDrums activity = start(ActivityGeneratorDrums.class, intent(ActivityGeneratorDrums.class, 0));
        tapMenu(activity, R.id.soundsButton);
        Fragment sheet = screen(activity).getChildFragmentManager().findFragmentByTag("KitCreatorSheet");
        sheet.getView().findViewById(R.id.kitCreatorGenerate).performClick();
        ((DialogFragment) sheet).dismissNow();
        // Polls for at most 200 steps of 10 ms, about two seconds, for the busy flag to clear.
        for (int i = 0; i < 200 && Boolean.TRUE.equals(screen(activity).getViewModel().isBusy.getValue()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Full toolbar opacity shows that the screen left its busy state even though the sheet was
        // gone.
        assertEquals(1f, ((Toolbar) activity.findViewById(R.id.editor_toolbar)).getAlpha(), 0f);
    }

    @Test
    public void theSynthsRandomButtonWritesANewSoundToTheTracksSynth() {
        ActivityGeneratorSynth activity = start(ActivityGeneratorSynth.class, intent(ActivityGeneratorSynth.class, 1));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The synth's sounds show in the screen: its toolbar item is hidden.
        assertFalse(toolbar.getMenu().findItem(R.id.soundsButton).isVisible());

        // After the random button, the synth's parameters are read back from the engine for module
        // 202, not from the model.
        activity.findViewById(R.id.buttonRandomAll).performClick();
        ApiParams params = new ApiParams();
        NativeApi.GetParams(202, params);
        float attack = params.values.get(SynthParam.AMP_ATTACK.getId());
        float cutoff = params.values.get(SynthParam.FILTER_FREQ.getId());
        // Attack and cutoff are checked against ranges instead of exact values, because the sound
        // is random.
        assertTrue(attack >= 0f && attack < 0.4f);
        assertTrue(cutoff >= 0.1f && cutoff < 0.9f);
    }

    @Test
    public void theSamplersSoundsLoadAPresetIntoTheTracksSampler() {
        ActivityGeneratorSampler activity = start(ActivityGeneratorSampler.class, intent(ActivityGeneratorSampler.class, 3));
        tapMenu(activity, R.id.soundsButton);
        Fragment sheet = screen(activity).getChildFragmentManager().findFragmentByTag("PresetsSheet");
        ListView list = sheet.getView().findViewById(R.id.presetsList);
        // The presets sheet lists preset names, with "Piano Sample" first.
        assertEquals("Piano Sample", list.getAdapter().getItem(0));

        // The item view is built by the adapter for position 0, so the click reaches the list's
        // item listener as a tap on a visible row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ApiSamplerState2 engine = new ApiSamplerState2();
        NativeApi.GetSamplerState(203, engine);
        ApiSamplerState2 sampler = ((SamplerCategory) controller.sequencerState.instruments.getInstrument(203)).samplerState;
        assertTrue(sampler.regions.size() > 0);
        // The model's sampler and the engine's state for module 203 must name the same sample in
        // their first region, so loading a preset updates both.
        assertEquals(sampler.regions.get(0).sfzParams.sample, engine.regions.get(0).sfzParams.sample);
    }

    @Test
    public void playFromTheToolbarLocksTheScreenUntilStop() {
        ActivityGeneratorDrums activity = start(ActivityGeneratorDrums.class, intent(ActivityGeneratorDrums.class, 0));
        Toolbar toolbar = activity.findViewById(R.id.editor_toolbar);
        // The toolbar's grandparent is the screen root; a background on it while playing is taken
        // as the sign that the screen is locked.
        android.view.View root = (android.view.View) toolbar.getParent().getParent();
        // The play item toggles: its title reads "Stop" while playing and "Play" again after the
        // second tap.
        tapMenu(activity, R.id.action_play);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertTrue(controller.playbackEngine.started);
        assertEquals("Stop", toolbar.getMenu().findItem(R.id.action_play).getTitle().toString());
        assertNotNull(root.getBackground());
        tapMenu(activity, R.id.action_play);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("Play", toolbar.getMenu().findItem(R.id.action_play).getTitle().toString());
    }

    @Test
    public void theTitleOpensThePatternEditorOnTheTrackAndPattern() {
        // The "patternIndex" extra must be passed through unchanged to the pattern editor,
        // together with the track index.
        Intent intent = intent(ActivityGeneratorSampler.class, 3).putExtra("patternIndex", 1);
        ActivityGeneratorSampler activity = start(ActivityGeneratorSampler.class, intent);
        activity.findViewById(R.id.editor_topbar_menu).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // Robolectric records started activities instead of launching them; getNextStartedActivity
        // returns the editor intent the title click produced.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityEditor.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("trackIndex", -1));
        assertEquals(1, started.getIntExtra("patternIndex", -1));
    }

    @Test
    public void aFreeUsersSoundsPastTheFourthTrackGetThePremiumAnswer() {
        // Track index 4 is the fifth track, and billing is unpaid in these tests.
        ActivityGeneratorRompler activity = start(ActivityGeneratorRompler.class, intent(ActivityGeneratorRompler.class, 4));
        tapMenu(activity, R.id.soundsButton);

        // No presets sheet is shown; the screen finishes with RESULT_CANCELED and a "key_result"
        // extra of "result_needs_premium" for its caller.
        assertNull(screen(activity).getChildFragmentManager().findFragmentByTag("PresetsSheet"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("result_needs_premium", shadowOf(activity).getResultIntent().getStringExtra("key_result"));
    }

    @Test
    public void aRecreatedScreenWhoseTrackIsGoneRelaunchesTheApp() {
        // create with a non-null Bundle makes the start look like a restore from saved state; only
        // create runs, since the activity finishes there because track 9 does not exist.
        ActivityGeneratorDrums activity = Robolectric.buildActivity(ActivityGeneratorDrums.class, intent(ActivityGeneratorDrums.class, 9))
                .create(new Bundle()).get();

        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The replacement start is the app's launcher intent, ACTION_MAIN with CATEGORY_LAUNCHER.
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
