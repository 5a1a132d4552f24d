package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSampler;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSynth;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The instrument panels in the super editors' containers, on the Starter template's tracks. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentPanelsTest {

    @Before
    public void openTheTemplate() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
    }

    private static <T extends AppCompatActivity> T start(Class<T> editor, int trackIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("trackIndex", trackIndex);
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    private static float engineParam(int address, int paramId) {
        ApiParams params = new ApiParams();
        NativeApi.GetParams(address, params);
        return params.values.get(paramId);
    }

    @Test
    public void aTurnedKnobReachesTheEngineAndThePollReadsTheEngineBack() throws InterruptedException {
        AppCompatActivity activity = start(ActivitySuperSampler.class, 3);
        ViewKnobClean beat = activity.findViewById(R.id.beat_format_fragment_beat_knob);
        assertNotNull(beat);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(3).id;
        int address = Address.make(module, 0, 0, 0);

        // The knob hands each drag step to its panel, which writes the parameter to the engine.
        beat.knobListener.onKnobValueChanged(beat, 0.75);
        assertEquals(0.75f, engineParam(address, 1), 1e-6f);

        // A value the engine takes from elsewhere (automation, MIDI) shows on the knob and its label.
        EventModify event = new EventModify();
        event.type = 1;
        event.address = address;
        event.paramId = 1;
        event.value = 0.25f;
        event.setFlag(true);
        GrooveboxController.get().soundGenerator.writeEventModify(event);
        assertEquals(0.25f, engineParam(address, 1), 1e-6f);
        // The panel leaves the knob alone for 300 ms (wall clock) after the user's own change.
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0.25, beat.value, 1e-6);
        assertEquals("0.50 of beat", beat.mFormater.formatValue(beat, beat.value));
    }

    @Test
    public void theSynthsPresetPanelRandomizesItsFilterAndStepsThroughItsPresets() throws Exception {
        java.io.File folder = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "user_preset_synth");
        folder.mkdirs();
        java.nio.file.Files.writeString(new java.io.File(folder, "Bass.json").toPath(),
                "{\"version\":1,\"id\":0,\"type\":0,\"hint\":0,\"enabled\":1,\"params\":[0.1,0.2,0.3,0.4,0.5,0.6,0.7]}");
        AppCompatActivity synth = start(ActivitySuperSynth.class, 1);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(1).id;
        android.widget.TextView name = ((com.sellavo.seqvence.editors.fragment_track_control.ViewPresetSelector)
                synth.findViewById(R.id.presetSelector)).presetName;
        assertEquals("Select a preset", name.getText().toString());

        synth.findViewById(R.id.buttonRandomFilter).performClick();
        float cutoff = engineParam(module, SynthParam.FILTER_FREQ.getId());
        assertTrue(cutoff >= 0.1f && cutoff < 0.9f);
        float decay = engineParam(module, SynthParam.FILTER_DECAY.getId());
        assertTrue(decay >= 0.2f && decay < 0.75f);

        ((com.sellavo.seqvence.editors.fragment_track_control.ViewPresetSelector) synth.findViewById(R.id.presetSelector)).buttonNext.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(0.7f, engineParam(module, 6), 1e-6f);
        assertEquals("Bass", name.getText().toString());
    }

    @Test
    public void eachEditorHostsItsPanelsPager() {
        AppCompatActivity synth = start(ActivitySuperSynth.class, 1);
        assertNotNull(synth.findViewById(R.id.settingFragment).findViewById(R.id.presetSelector));
        Object[][] editors = {
                {com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperDrums.class, 0, R.id.drums_select_container},
                {ActivitySuperSampler.class, 3, R.id.fragmentSamplerPager},
                {com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperRompler.class, 4, R.id.fragmentRomplerPager},
        };
        for (Object[] editor : editors) {
            AppCompatActivity activity = start((Class<AppCompatActivity>) editor[0], (Integer) editor[1]);
            assertNotNull(activity.findViewById((Integer) editor[2]).findViewById(R.id.beat_format_fragment_beat_knob));
        }
    }
}
