/*
 * Drives the instrument panels of the super editors and checks that knob turns, oscillator steps,
 * preset steps and filter randomizing reach the native engine. It also checks that values written
 * to the engine from elsewhere come back to the knobs through the panel's poll. Each test opens an
 * editor activity for a track index, then idles the main looper or sleeps on the wall clock so
 * posted work and the poll can run. setEngineParam writes through the sound generator without
 * going through the panel, and engineParam reads back what the engine holds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSampler;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSynth;
import com.sellavo.seqvence.editors.view.ViewKnobClean;
import com.sellavo.seqvence.editors.view.ViewOscillatorTypeSelector;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The instrument panels in the super editors' containers, on the Starter template's tracks. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentPanelsTest {

    /**
     * Runs before each test: the permissions are granted on the shadow application first, so
     * onPermissionsUpdated sees them as granted.
     */
    @Before
    public void openTheTemplate() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
    }

    /**
     * setup() takes the activity through create, start and resume. The 200 ms looper idle then
     * runs work the editor posted before the test touches its views.
     */
    private static <T extends AppCompatActivity> T start(Class<T> editor, int trackIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("trackIndex", trackIndex);
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** The preset folder is read off the main thread: waits (up to five seconds) for the panel to show the text. */
    private static void waitForText(android.widget.TextView view, String text) throws InterruptedException {
        // The loop allows at most 100 rounds of a 50 ms sleep plus a 50 ms looper idle, and it
        // returns quietly on a timeout, so callers assert the text afterwards.
        for (int i = 0; i < 100 && !view.getText().toString().equals(text); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Reads the whole parameter list for the address and returns the entry at index paramId; an
     * index past the list's end throws from get.
     */
    private static float engineParam(int address, int paramId) {
        ApiParams params = new ApiParams();
        NativeApi.GetParams(address, params);
        return params.values.get(paramId);
    }

    /** A value the engine takes from elsewhere than the panel (automation, MIDI). */
    private static void setEngineParam(int address, int paramId, float value) {
        // The event goes straight to the sound generator, so the panel can only learn the new
        // value by polling the engine.
        EventModify event = new EventModify();
        event.type = 1;
        event.address = address;
        event.paramId = paramId;
        event.value = value;
        event.setFlag(true);
        GrooveboxController.get().soundGenerator.writeEventModify(event);
    }

    /** Shows the synth pager's page with this title. */
    private static void showSynthPage(AppCompatActivity synth, String title) {
        ((ViewPager2) synth.findViewById(R.id.pager)).setCurrentItem(SuperPagerAdapter.titles(3).indexOf(title), false);
        // Idles 200 ms so the newly shown page is laid out before its knobs are looked up. A title
        // not in the list gives indexOf -1.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** The FX page's learn row sets what a tap on a knob does, in the whole editor. */
    private static void setKnobTapMode(AppCompatActivity synth, MidiMode mode) {
        // The learn row sits on the FX page, so that page is shown first; afterwards the
        // Oscillator page is shown again, where the tests' knobs are.
        showSynthPage(synth, "FX");
        synth.findViewById(R.id.automation_action_row).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item is chosen by the mode's ordinal, so the menu's items must follow MidiMode's
        // declaration order.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(mode.ordinal()));
        showSynthPage(synth, "Oscillator");
    }

    @Test
    public void theSynthsKnobPagesWriteItsParametersAndThePollReadsThemBack() throws InterruptedException {
        AppCompatActivity synth = start(ActivitySuperSynth.class, 1);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(1).id;
        // Engine state outlives each test, so parameter 24 is reset to a known value before the
        // oscillator type is stepped.
        setEngineParam(module, 24, PitchFormats.valueOf(0)); // the engine keeps what earlier tests gave it
        showSynthPage(synth, "Oscillator");
        ViewKnobClean mix = synth.findViewById(R.id.knobOscMix);
        // The listener is called directly, as a drag step would call it; the engine read on the
        // next line runs without idling, so the write is synchronous.
        mix.knobListener.onKnobValueChanged(mix, 0.8);
        assertEquals(0.8f, engineParam(module, 0), 1e-6f);
        assertEquals("80", mix.mFormater.formatValue(mix, 0.8));

        // The first oscillator's next arrow steps its type (parameter 24) and shows it.
        ViewOscillatorTypeSelector osc1 = synth.findViewById(R.id.oscTypeSelector1);
        String before = osc1.label.getText().toString();
        osc1.secondIcon.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The label must match the engine's new type and differ from the old label, which shows
        // that both the engine and the view changed.
        assertEquals(PitchFormats.format(engineParam(module, 24)).text, osc1.label.getText().toString());
        assertTrue(!before.equals(osc1.label.getText().toString()));

        // A value the engine takes from elsewhere shows on the knob, once 300 ms pass after the user's turn.
        setEngineParam(module, 0, 0.3f);
        // The sleep is on the wall clock because the panel ignores engine values for 300 ms after
        // a user turn; the looper idle that follows lets the poll run.
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0.3, mix.value, 1e-6);

        // The envelope page's knobs are the amp envelope's (parameters 15 to 18), under the track's name.
        showSynthPage(synth, "Envelope");
        ViewKnobClean release = synth.findViewById(R.id.knobRelease);
        release.knobListener.onKnobValueChanged(release, 0.6);
        // Release is the last of the amp envelope's parameters 15 to 18.
        assertEquals(0.6f, engineParam(module, 18), 1e-6f);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(GrooveboxController.get().sequencerState.trackManager.getTrackAt(1).name,
                ((android.widget.TextView) synth.findViewById(R.id.knobsTitle)).getText().toString());
    }

    @Test
    public void aSynthKnobGetsAnAutomationLaneAndLearnsACc() throws Exception {
        AppCompatActivity synth = start(ActivitySuperSynth.class, 1);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(1).id;
        setKnobTapMode(synth, MidiMode.AUTOMATION);
        ViewKnobClean mix = synth.findViewById(R.id.knobOscMix);
        // In automation mode the knob's badge offers "ADD", and a tap creates the lane for the
        // knob's parameter 0.
        assertEquals("ADD", mix.getBadgeText());
        mix.knobListener.onKnobTapped(mix);
        assertEquals("Automation created", ShadowToast.getTextOfLatestToast());
        assertTrue(new DelegatingWrapper4(GrooveboxController.get().sequencerState.trackManager).getItemIds(1, module).contains(0));

        setKnobTapMode(synth, MidiMode.MIDI_LEARN);
        mix = synth.findViewById(R.id.knobOscMix);
        assertEquals("SELECT", mix.getBadgeText());
        mix.knobListener.onKnobTapped(mix);
        assertEquals("LEARN...", mix.getBadgeText());
        MidiConnector connector = (MidiConnector) GrooveboxController.get().midiController.midiConnector;
        // A MIDI control change on channel 1 for controller 22 with value 0, sent while the knob
        // waits to learn.
        connector.newInputParser().send(new byte[] {(byte) 0xB0, 22, 0}, 0, 3, 0L);
        // Starting the visualizer's animator lets frames run during the idle, and only after them
        // is the learn badge expected to clear.
        SeqvenceApplication.getVisualizer().animator.start();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNull(mix.getBadgeText());
        // The learnt CC number is stored against the module and parameter 0 in the scene state.
        assertEquals(22, GrooveboxController.get().sceneStateHolder.findParamValue(module, 0).ccNumber);
        // The learnt CC now turns the synth's parameter in the engine.
        connector.newInputParser().send(new byte[] {(byte) 0xB0, 22, 127}, 0, 3, 0L);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The CC's top value, 127, is expected to set the parameter to 1.0 in the engine.
        assertEquals(1.0f, engineParam(module, 0), 1e-6f);
    }

    @Test
    public void aTurnedKnobReachesTheEngineAndThePollReadsTheEngineBack() throws InterruptedException {
        AppCompatActivity activity = start(ActivitySuperSampler.class, 3);
        ViewKnobClean beat = activity.findViewById(R.id.beat_format_fragment_beat_knob);
        assertNotNull(beat);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(3).id;
        // The sampler's beat knob writes parameter 1 at this address built from the module id.
        int address = Address.make(module, 0, 0, 0);

        // The knob hands each drag step to its panel, which writes the parameter to the engine.
        beat.knobListener.onKnobValueChanged(beat, 0.75);
        assertEquals(0.75f, engineParam(address, 1), 1e-6f);

        // A value the engine takes from elsewhere (automation, MIDI) shows on the knob and its label.
        setEngineParam(address, 1, 0.25f);
        assertEquals(0.25f, engineParam(address, 1), 1e-6f);
        // The panel leaves the knob alone for 300 ms (wall clock) after the user's own change.
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0.25, beat.value, 1e-6);
        assertEquals("0.50 of beat", beat.mFormater.formatValue(beat, beat.value));
    }

    @Test
    public void theSynthsPresetPanelRandomizesItsFilterAndStepsThroughItsPresets() throws Exception {
        // The preset file is written before the editor starts so the selector can list it; the
        // seventh of its params, 0.7, is later expected at engine parameter 6.
        java.io.File folder = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "user_preset_synth");
        folder.mkdirs();
        java.nio.file.Files.writeString(new java.io.File(folder, "Bass.json").toPath(),
                "{\"version\":1,\"id\":0,\"type\":0,\"hint\":0,\"enabled\":1,\"params\":[0.1,0.2,0.3,0.4,0.5,0.6,0.7]}");
        AppCompatActivity synth = start(ActivitySuperSynth.class, 1);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(1).id;
        android.widget.TextView name = ((com.sellavo.seqvence.editors.fragment_track_control.ViewPresetSelector)
                synth.findViewById(R.id.presetSelector)).presetName;
        // No preset is chosen yet, so the selector is expected to show its placeholder once the
        // folder has been read.
        waitForText(name, "Select a preset");
        assertEquals("Select a preset", name.getText().toString());

        // The random filter is expected to keep the cutoff within [0.1, 0.9) and the filter decay
        // within [0.2, 0.75).
        synth.findViewById(R.id.buttonRandomFilter).performClick();
        float cutoff = engineParam(module, SynthParam.FILTER_FREQ.getId());
        assertTrue(cutoff >= 0.1f && cutoff < 0.9f);
        float decay = engineParam(module, SynthParam.FILTER_DECAY.getId());
        assertTrue(decay >= 0.2f && decay < 0.75f);

        ((com.sellavo.seqvence.editors.fragment_track_control.ViewPresetSelector) synth.findViewById(R.id.presetSelector)).buttonNext.performClick();
        waitForText(name, "Bass");
        assertEquals(0.7f, engineParam(module, 6), 1e-6f);
        assertEquals("Bass", name.getText().toString());
    }

    @Test
    public void eachEditorHostsItsPanelsPager() {
        AppCompatActivity synth = start(ActivitySuperSynth.class, 1);
        assertNotNull(synth.findViewById(R.id.settingFragment).findViewById(R.id.presetSelector));
        // Each row gives an editor class, the track index to open it on, and the container that
        // must hold the beat knob.
        Object[][] editors = {
                {com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperDrums.class, 0, R.id.drums_select_container},
                {ActivitySuperSampler.class, 3, R.id.fragmentSamplerPager},
                {com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperRompler.class, 4, R.id.fragmentRomplerPager},
        };
        for (Object[] editor : editors) {
            // The unchecked cast turns the row's Class into the type start expects.
            AppCompatActivity activity = start((Class<AppCompatActivity>) editor[0], (Integer) editor[1]);
            assertNotNull(activity.findViewById((Integer) editor[2]).findViewById(R.id.beat_format_fragment_beat_knob));
        }
    }
}
