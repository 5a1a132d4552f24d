/*
 * Writes a note pattern and an automation pattern to disk the way a saved project lays them out,
 * then reads the project back through the project loader. Each buffer is built from entries and
 * given a block size, then wrapped twice: once as row bundles and once as export records. The
 * builder turns these into the model JSON, the engine bytes and the two sequence lists. The four
 * outputs go to model.json, engine.dat, seq and seq1 under one directory, and the loaded archive's
 * first sequence and first preset must match the original bytes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pattern buffers written as a project's seq/ and seq1/ files read back the same. */
@RunWith(RobolectricTestRunner.class)
public class PatternFilesTest {

    @Test
    public void noteAndAutomationBuffersSurviveWriteAndLoad() throws Exception {
        SortedRecordBuffer notes = new SortedRecordBuffer((byte) 1);
        // Statuses 144 and 128 are MIDI note-on and note-off (0x90, 0x80), so this is two notes:
        // 60 from tick 0 to 12 and 64 from tick 48 to 60.
        notes.replaceEntries(Arrays.asList(new NoteEvent(0, 144, 60, 100, -1), new NoteEvent(12, 128, 60, 0, -1), new NoteEvent(48, 144, 64, 90, -1), new NoteEvent(60, 128, 64, 0, -1)));
        notes.setBlockSize(192);
        SortedRecordBuffer automation = new SortedRecordBuffer((byte) 0);
        automation.replaceEntries(Arrays.asList(new RecordEntry(0, 0.25f, 300), new RecordEntry(96, 0.8125f, 300)));
        automation.setBlockSize(192);
        // Ids 7 and 3 recur in both lists; the loaded entries are later checked for exactly these
        // ids.
        List rows = Arrays.asList(new EventBundle(7, notes.toBytes(), 192), new SnapshotBundle(3, automation.toBytes(), 192));
        List export = Arrays.asList(new PatternExport(7, 1, 2, "Synth", 2, notes.toBytes()), new ClipExport(3, 1, 2, automation.toBytes(), 192));
        FormatBuilder model = new FormatBuilder(export, rows, "{\"version\":7}", new byte[]{9});

        // The directory must exist before Files.write, which does not create parent directories.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved");
        dir.mkdirs();
        Files.write(new File(dir, "model.json").toPath(), model.modelJson.getBytes());
        Files.write(new File(dir, "engine.dat").toPath(), model.engineBytes);
        Refresher.writeSequence(dir + "/seq", model.sequences);
        Refresher.writeSequenceAlt(dir + "/seq1", model.sequences1);

        // The loader is given 96, yet the note pattern is expected back with its written block
        // size of 192. The cast throws if the load returns anything other than a success.
        ArchiveExporter archive = ((ModelSuccess) ProjectLoader.loadProject(96, RuntimeEnvironment.getApplication(), dir.getPath())).archive;
        NoteOnEvent noteFile = (NoteOnEvent) archive.sequenceList.get(0);
        assertEquals(7, noteFile.sequenceId);
        assertEquals(1, noteFile.pattern.trackIndex);
        assertEquals(192, noteFile.pattern.blockSize);
        // Comparing the full serialized bytes checks every event's time, status, note and
        // velocity, not just the entry count.
        assertEquals(Arrays.toString(notes.toBytes()), Arrays.toString(noteFile.pattern.toBytes()));
        ResetAction automationFile = (ResetAction) archive.presetList.get(0);
        assertEquals(3, automationFile.sequenceId);
        assertEquals(Arrays.toString(automation.toBytes()), Arrays.toString(automationFile.pattern.toBytes()));
    }
}
