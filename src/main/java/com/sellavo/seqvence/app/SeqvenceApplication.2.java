// The rest of SeqvenceApplication from the first commit: its older start and project-file path
// on the old model packages (core, sequencer, engine, state, midi, music, files, licensing, ...),
// which are not in the tree. The live start path (SeqvenceApplication.java) builds the app graph
// (GrooveboxController) and loads and saves projects through ProjectManager, which does these
// jobs on the live model. These lines are kept verbatim and stay out of the build (pending.txt).

import android.util.SparseArray;

import audio.AudioCommand;

import com.sellavo.seqvence.audioprocess.NativeApi;

import common.ArgumentChecks;
import common.ExportResult;
import common.GridMetrics;

import core.AppContext;
import core.RecentProjects;
import core.SoundGenSettings;

import engine.AudioEngineHelper;

import files.FileUtils;

import lifecycle.ActivityTracker;
import lifecycle.LaunchHelper;

import midi.MidiWriter;
import midi.SequenceLoader;

import music.Scale;

import sequencer.AutomationEntry;
import sequencer.CellData;
import sequencer.EngineSlot;
import sequencer.EngineTrack;
import sequencer.Lane;
import sequencer.MidiSequence;
import sequencer.Scene;
import sequencer.SequenceData;
import sequencer.SequencerModel;
import sequencer.TrackSequence;
import sequencer.VoiceGroups;


import java.io.BufferedWriter;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import java.util.Arrays;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import state.CombModel;
import state.DrumSeqState;
import state.TrackUtils;
import state.UiState;
import state.XyState;

import tasks.StartupTask;

     * Asset folder of the template opened when no autosave folder exists. newProjectPath is the
     * fallback when the autosave cannot be loaded.

    public static final String defaultProjectPath = "files7cffee04b571/Presets" + "/v2/Project Templates" + File.separator + "Default";
    public static final String newProjectPath = "files7cffee04b571/Presets" + "/v2/Project Templates" + File.separator + "NewProject";

     * Set in onCreate, so getInstance returns null before the application is created.

    private static SeqvenceApplication instance = null;

     * Filled by loadProjectFiles only when a holder is passed. extras stays null if the JSON has
     * no "extras" object.

    protected static class ProjectLoadResult {
        JSONObject extras = null;

    private void loadLastProject() {

        ProjectLoadResult res = new ProjectLoadResult();

        // Loads the autosave without clearing tracks first, unlike openProject.
        boolean bret = loadProjectFiles( getAutosavePath(), res );

        if( bret ) {
            String currPath = newProjectPath;
            if( res.extras != null) {
                // The autosave's extras carry the real project path. Without extras, or without
                // "projectCurrPath", the path falls back to newProjectPath.
                currPath = res.extras.optString("projectCurrPath", newProjectPath);
                AppContext.getInstance().setProjectPath(currPath);

                AppContext.getInstance().setProjectPath(currPath);

            // Runs only after scenes and lanes have been restored by the load.
            AppContext.getInstance().sequencerModel.getPatternSwitchModel().initialize();

        else {
            // Load the new-project template
            openProject(newProjectPath);

    public void openProject(String path) {

        // Waits for the engine to go idle so the track and pattern data below are cleared while it
        // is not running.
        AudioEngineHelper.waitUntilIdle(AppContext.getInstance().engineState);

        // Remove all tracks from the sequencer
        AppContext.getInstance().sequencerModel.removeAllTracks();

        // clean pattern data
        AppContext.getInstance().audioEngine.clearPatternData();

        // No holder is passed, so any "extras" in the project JSON are ignored here.
        boolean ret = loadProjectFiles(path, null);

        if(ret) {
            AppContext.getInstance().setProjectPath(path);
            // Mode 3 replaces the mode 21 that loadProjectFiles always sets.
            AppContext.getInstance().modeController.switchMode( 3, null, null );
            // Force Initialization of PatternSwitchModel
            AppContext.getInstance().sequencerModel.getPatternSwitchModel().initialize();

        else {
            // Reached after the tracks were already removed, so a failed load leaves the sequencer
            // emptied.
            ArgumentChecks.check(false);

    // Registers the path with RecentProjects, then loads the project
    protected boolean loadProjectFiles(String path , ProjectLoadResult projectLoadResult) {

        // The path is added to RecentProjects before loading, even when the load then fails.
        RecentProjects.getInstance().addProject(path);

        byte binary[];

        SequencerModel sequenceModel = AppContext.getInstance().sequencerModel;

        // Load project files from assets
        boolean ret = true;

        // LOAD MIDI FILES FROM PROJECT
        String songFiles[] = FileUtils.listAssetFiles(path + "/seq", getAssets());

        if (songFiles != null) {
            for (String songFileName : songFiles) {
                String idx = songFileName.substring(0, 1);
                // File names are "<letter>..._<set>.<ext>". The first character picks the track
                // and the digits between the first "_" and the first "." are the set index, e.g.
                // "K1_4.mid" gives "K" and 4. A name without that pattern makes Integer.valueOf or
                // substring throw.
                Integer numIdx = Integer.valueOf(songFileName.substring(songFileName.indexOf("_") + 1, songFileName.indexOf(".")));

                SequenceData seqData;
                if (idx.equals("X"))
                    seqData = SequenceLoader.loadXSequence(this, path + "/seq/" + songFileName);
                else if (idx.equals("D"))
                    seqData = SequenceLoader.loadSequence(this, path + "/seq/" + songFileName);
                else
                    seqData = SequenceLoader.loadSequence(this, path + "/seq/" + songFileName);

                if (seqData != null) {
                    // Letter to module: D to 201, K to 202, X to 203, P to 207. Any other letter
                    // with a loaded sequence fails ArgumentChecks.check.
                    if (idx.equals("D"))
                        sequenceModel.getTrack(201).setSequence(seqData, numIdx);
                    else if (idx.equals("K"))
                        sequenceModel.getTrack(202).setSequence(seqData, numIdx);
                    else if (idx.equals("X"))
                        sequenceModel.getTrack(203).setSequence(seqData, numIdx);
                    else if (idx.equals("P"))
                        sequenceModel.getTrack(207).setSequence(seqData, numIdx);
                    else
                        ArgumentChecks.check(false);

        // LOAD SeqvenceModel.json from the project
        binary = FileUtils.readAssetBytes(path + "/SeqvenceModel.json", getAssets());

        if (binary != null) {

            String json = null;
            try {
                json = new String(binary, "UTF-8");

                JSONObject jOSeqvence = new JSONObject(json);

                int ver = jOSeqvence.getInt("version");
                // Must run after the MIDI files above are loaded, because it shifts the notes
                // already set on module 202. For example, note 48 becomes 60.
                if(ver < 2) {
                    // Change value for old projects
                    TrackUtils.shiftNotes(sequenceModel.getTrack(202), 12);

                // Stored as a double but applied as an int, so 120.7 becomes 120.
                double tempo = jOSeqvence.getDouble("tempo");
                // The stored project mode is read but mode 21 is always applied
                jOSeqvence.optInt("project_mode", 21);
                AppContext.getInstance().modeController.setMode( 21 );
                int num = jOSeqvence.getInt("numerator");
                int den = jOSeqvence.getInt("denominator");
                int subdiv = jOSeqvence.getInt("subdivision");
                sequenceModel.setQuantizationLevel(jOSeqvence.optInt("quantizationLevel", 2));
                // scale -------------------
                int key = jOSeqvence.optInt("scaleKey", -1);
                int type = jOSeqvence.optInt("scaleType", -1);
                if( (key >= 0) && (type >=0) ) {
                    sequenceModel.setScale(new Scale(key, type));

                sequenceModel.setTempo((int) tempo);
                sequenceModel.setTimeSignature(num, den, subdiv);
                // Applies the numerator, denominator and subdivision just set.
                sequenceModel.applyTimeSignature();

                int currSceneId = jOSeqvence.getInt("currSceneId");
                sequenceModel.getPatternSwitchModel().setCurrentSceneId(currSceneId);

                int combModelType = jOSeqvence.optInt("combModelType", 0);
                sequenceModel.getPatternSwitchModel().setCombModelType(combModelType);

                //------- Restore scenes ---------------------------------
                JSONArray jArrScenes = jOSeqvence.getJSONArray("scenes");

                List<Scene> arrScenes = new ArrayList<Scene>();

                for (int scnIdx = 0; scnIdx < jArrScenes.length(); scnIdx++) {
                    JSONObject jObj = jArrScenes.getJSONObject(scnIdx);
                    int id = jObj.getInt("id");
                    String name = jObj.getString("name");
                    Scene scn = new Scene(id, name);

                    JSONArray jArrMapping = jObj.getJSONArray("mapping");
                    for (int n = 0; n < jArrMapping.length(); n++) {
                        JSONObject jObjComb = jArrMapping.getJSONObject(n);
                        int key1 = jObjComb.getInt("key");
                        int val = jObjComb.getInt("val");
                        scn.mapping.put(key1, val);

                    arrScenes.add(scn);

                // Scenes replace the previous list as a whole. "scenes" is required, and a missing
                // array aborts the rest of the JSON load.
                sequenceModel.getPatternSwitchModel().setScenes(arrScenes);

                // ---- Load Tracks & Patterns ---------------------------------

                JSONArray jArrTracks = jOSeqvence.getJSONArray("tracks");
                List<Lane> pswTrackList = new ArrayList<Lane>();

                for (int trIdx = 0; trIdx < jArrTracks.length(); trIdx++) {
                    JSONObject jObj = jArrTracks.getJSONObject(trIdx);
                    int trId = jObj.getInt("moduleId");

                    Lane psMod = new Lane(trId,( sequenceModel.getPatternSwitchModel()));

                    JSONArray jArrPats = jObj.getJSONArray("patterns");
                    for (int pIdx = 0; pIdx < jArrPats.length(); pIdx++) {
                        JSONObject jObjPat = jArrPats.getJSONObject(pIdx);
                        int setId = jObjPat.getInt("setId");
                        int patId = jObjPat.getInt("patternId");
                        boolean isUsed = jObjPat.optBoolean("isUsed", true);
                        String name = jObjPat.optString("name", "");
                        // Shortens stored names, e.g. "Pattern 3" becomes "P3". Saving writes the
                        // shortened name back.
                        String patName = name.replace("Pattern ", "P");
                        CellData cellData = new CellData(setId, patId, isUsed, patName);

                        cellData.type = jObjPat.optInt("type", 0);
                        cellData.complexPatId = jObjPat.optInt("complexPatId", -1);

                        // AUTOMATION ----------------------------------------
                        JSONArray jArrAuto = jObjPat.optJSONArray("automation");
                        if (jArrAuto != null) {
                            for (int aIdx = 0; aIdx < jArrAuto.length(); aIdx++) {
                                JSONObject jObjA = jArrAuto.getJSONObject(aIdx);
                                int a_setId = jObjA.getInt("setId");
                                int a_patId = jObjA.getInt("patId");
                                int a_destId = jObjA.getInt("destId");
                                int a_paramId = jObjA.getInt("paramId");
                                String a_destName = jObjA.optString("destName", "");
                                String a_paramName = jObjA.optString("paramName", "");
                                AutomationEntry ae = new AutomationEntry(a_setId, a_patId, a_destId, a_paramId, a_destName, a_paramName);
                                cellData.automation.add(ae);

                        psMod.cells.add(cellData);

                    pswTrackList.add(psMod);

                sequenceModel.getPatternSwitchModel().setLanes(pswTrackList);
                // ---- Load Engine Counters & Engine Names ---------------------------------
                sequenceModel.getEngineRegistry().reset();
                JSONArray jArrCnt = jOSeqvence.optJSONArray("engineCounters");
                if (jArrCnt != null) {
                    int[] counters = new int[jArrCnt.length()];
                    for (int cnIdx = 0; cnIdx < jArrCnt.length(); cnIdx++) {
                        counters[cnIdx] = jArrCnt.getInt(cnIdx);

                    sequenceModel.getEngineRegistry().setCounters(counters);

                // Load EngineTrack names & colors/startNotes & preset paths
                JSONArray jArrENames = jOSeqvence.optJSONArray("engineNames");
                if (jArrENames != null) {
                    SparseArray<EngineSlot> arrEngNames = sequenceModel.getEngineRegistry().getSlots();
                    // Slots are cleared only when "engineNames" is present. Otherwise the registry
                    // keeps whatever reset left.
                    arrEngNames.clear();
                    for (int epIdx = 0; epIdx < jArrENames.length(); epIdx++) {
                        JSONObject jObjEName = jArrENames.getJSONObject(epIdx);
                        int id = jObjEName.getInt("moduleId");
                        String trackName = jObjEName.optString("trackName");
                        // optString without a fallback gives "" when "trackName" is missing.
                        // "base" and "current" then also default to that value.
                        String base = jObjEName.optString("base", trackName);
                        boolean defined = jObjEName.optBoolean("defined", false);
                        String current = jObjEName.optString("current", trackName);
                        int colorIndex = jObjEName.optInt("colorIndex", 0);
                        int colorVariant = jObjEName.optInt("colorVariant", 0);
                        int startNote = jObjEName.optInt("startNote", 48);
                        String presetPath = jObjEName.optString("currPresetPath", "");
                        VoiceGroups pVoiceGroups = new VoiceGroups();
                        JSONObject pVGroupValue =  jObjEName.optJSONObject("voiceGroups");
                        if( pVGroupValue != null ) {
                            VoiceGroups.fromJson(pVGroupValue, pVoiceGroups);

                        arrEngNames.put(id, new EngineSlot(base, defined, current, colorIndex, colorVariant,
                                                                        startNote, presetPath, pVoiceGroups));

                //-- ui state load ---------------------------------
                UiState uiState = AppContext.getInstance().uiState;
                uiState.reset();

                JSONObject jObjUiState = jOSeqvence.optJSONObject("uiState");
                if (jObjUiState != null) {
                    uiState.combScenes.visibility = jObjUiState.optInt("combScenesVisibility", 0);

                    // Required whenever "uiState" exists. Without it a JSONException ends the load
                    // with false.
                    JSONArray jArrFxStates = jObjUiState.getJSONArray("xyStates");

                    // Only the overlap is restored. Extra JSON entries are dropped, and states
                    // beyond the JSON length keep their reset values.
                    int elemCnt = Math.min(jArrFxStates.length(), uiState.xyStates.size());
                    for (int fxIdx = 0; fxIdx < elemCnt; fxIdx++) {
                        JSONObject jObjFxState = jArrFxStates.getJSONObject(fxIdx);
                        XyState state = uiState.xyStates.get(fxIdx);
                        XyState.fromJson(jObjFxState, state);
                        Log.d("SeqvenceApplication", "loadProject: " + state.toString());

                    // Drum Sequencer Pattern States
                    JSONArray jArrDrumPatState = jObjUiState.optJSONArray("drumSeqState");
                    if( jArrDrumPatState != null ) {
                        for (int drIdx = 0; drIdx < jArrDrumPatState.length(); drIdx++) {
                            JSONObject jObjDState = jArrDrumPatState.getJSONObject(drIdx);
                            int destId = jObjDState.getInt("destId");
                            JSONArray jArrPatState = jObjDState.getJSONArray("patState");

                            DrumSeqState dstate = new DrumSeqState();

                            for (int pdIdx = 0; pdIdx < jArrPatState.length(); pdIdx++) {
                                JSONObject jObj1 = jArrPatState.getJSONObject(pdIdx);
                                String category = jObj1.getString("category");
                                int currIndex = jObj1.getInt("currIndex");
                                // Entries beyond the number of pattern states in a fresh
                                // DrumSeqState are skipped.
                                if( (pdIdx >=0) && (pdIdx < dstate.patternStates.size()) ) {
                                    dstate.patternStates.get(pdIdx).category = category;
                                    dstate.patternStates.get(pdIdx).currIndex = currIndex;

                            }

                            dstate.refresh();

                            // A later entry with the same destId replaces an earlier one.
                            uiState.drumSeqStates.states.put(destId, dstate);
                        }
                    }

                    uiState.trackSelectedIndex = jObjUiState.optInt("trackSelectedIndex", 0);
                    uiState.mainFragment = jObjUiState.optInt("mainFragment", 0);
                    uiState.launcherType = jObjUiState.optInt("launcherType", 0);
                    uiState.embeddedView = jObjUiState.optInt("embeddedView", 0);
                    uiState.controllerTypeForMelodic = jObjUiState.optInt("controllerTypeForMelodic", 1);
                    // Cleared only when a uiState object was loaded. Otherwise it keeps the value
                    // reset gave it.
                    uiState.refreshPending = false;
                }
                // ---- Load Persistential Variables ---------------------------------

                if (projectLoadResult != null) {
                    projectLoadResult.extras = jOSeqvence.optJSONObject("extras");
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                ret = false;
            } catch (JSONException e) {
                e.printStackTrace();
                ret = false;
            }

        }

        // LOAD ENGINE DATA ---------------------------------

        byte data[] = FileUtils.readAssetBytes(path + "/engine.dat", getAssets());

        // A missing engine.dat makes the load fail even when the JSON loaded.
        if (data != null) {
            // Hand the engine data to the audio engine after a delay
            final byte engineData[] = data;
            // Runs 1000 ms later on the handler, after this method has returned and projectChanged
            // has been cleared.
            AppContext.getInstance().handler.postDelayed(new Runnable() {

                    AudioCommand audioCmd = new AudioCommand();
                    audioCmd.commandId = 250;
                    audioCmd.intParam = 1;
                    audioCmd.boolParam = true;
                    audioCmd.data = engineData;

                    // AppContext keeps its own copy of the bytes, separate from the array handed
                    // to the engine command.
                    AppContext.getInstance().engineData = Arrays.copyOf(engineData, engineData.length);
                    AppContext.getInstance().audioEngine.sendCommand(audioCmd);
                }

        } else {
            ret = false;
        }

        // projectChanged is cleared only when every step succeeded.
        if( ret ) {
            AppContext.getInstance().projectChanged = false;
        }

        return ret;
    }

            AppContext.getInstance().licenseManager = new LicenseManager(this, salter);
    }

     * Only checks permissions and never requests them. When all are granted it also initializes
     * the sound engine and notifies LaunchHelper.

        }

            }
        }

            }
        } else {

            }
        }

            LaunchHelper.onPermissionsGranted();
        }

    }

            File autoSaveProject = new File(getAutosavePath());

            // The autosave is a folder under the files dir. If it does not exist, the default
            // template is opened with a fresh comb model.
            if (!autoSaveProject.exists()) {

                AppContext.getInstance().uiState.combModel = new CombModel("comb", 0,0);
                openProject( defaultProjectPath );

            } else {

                // Try to load last autosaved Project. If it fails, open the new-project template
                loadLastProject();
        }
    }

        // Checked 1000 ms later. AppContext and its audioEngine are tested for null because they
        // are read only when the task runs.
        AppContext.getInstance().handler.postDelayed(new Runnable() {

            public void run() {

                if (AppContext.getInstance() != null && (AppContext.getInstance().audioEngine != null)) {
                    AppContext.getInstance().audioEngine.setLowLatency(bLowLatency);
                    AppContext.getInstance().audioEngine.setProAudio(bProAudio);
                }
            }
        }, 1000);
    }

    public void saveProjectAs(String path) {
        // The project path is updated before saving, because saveProject itself never sets it.
        AppContext.getInstance().setProjectPath(path);
        saveProject(path, null, true);
    }

    public void saveProject(String path, JSONObject extras, boolean deleteIfExist) {

        ExportResult bintoExport = new ExportResult();

        // Export comes first, so with no engine data nothing on disk is deleted or written.
        NativeApi.exportEngineData(bintoExport);

        if (bintoExport.data == null) {
            return;
        }

        // Cleared before anything is written, and only when there is engine data to save.
        AppContext.getInstance().projectChanged = false;

        File pf = new File(path);
        // Deleting the old folder matters because loading lists every file in seq/. Stale .mid
        // files for removed sets would otherwise be loaded again.
        if ( pf.exists() && deleteIfExist ) {
            FileUtils.deleteRecursive(pf);
        }

        // create Project's Folder
        new File(path).mkdirs();

        SequencerModel sequenceModel = AppContext.getInstance().sequencerModel;

        // SAVE MIDI FILES TO PROJECT
        for (int modId = 201; modId <= 207; modId++) {
            EngineTrack track = sequenceModel.getTrack(modId);

            // Get a SparseArray of the track's sequences
            SparseArray<TrackSequence> seqs = track.getSequences();
            String trackName = track.getName();

            for (int n = 0; n< seqs.size() ; n++) {
                int setId = seqs.keyAt(n);
                MidiSequence midiSeq = seqs.valueAt(n);
                String songName = path + "/seq/" + trackName + "_" + String.valueOf(setId) + ".mid";

                File outFile = new File(songName);
                if (!outFile.getParentFile().exists()) {
                    outFile.getParentFile().mkdirs();
                }

                MidiWriter.write(midiSeq.midiData, outFile);
            }
        }

        try {

            JSONObject jOSeqvence = new JSONObject();

            // Any saved version is 2 or higher, so reloading never applies the note shift for old
            // projects.
            jOSeqvence.put("version", 5);
            jOSeqvence.put("tempo", sequenceModel.getTempo());
            // Written for the file, but loading ignores it and always applies mode 21.
            jOSeqvence.put( "project_mode", AppContext.getInstance().modeController.getMode() );
            GridMetrics gm = sequenceModel.getTimeSignature();
            jOSeqvence.put("numerator", gm.numerator);
            jOSeqvence.put("denominator", gm.denominator);
            jOSeqvence.put("subdivision", gm.subdivision);
            jOSeqvence.put("quantizationLevel", sequenceModel.getQuantizationLevel());

            // Scale -----------
            jOSeqvence.put("scaleKey", sequenceModel.getScale().key);
            jOSeqvence.put("scaleType", sequenceModel.getScale().type);

            jOSeqvence.put("currSceneId", sequenceModel.getPatternSwitchModel().getCurrentSceneId());
            jOSeqvence.put("combModelType", sequenceModel.getPatternSwitchModel().getCombModelType());

            // ------- Save scenes ---------------------------------

            JSONArray jArrScenes = new JSONArray();

            for (Scene scene : sequenceModel.getPatternSwitchModel().getScenes()) {
                JSONObject jObjScene = new JSONObject();
                jObjScene.put("id", scene.id);
                jObjScene.put("name", scene.name);

                JSONArray jArrMapping = new JSONArray();
                for (int n = 0; n < scene.mapping.size(); n++) {

                    JSONObject jObjComb = new JSONObject();
                    jObjComb.put("key", scene.mapping.keyAt(n));
                    jObjComb.put("val", scene.mapping.valueAt(n));

                    jArrMapping.put(jObjComb);
                }
                jObjScene.put("mapping", jArrMapping);

                jArrScenes.put(jObjScene);
            }

            jOSeqvence.put("scenes", jArrScenes);

            // ------- Save Tracks & Patterns ---------------------------------
            JSONArray jArrTracks = new JSONArray();

            for (Lane psMod : sequenceModel.getPatternSwitchModel().getLanes()) {
                JSONObject jObjTrack = new JSONObject();

                jObjTrack.put("moduleId", psMod.moduleId);

                JSONArray jArrPats = new JSONArray();
                for (CellData cData : psMod.cells) {
                    JSONObject jObjPat = new JSONObject();
                    jObjPat.put("setId", cData.setId);
                    jObjPat.put("patternId", cData.patternId);
                    jObjPat.put("isUsed", cData.isUsed);
                    jObjPat.put("name", cData.name);
                    jObjPat.put("type", cData.type);
                    jObjPat.put("complexPatId", cData.complexPatId);
                    // Save Automation List
                    JSONArray jArrAuto = new JSONArray();
                    for (AutomationEntry a : cData.automation) {
                        JSONObject jObjA = new JSONObject();
                        jObjA.put("setId", a.setId);
                        jObjA.put("patId", a.patId);
                        jObjA.put("destId", a.destId);
                        jObjA.put("paramId", a.paramId);
                        jObjA.put("destName", a.destName);
                        jObjA.put("paramName", a.paramName);

                        jArrAuto.put(jObjA);
                    }
                    jObjPat.put("automation", jArrAuto);

                    jArrPats.put(jObjPat);
                }
                jObjTrack.put("patterns", jArrPats);

                jArrTracks.put(jObjTrack);
            }
            jOSeqvence.put("tracks", jArrTracks);

            JSONArray jArrCnt = new JSONArray();
            for (int cnIdx = 0; cnIdx < sequenceModel.getEngineRegistry().getCounters().length; cnIdx++) {
                jArrCnt.put(sequenceModel.getEngineRegistry().getCounters()[cnIdx]);
            }

            jOSeqvence.put("engineCounters", jArrCnt);

            SparseArray< EngineSlot> slotSparseArray = sequenceModel.getEngineRegistry().getSlots();
            JSONArray jArrENames = new JSONArray();
            for (int spIdx = 0; spIdx < slotSparseArray.size(); spIdx++) {
                int trKey = slotSparseArray.keyAt(spIdx);
                EngineSlot slot = slotSparseArray.valueAt(spIdx);
                JSONObject jObjName = new JSONObject();
                jObjName.put("moduleId", trKey);

                jObjName.put("base", slot.base);
                jObjName.put("defined", slot.defined);
                jObjName.put("current", slot.current);
                jObjName.put("colorIndex", slot.colorIndex);
                jObjName.put("colorVariant", slot.colorVariant);
                jObjName.put("startNote", slot.startNote);
                // Saved under "currPresetPath", the key the loader reads back into the slot's
                // preset path.
                jObjName.put("currPresetPath", slot.preset.path);
                JSONObject jObjGroups = new JSONObject();
                VoiceGroups.toJson(jObjGroups, slot.voiceGroups);
                jObjName.put("voiceGroups", jObjGroups);
                jArrENames.put(jObjName);
            }

            jOSeqvence.put("engineNames", jArrENames);

            // UI State
            JSONObject jObjUiState = new JSONObject();
            jObjUiState.put("combScenesVisibility", AppContext.getInstance().uiState.combScenes.visibility);

            // Save XyStates
            JSONArray jArrFxStates = new JSONArray();
            // Written in list order because loading restores them by index into uiState.xyStates.
            for( XyState state : AppContext.getInstance().uiState.xyStates ) {
                JSONObject jObjState = new JSONObject();
                XyState.toJson(jObjState, state);
                jArrFxStates.put(jObjState);
            }

            jObjUiState.put("xyStates", jArrFxStates);
            // Save all DrumSequencer states
            JSONArray jArrDrumPattern = new JSONArray();
            for( Map.Entry<Integer, DrumSeqState> entry : AppContext.getInstance().uiState.drumSeqStates.states.entrySet() ) {

                int destId = entry.getKey();
                DrumSeqState dstate = entry.getValue();

                JSONObject jObjDPat = new JSONObject();

                JSONArray jArrPats = new JSONArray();
                // Order matters: loading assigns pattern states by position.
                for( DrumSeqState.PatternState apair : dstate.patternStates ){
                    JSONObject jObjDState = new JSONObject();
                    jObjDState.put("category", apair.category);
                    jObjDState.put("currIndex", apair.currIndex);
                    jArrPats.put(jObjDState);
                }

                jObjDPat.put("destId", destId);
                jObjDPat.put("patState", jArrPats);
                jArrDrumPattern.put(jObjDPat);
            }

            jObjUiState.put("drumSeqState", jArrDrumPattern);

            UiState uiState = AppContext.getInstance().uiState;
            jObjUiState.put("trackSelectedIndex", uiState.trackSelectedIndex);
            jObjUiState.put("mainFragment", uiState.mainFragment);
            jObjUiState.put("launcherType", uiState.launcherType);
            jObjUiState.put("embeddedView", uiState.embeddedView);
            jObjUiState.put("controllerTypeForMelodic", uiState.controllerTypeForMelodic);
            jOSeqvence.put("uiState", jObjUiState);

            // loadLastProject reads "projectCurrPath" from this object, so the autosave needs
            // extras to restore the project path.
            if ( extras != null ) {
                jOSeqvence.put("extras", extras);
            }

            String fileName = path + "/SeqvenceModel.json";

            File outFile = new File(fileName);
            if (!outFile.getParentFile().exists()) {
                outFile.getParentFile().mkdirs();
            }

            // FileWriter uses the platform default charset, which is UTF-8 on Android and matches
            // the UTF-8 decoding on load.
            BufferedWriter out = new BufferedWriter(new FileWriter(outFile));
            try {
                out.write(jOSeqvence.toString()); // Object to String.
            } finally {
                out.close();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppContext.getInstance().projectChanged = true;
            return;
        } catch (IOException e) {
            e.printStackTrace();
            AppContext.getInstance().projectChanged = true;
            return;
        }

        FileUtils.writeBytes(path + "/engine.dat", bintoExport.data);
    }

        // Only the first call initializes. Later calls, even with a different hasPermissions,
        // change nothing.
        if (!AppContext.getInstance().soundEngineReady) {
            String bsFolderName = getFilesDir() + File.separator + "soundgen";

            AppContext.getInstance().audioEngine.initialize(bsFolderName, this, hasPermissions);
            SoundGenSettings.hasPermissions = hasPermissions;
            AppContext.getInstance().soundEngineReady = true;
        }
    }

    @Override

        SharedPreferences preferences = getSharedPreferences(getString(R.string.pref_name_audio_driver_type), MODE_PRIVATE);

        int audioDriverType = preferences.getInt(getString(R.string.key_driver_type), 4);

        // Set before AppContext.init and the project start, since code reached from them may call
        // getInstance.

        // Must be set before hasAudioPermissions, which can start the project and read this path.

        AppContext.init(getApplicationContext(), audioDriverType, audioManager);
        AppContext.getInstance().startupService.start();

        // Without all permissions, neither the sound engine nor the project is started here.

        }

        StartupTask startupTask1 = new StartupTask();
        startupTask1.execute(getApplicationContext());

        registerActivityLifecycleCallbacks( new ActivityTracker());
    }



}
