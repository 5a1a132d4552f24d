/*
 * Runs the older preset screens and file browsers against the native engine through NativeApi.
 * Each test opens a screen with a dest_id, or a track and pattern, in its intent and picks an
 * entry. It then reads the engine's parameters or sampler state and the screen's result intent.
 * @Before grants the audio permissions and notifies the Application, so the project is loaded
 * before any screen opens. idle() runs one second of looper time in ten steps. rows() lays a list
 * out at a fixed size so its row views exist, and tap and load find rows by their visible text
 * before clicking.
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
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiParams;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import r5.PresetsSheet;
import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.GrooveboxController;
import unnamed.SampleLibraries;
import unnamed.SortedRecordBuffer;

/**
 * The older preset screens and browsers list the app's presets and files and the user's own; what
 * is picked loads into the instrument (or pattern) and goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderBrowsersTest {

    /**
     * Destinations given to the screens as dest_id and read back through NativeApi; the tests
     * expect the loaded project to hold a drum kit at 201 and a synth at 202.
     */
    private static final int DRUMS = 201;
    private static final int SYNTH = 202;

    @Before
    public void startTheProject() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        ((SeqvenceApplication) app).onPermissionsUpdated();
        idle();
    }

    private static void idle() {
        // Advances the main looper one second in 100 ms steps.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static <T extends Activity> T open(Class<T> type, int destId) {
        T screen = Robolectric.buildActivity(type, new Intent().putExtra("dest_id", destId)).setup().get();
        idle();
        return screen;
    }

    private static View page(Activity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.container);
        // instantiateItem returns the pager's fragment for that position; requireView throws if
        // that fragment has no view yet.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).requireView();
    }

    /** The rows of a list (a preset list, or a browser's list), each row's text. */
    private static List<String> rows(ListView list) {
        // A ListView creates row views only when laid out; 1000 × 3000 pixels gives room for every
        // row of the short lists used here, so getChildAt reaches each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a plain TextView or a layout whose name is in textEntryName.
            names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.textEntryName))).getText().toString());
        }
        return names;
    }

    private static void tap(ListView list, String name) {
        // The child index equals the adapter position only because the list is unscrolled and
        // every row fits.
        int index = rows(list).indexOf(name);
        assertTrue(name + " listed in " + rows(list), index >= 0);
        shadowOf(list).performItemClick(index);
        idle();
    }

    /** Goes down the browser's folders by their names and presses Load on the file. */
    private static void load(Activity screen, String... path) {
        ListView list = screen.findViewById(R.id.listBrowser);
        for (int i = 0; i < path.length - 1; i++) {
            // Folder rows show their name followed by a slash.
            tap(list, path[i] + "/");
        }
        int index = rows(list).indexOf(path[path.length - 1]);
        assertTrue(path[path.length - 1] + " listed in " + rows(list), index >= 0);
        // Loading is done through the row's own Load button, not by clicking the row.
        list.getChildAt(index).findViewById(R.id.btnLoad).performClick();
    }

    private static List<Float> params(int module) {
        ApiParams params = new ApiParams();
        NativeApi.GetParams(module, params);
        return params.values;
    }

    private static ApiSamplerState2 sampler(int module) {
        ApiSamplerState2 state = new ApiSamplerState2();
        NativeApi.GetSamplerState(module, state);
        return state;
    }

    @Test
    public void synthPresetsLoadAFactoryPresetAndSaveAndDeleteTheUsersOwn() {
        ActivityPresetsSynth screen = open(ActivityPresetsSynth.class, SYNTH);
        ListView factory = page(screen, 0).findViewById(R.id.listPresets);
        assertEquals(List.of("Bass", "Soft Pad"), rows(factory));
        tap(factory, "Bass");
        // The eight parameter values the Bass preset sets on the synth.
        assertEquals(List.of(0.0f, 0.2f, 0.6f, 0.1f, 0.8f, 0.5f, 0.2f, 0.7f), params(SYNTH));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Bass", shadowOf(screen).getResultIntent().getStringExtra("preset_name"));
        // Picking a factory preset loads it, answers RESULT_OK with its name and closes the
        // screen.
        assertTrue(screen.isFinishing());

        // the user's tab: Save names the synth's sound, the new preset loads back, a long press deletes it
        screen = open(ActivityPresetsSynth.class, SYNTH);
        View user = page(screen, 1);
        user.findViewById(R.id.btnSavePreset).performClick();
        idle();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field starts with a default name numbered from 1.
        assertEquals("SynthPreset (1)", ((TextView) name.findViewById(2131296731)).getText().toString());
        ((TextView) name.findViewById(2131296731)).setText("My Bass");
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ListView mine = user.findViewById(R.id.listPresets);
        assertEquals(List.of("My Bass"), rows(mine));
        // The saved preset is a JSON file named after it under user_preset_synth in the app's
        // files directory.
        assertTrue(new File(screen.getFilesDir(), "user_preset_synth/My Bass.json").exists());

        // Loads a different factory preset first, so the tap below must bring the Bass values back
        // from the user's file.
        assertTrue(PresetsSheet.load(screen, SYNTH, "Soft Pad"));
        tap(mine, "My Bass");
        assertEquals(List.of(0.0f, 0.2f, 0.6f, 0.1f, 0.8f, 0.5f, 0.2f, 0.7f), params(SYNTH));

        screen = open(ActivityPresetsSynth.class, SYNTH);
        mine = page(screen, 1).findViewById(R.id.listPresets);
        // Lays out the fresh list so child 0 exists for the long press.
        rows(mine);
        // The long press asks for confirmation, and the positive button deletes both the row and
        // its file.
        mine.getOnItemLongClickListener().onItemLongClick(mine, mine.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of(), rows(mine));
        assertFalse(new File(screen.getFilesDir(), "user_preset_synth/My Bass.json").exists());
    }

    @Test
    public void aSavedSamplerPresetKeepsTheSamplersRegionsAndKitsLoadFromBothKitScreens() throws Exception {
        ActivityPresetsKits kits = open(ActivityPresetsKits.class, DRUMS);
        // Picking a kit on the kits screen sets the first region's sample and closes the screen.
        tap(kits.findViewById(R.id.listPresets), "Acoustic Kit");
        assertEquals("files7cffee04b571/Samples2/Bank04/bd/kick_01.wav", sampler(DRUMS).regions.get(0).sfzParams.sample);
        assertTrue(kits.isFinishing());

        ActivityBrowserKits browser = open(ActivityBrowserKits.class, DRUMS);
        // The kit browser opens in the factory drum kits folder.
        assertEquals("Internal/Presets/v2/Drum Kits", ((TextView) browser.findViewById(R.id.textCurrentLocation)).getText().toString());
        load(browser, "Electro Kit.json");
        assertEquals("Electro Kit.json", shadowOf(browser).getResultIntent().getStringExtra("preset_name"));
        String electroKick = sampler(DRUMS).regions.get(0).sfzParams.sample;
        // Electro Kit sets a different first sample from Acoustic Kit; that sample is kept to
        // compare after the reload.
        assertFalse("files7cffee04b571/Samples2/Bank04/bd/kick_01.wav".equals(electroKick));

        ActivityPresetsSamplerMk3 screen = open(ActivityPresetsSamplerMk3.class, DRUMS);
        page(screen, 1).findViewById(R.id.btnSavePreset).performClick();
        idle();
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the default name saves the preset as SamplerPreset (1).
        name.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        File saved = new File(screen.getFilesDir(), "user_presets_sampler/SamplerPreset (1).json");
        JSONObject json = new JSONObject(new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        // The saved JSON keeps the four regions the kit had at save time.
        assertEquals(4, json.getJSONArray("regions").length());

        // Loads Acoustic Kit over the engine, so the tap below must restore electroKick from the
        // saved file.
        assertTrue(PresetsSheet.load(screen, DRUMS, "Acoustic Kit"));
        tap(page(screen, 1).findViewById(R.id.listPresets), "SamplerPreset (1)");
        assertEquals(electroKick, sampler(DRUMS).regions.get(0).sfzParams.sample);
        assertEquals(4, sampler(DRUMS).groups.size());
    }

    @Test
    public void theInstrumentBrowserLoadsAPresetOfTheInstrumentsKind() {
        ActivityBrowserInstrument browser = open(ActivityBrowserInstrument.class, SYNTH);
        assertEquals(List.of("Bass.json", "Soft Pad.json"), rows(browser.findViewById(R.id.listBrowser)));
        load(browser, "Bass.json");
        assertEquals(List.of(0.0f, 0.2f, 0.6f, 0.1f, 0.8f, 0.5f, 0.2f, 0.7f), params(SYNTH));
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
    }

    @Test
    public void aDrumSampleOfTheUsersOwnWantsTheUpgradeUntilPaidThenLoadsIntoThePad() throws Exception {
        // A known kit gives pad 1's region its bundled snare before any load.
        PresetsSheet.load(RuntimeEnvironment.getApplication(), DRUMS, "Acoustic Kit");
        File snare = new File(SampleLibraries.getImportedSamplesDir(RuntimeEnvironment.getApplication()), "snare.wav");
        assertTrue(snare.createNewFile());
        // pad 1 selects the region read back at index 1.
        Intent pad = new Intent().putExtra("dest_id", DRUMS).putExtra("pad", 1);

        org.robolectric.android.controller.ActivityController<ActivityBrowserDrumSample> first = Robolectric.buildActivity(ActivityBrowserDrumSample.class, pad).setup();
        ActivityBrowserDrumSample browser = first.get();
        load(browser, "My Samples", "snare.wav");
        // A free user's pick of an imported sample answers wantUpgrade, and the pad keeps its
        // bundled snare.
        assertTrue(shadowOf(browser).getResultIntent().getBooleanExtra("wantUpgrade", false));
        assertEquals("files7cffee04b571/Samples2/Bank04/sd/snare_01.wav", sampler(DRUMS).regions.get(1).sfzParams.sample);
        // The first browser is paused before the second opens; the second browser starts in the
        // folder the first was left in.
        first.pause();

        // paid (set by this test): the browser opens where it was left, the sample loads into the pad's region
        GrooveboxController.get().billing.setPremium(true);
        browser = Robolectric.buildActivity(ActivityBrowserDrumSample.class, pad).setup().get();
        assertEquals("My Samples", ((TextView) browser.findViewById(R.id.textCurrentLocation)).getText().toString());
        load(browser, "snare.wav");
        assertEquals(snare.getAbsolutePath(), shadowOf(browser).getResultIntent().getStringExtra("sample_path"));
        assertEquals(snare.getAbsolutePath(), sampler(DRUMS).regions.get(1).sfzParams.sample);
        // Premium is set back so later code in this JVM sees a free user again.
        GrooveboxController.get().billing.setPremium(false);
    }

    @Test
    public void theSamplesListShowsTheLibraryAndMySamplesAndAFreeUserIsAskedToUpgrade() throws Exception {
        File kick = new File(SampleLibraries.getImportedSamplesDir(RuntimeEnvironment.getApplication()), "kick.wav");
        assertTrue(kick.createNewFile());
        ActivityPresetsSamples screen = open(ActivityPresetsSamples.class, DRUMS);
        ListView list = screen.findViewById(R.id.listSamples);
        // a bundled kick of the library loads into the drum kit's first pad
        tap(list, "Kicks/");
        // Folder contents arrive through background work; polls at most 100 times, each with 10 ms
        // of sleep and an idle, until kick_01 is listed.
        for (int i = 0; i < 100 && !rows(list).contains("kick_01"); i++) {
            Thread.sleep(10);
            idle();
        }
        tap(list, "kick_01");
        String bundled = "files7cffee04b571/Samples2/Bank04/bd/kick_01.wav";
        // A bundled sample loads for a free user and is returned as sample_path.
        assertEquals(bundled, shadowOf(screen).getResultIntent().getStringExtra("sample_path"));
        assertEquals(bundled, sampler(DRUMS).regions.get(0).sfzParams.sample);

        screen = open(ActivityPresetsSamples.class, DRUMS);
        list = screen.findViewById(R.id.listSamples);
        screen.findViewById(R.id.btnMySamples).performClick();
        idle();
        // The My Samples button switches the list to the imported samples folder.
        assertEquals("My Samples / Imported Samples", ((TextView) screen.findViewById(R.id.textSamplesPath)).getText().toString());
        tap(list, "kick.wav");
        // As in the drum browser, a free user's pick of an imported sample answers wantUpgrade and
        // closes the screen.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("wantUpgrade", false));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSequenceLoadsIntoThePatternAndTheChooserAnswersTheFolder() {
        // Track 1, pattern 0; the same indexes go into the intent below.
        CombTrack track = (CombTrack) GrooveboxController.get().sequencerState.trackManager.tracks.get(1);
        CombPattern pattern = track.getPattern(0);
        SortedRecordBuffer buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(pattern.bufferIndex);
        // The entry count before loading, so a change shows the MIDI file reached the pattern.
        int before = buffer.entries.size();

        Intent cell = new Intent().putExtra("trackIndex", 1).putExtra("patternIndex", 0);
        ActivityBrowserSeqs seqs = Robolectric.buildActivity(ActivityBrowserSeqs.class, cell).setup().get();
        // Walks down the bundled folders by name to a demo MIDI file and presses Load.
        load(seqs, "Internal", "Presets", "v2", "Project Demos", "Demo Song", "seq", "D_1.mid");
        assertEquals("files7cffee04b571/Presets/v2/Project Demos/Demo Song/seq/D_1.mid", shadowOf(seqs).getResultIntent().getStringExtra("seq_path"));
        // Looks the buffer up again from the pattern's bufferIndex, so the check reads whatever
        // buffer the pattern holds after loading.
        buffer = GrooveboxController.get().sequencerState.patterns.findBuffer(track.getPattern(0).bufferIndex);
        assertTrue(buffer.entries.size() > 0);
        assertTrue(buffer.entries.size() != before);

        ActivityQuickDirectoryChooser chooser = Robolectric.buildActivity(ActivityQuickDirectoryChooser.class).setup().get();
        // Enters My Samples and chooses it; the answer is the imported samples folder's absolute
        // path.
        tap(chooser.findViewById(R.id.listBrowser), "My Samples/");
        chooser.findViewById(R.id.btnChooseDirectory).performClick();
        assertEquals(SampleLibraries.getImportedSamplesDir(chooser).getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringExtra("directory"));
    }
}
