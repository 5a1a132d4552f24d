/*
 * Opens the drums editor on track 0 and the sampler editor on track 3, and checks their Sample
 * panels against the native engine through NativeApi. The tests cover picking from the library,
 * loading a kit preset, trimming and repitching, recording, and undoing a recording. Before each
 * test the permissions are granted and the app's update hook runs. Each test then starts an
 * editor, loads a sampler state into the track's module, and switches the pager to the Sample
 * page. Screen actions are checked by reading the engine state back, and engine changes by what
 * the views show. Several steps need real elapsed time as well as main-looper time, so sleeps are
 * paired with looper idles.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiFloatArray32;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperDrums;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSampler;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewChevronButtonTwoRows;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewSampleSelectorButton;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewEnvelopes;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ViewPadsP;
import com.sellavo.seqvence.editors.view.ViewKnobClean;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The samples of the drums' and sampler's panels: the picker, a kit preset, the sample editor, the recorder. */
@RunWith(RobolectricTestRunner.class)
public class SamplePanelsTest {
    /**
     * Both constants are asset-relative sample paths. SNARE is the sample loaded before a pick or
     * a recording, and KICK is the sample the library pick must put into the pad.
     */
    private static final String SNARE = "files7cffee04b571/Samples2/Bank04/sd/snare_01.wav";
    private static final String KICK = "files7cffee04b571/Samples2/Bank04/bd/kick_02.wav";

    @Before
    public void openTheTemplate() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        // The grants precede the update call so the hook sees both permissions as held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
    }

    /**
     * Up to 200 rounds of 50 ms main-looper time and 10 ms real sleep; the closing assert fails
     * the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Record, half a second, record again: a recording through the panel's record button. */
    private static void record(AppCompatActivity editor) {
        // The first click must leave the recorder in state 1 and the second must bring it back to
        // 0. The 500 ms idled between them is the length the recording test relies on.
        View record = editor.findViewById(R.id.recordButton);
        record.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(1, NativeApi.GetRecorderState());
        record.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(0, NativeApi.GetRecorderState());
    }

    /** One second of a 16-bit mono sample of the user's own. */
    private static java.io.File userSample() throws java.io.IOException {
        java.io.File hit = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "hit.wav");
        // 44 header bytes plus 88200 data bytes: 44100 frames of one 2-byte channel, one second at
        // 44100 Hz. WAV fields are little-endian, and the zero-filled data is silence.
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 88200).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // RIFF size 36 + data, fmt chunk of 16 bytes, PCM format 1, 1 channel, 44100 Hz, byte rate
        // 88200 = 44100 × 2, block align 2, 16 bits.
        wav.put("RIFF".getBytes()).putInt(36 + 88200).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(44100).putInt(88200).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(88200);
        java.nio.file.Files.write(hit.toPath(), wav.array());
        return hit;
    }

    /** The sampler editor (T04) on its slot's sample editor, the slot playing the sample at path (root key C4). */
    private static AppCompatActivity samplerSlot(String path) {
        // The module id is the track's id at index 3, and note 60 is the region's root key (C4).
        // Page kind 2 selects the sampler's panel titles.
        AppCompatActivity sampler = start(ActivitySuperSampler.class, 3);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(3).id;
        r5.PresetsSheet.loadSamplerState(module, ApiSamplerState2.createDrumStateFromSamplePath(60, path));
        showPage(sampler, 2, "Sample");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return sampler;
    }

    private static ApiSamplerState2 engineState(int module) {
        ApiSamplerState2 state = new ApiSamplerState2();
        // Fills a fresh state object on each call, so every assert sees the engine's values at
        // that moment rather than a cached copy.
        NativeApi.GetSamplerState(module, state);
        return state;
    }

    @Test
    public void theSamplerSlotsEditorShowsItsSampleAndItsTrimAndPitchReachTheEngineAndReadBack() throws Exception {
        java.io.File hit = userSample();
        AppCompatActivity sampler = samplerSlot(hit.getAbsolutePath());
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(3).id;
        assertEquals(hit.getAbsolutePath(), ((ViewSampleSelectorButton) sampler.findViewById(R.id.sampleSelectorButton)).getText().toString());
        ViewEnvelopes envelopes = sampler.findViewById(R.id.padEnvelopes);
        // 44100 frames is the one-second sample that userSample writes.
        assertEquals(44100, envelopes.getNumFrames());
        ViewChevronButtonTwoRows pitch = sampler.findViewById(R.id.chevronButton);
        assertEquals("C4  0", pitch.getTextValue());

        // the start knob trims the slot's region in the engine; the waveform shows the engine's trim
        ViewKnobClean start = sampler.findViewById(R.id.knobStart);
        // A knob value of 0.25 becomes a trim start of 0.25 × 44100 = 11025 frames in the slot's
        // region.
        start.knobListener.onKnobValueChanged(start, 0.25);
        assertEquals(11025, engineState(module).regions.get(0).sfzParams.trim_start);
        // The view's poll leaves a just-turned knob alone for 300 ms of wall clock, which idling
        // alone does not advance. After the sleep, the idle lets the poll copy the engine's trim
        // back to the waveform and the knob.
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(0.25f, envelopes.envelopeData.startFraction, 1e-6f);
        assertEquals(0.25, start.value, 1e-6);

        // the chevron's pitch dialog: D (two semitones up) in the same octave is the region's root key
        pitch.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // findFragment locates the fragment hosting the chevron view, and the dialog sits in that
        // fragment's parent manager under its tag.
        SampleSettingsDialog dialog = (SampleSettingsDialog) androidx.fragment.app.FragmentManager.findFragment(pitch)
                .getParentFragmentManager().findFragmentByTag("sample_settings");
        android.widget.NumberPicker note = (android.widget.NumberPicker) dialog.binding.second;
        assertEquals(0, note.getValue());
        // Moving the note picker from 0 to 2 raises the root key from 60 (C4) to 62 (D4), read
        // back as "D4  0".
        dialog.onValueChange(note, 0, 2);
        assertEquals(62, engineState(module).regions.get(0).sfzParams.pitch_keycenter);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("D4  0", pitch.getTextValue());
    }

    @Test
    public void aSampleRecordedIntoTheSamplerSlotLoadsAndItsPadPlaysIt() throws Exception {
        AppCompatActivity sampler = samplerSlot(SNARE);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(3).id;
        record(sampler);
        String recorded = engineState(module).regions.get(0).sfzParams.sample;
        assertTrue(recorded, recorded.endsWith("Groovebox/Recordings/rec01.wav"));
        assertEquals(recorded, ((ViewSampleSelectorButton) sampler.findViewById(R.id.sampleSelectorButton)).getText().toString());

        // the waveform's pad plays the slot at its root key, and the play cursor runs over the sample
        GeneratorEvent played = new GeneratorEvent();
        // Drains events queued before the touch, so the next read is the pad's own note-on.
        while (NativeApi.NAGetNextEngineEvent(played)) {
            // what played before
        }
        // obtain(downTime 0, eventTime 0, ACTION_DOWN, x 1, y 1, metaState 0): a bare press inside
        // the pad.
        sampler.findViewById(R.id.waveform).findViewById(R.id.viewButtonPad).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(NativeApi.NAGetNextEngineEvent(played));
        // 144 is MIDI note-on, and 60 is the slot's root key set by samplerSlot.
        assertEquals(144, played.status);
        assertEquals(60, played.noteNumber);
        assertTrue(((ViewEnvelopes) sampler.findViewById(R.id.padEnvelopes)).animator.isRunning());

        // undo, once confirmed, puts the slot's sample from before the recording back
        View undo = sampler.findViewById(R.id.undoRecordButton);
        // Undo first shows a confirmation dialog; the positive button click below is what restores
        // the previous sample.
        undo.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(SNARE, engineState(module).regions.get(0).sfzParams.sample);
    }

    /**
     * setup drives the activity through create, start and resume. The idle lets the work it posts
     * run before the test touches its views.
     */
    private static <T extends AppCompatActivity> T start(Class<T> editor, int trackIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("trackIndex", trackIndex);
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Shows the panel page with this title in the editor's pager. */
    private static void showPage(AppCompatActivity activity, int kind, String title) {
        ViewPager2 pager = activity.findViewById(R.id.pager);
        // indexOf looks up the page by its title within the kind's list, so the order of pages
        // does not matter. smoothScroll false switches the page at once.
        pager.setCurrentItem(SuperPagerAdapter.titles(kind).indexOf(title), false);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void clickRow(RecyclerView list, int position) {
        // An exact measure and layout make the RecyclerView bind its rows.
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aSamplePickedFromTheLibraryReachesTheDrumPadAndReadsBack() throws Exception {
        AppCompatActivity drums = start(ActivitySuperDrums.class, 0);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(0).id;
        // Key 36 carries the snare, so the picker opens on the snare category, as the await for
        // snare_02 below shows.
        r5.PresetsSheet.loadSamplerState(module, ApiSamplerState2.createDrumStateFromSamplePath(36, SNARE));
        showPage(drums, 0, "Sample");
        // the pad's sample button opens the picker for the active pad, on its sample's category
        drums.findViewById(R.id.sampleSelectorButton).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RecyclerView list = drums.findViewById(R.id.browserList);
        assertNotNull(list);
        SelectionAdapter rows = (SelectionAdapter) list.getAdapter();
        await(() -> rows.getItemCount() == 2 && new FileRow("snare_02", "Bank04").equals(rows.getItem(1)));

        // the "Library" breadcrumb goes up; Kicks lists the bundled kicks, and the second goes into the pad
        clickRow(drums.findViewById(R.id.navigationList), 0);
        await(() -> new FolderRow("Kicks").equals(rows.getItem(0)));
        clickRow(list, 0);
        await(() -> rows.getItemCount() == 2 && new FileRow("kick_02", "Bank04").equals(rows.getItem(1)));
        // Row 1 of the Kicks folder is kick_02, the file KICK points to.
        clickRow(list, 1);
        ApiSamplerState2 state = new ApiSamplerState2();
        // The pick reaches the engine off the test thread, so the engine state is re-read each
        // round until the first region holds KICK.
        await(() -> {
            NativeApi.GetSamplerState(module, state);
            return !state.regions.isEmpty() && KICK.equals(state.regions.get(0).sfzParams.sample);
        });

        // the sample editor's view model reads the pad's sample back from the engine
        ApiSamplerController controller = new ApiSamplerController();
        controller.sampleId = module;
        controller.refreshSampleInfo();
        // Each of these is read through get(), so refreshSampleInfo must fill them before they are
        // checked.
        assertEquals(Boolean.TRUE, controller.isActive.get());
        assertEquals("Assets/Samples2/Bank04/bd/kick_02.wav", controller.displayName.get());
        assertTrue((Integer) controller.frameCount.get() > 0);
    }

    @Test
    public void aKitFromThePresetsSheetGivesThePadsItsSamplesNamesAndFrames() {
        AppCompatActivity drums = start(ActivitySuperDrums.class, 0);
        drums.findViewById(R.id.firstButton).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ListView list = drums.getSupportFragmentManager().findFragmentByTag("SheetDrumsPresets").getView().findViewById(R.id.presetsList);
        // Acoustic Kit: its four pads' samples are in the bundled bank
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewPadsP pads = drums.findViewById(R.id.pads_view);
        String[] labels = new String[4];
        for (int pad = 0; pad < 4; pad++) {
            labels[pad] = pads.pads[pad].padBackground.label;
        }
        assertEquals(Arrays.asList("kick", "snare", "hat", "hat"), Arrays.asList(labels));
        showPage(drums, 0, "Sample");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // the drum sample page shows the active pad's sample, with its frames
        assertTrue(((ViewEnvelopes) drums.findViewById(R.id.padEnvelopes)).getNumFrames() > 0);
    }

    @Test
    public void aTrimOfTheDrumPadsSampleReachesTheEngineAndTheWaveformShowsIt() throws Exception {
        AppCompatActivity drums = start(ActivitySuperDrums.class, 0);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(0).id;
        java.io.File hit = userSample();
        r5.PresetsSheet.loadSamplerState(module, ApiSamplerState2.createDrumStateFromSamplePath(36, hit.getAbsolutePath()));
        showPage(drums, 0, "Sample");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(hit.getAbsolutePath(), ((ViewSampleSelectorButton) drums.findViewById(R.id.sampleSelectorButton)).getText().toString());

        ViewKnobClean start = drums.findViewById(R.id.knobStart);
        // This read returns the fraction itself for the first entry, whereas the sampler slot's
        // region stores its trim in frames.
        start.knobListener.onKnobValueChanged(start, 0.25);
        ApiFloatArray32 trims = new ApiFloatArray32();
        NativeApi.GetVoicesParam(module, 24, trims);
        assertEquals(0.25f, trims.values[0], 1e-6f);
        // the waveform's envelope view draws the trim the engine now holds, once the poll leaves
        // the turned knob alone again (300 ms, wall clock)
        Thread.sleep(350);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ViewEnvelopes envelopes = drums.findViewById(R.id.padEnvelopes);
        assertEquals(0.25f, envelopes.envelopeData.startFraction, 1e-6f);
        // 44100 frames is the one-second user sample, unchanged by the trim.
        assertEquals(44100, envelopes.getNumFrames());
    }

    @Test
    public void aSampleRecordedIntoTheDrumPadLoadsAndPlays() throws Exception {
        AppCompatActivity drums = start(ActivitySuperDrums.class, 0);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(0).id;
        r5.PresetsSheet.loadSamplerState(module, ApiSamplerState2.createDrumStateFromSamplePath(36, SNARE));
        showPage(drums, 0, "Sample");
        record(drums);

        // the recording (silence as long as it lasted: the stand-in has no microphone) is the pad's sample now
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(module, state);
        String recorded = state.regions.get(0).sfzParams.sample;
        assertTrue(recorded, recorded.endsWith("Groovebox/Recordings/rec01.wav"));
        com.sellavo.seqvence.audioprocess.ApiSampleInfo info = new com.sellavo.seqvence.audioprocess.ApiSampleInfo();
        NativeApi.GetSampleInfo(module, 0, 0, info);
        // The bound is half of 44100 frames, matching the half second that record() idles between
        // its two clicks.
        assertTrue(info.numFrames >= 44100 / 2);

        // the waveform's pad plays it: a note-on for the pad, and the play cursor runs over it
        View pad = drums.findViewById(R.id.viewButtonPad);
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        ViewEnvelopes envelopes = drums.findViewById(R.id.padEnvelopes);
        assertTrue(envelopes.animator.isRunning());
        GeneratorEvent played = new GeneratorEvent();
        assertTrue(NativeApi.NAGetNextEngineEvent(played));
        assertEquals(144, played.status);
        // 144 is MIDI note-on, and 36 is the pad key the state was created with.
        assertEquals(36, played.noteNumber);

        // undo, once confirmed, puts the pad's sample from before the recording back and deletes the recording
        com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton undo = drums.findViewById(R.id.undoRecordButton);
        // Before the undo the button's content is enabled, since a recording replaced the pad's
        // sample.
        assertTrue(((View) undo.binding.target).isEnabled());
        undo.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        NativeApi.GetSamplerState(module, state);
        assertEquals(SNARE, state.regions.get(0).sfzParams.sample);
        // with nothing left to undo, the button's content (its container) greys out with it
        assertTrue(!((View) undo.binding.target).isEnabled());
        java.io.File recording = new java.io.File(recorded);
        // The recording is deleted after the confirmation returns, so the file is polled for up to
        // 100 × 10 ms, one second.
        for (int i = 0; i < 100 && recording.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(!recording.exists());
    }
}
