/*
 * Loads projects through the project loader and checks the resulting archive. The first test reads
 * the bundled starter template. It counts drum-type and keys-type sequence files, checks the first
 * drum pattern and the engine data length, and decodes the archive's JSON into the project model.
 * The second test builds a minimal project folder by hand. It holds a legacy-named model file and
 * a one-track Standard MIDI File of two drum note-ons with no note-offs. The loader is expected to
 * add a note-off five ticks after each note-on. A path that does not exist must yield a failure
 * whose message starts with "Cannot read model file".
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import java.util.List;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The default template in the assets read by the app's project loader. */
@RunWith(RobolectricTestRunner.class)
public class ProjectLoaderTest {

    @Test
    public void defaultTemplateReadsIntoAnArchive() {
        Context context = RuntimeEnvironment.getApplication();
        ModelResult result = ProjectLoader.loadProject(96, context, "files7cffee04b571/Presets/v2/Project Templates/Starter");
        ArchiveExporter archive = ((ModelSuccess) result).archive;

        // three drum files, four keys files
        List seqs = archive.sequenceList;
        assertEquals(7, seqs.size());
        int drums = 0;
        int keys = 0;
        for (Object entry : seqs) {
            // Drum and keys files are told apart only by their runtime class; any other entry type
            // counts toward neither total.
            if (entry instanceof NoteOffEvent) {
                drums++;
            } else if (entry instanceof PitchEvent) {
                keys++;
            }
        }
        assertEquals(3, drums);
        assertEquals(4, keys);
        // D_1: 4 kicks/snares and 8 hats, each with its note-off; one bar of 96 ticks
        SortedRecordBuffer d1 = ((PatternEntry) seqs.get(0)).pattern;
        assertEquals(1, ((PatternEntry) seqs.get(0)).sequenceId);
        assertEquals(24, d1.entries.size());
        assertEquals(96, d1.blockSize);
        assertEquals(16, archive.engineData.length);

        // Ignoring unknown keys lets the archive's JSON decode into the model class even if it
        // carries fields the class lacks. The Kotlin builder lambda must return Unit.INSTANCE when
        // written in Java.
        Json json = JsonKt.Json(Json.Default, b -> {
            b.setIgnoreUnknownKeys(true);
            return kotlin.Unit.INSTANCE;
        });
        ProjectFile model = (ProjectFile) json.decodeFromString(ProjectFile.Companion.serializer(), archive.jsonText);
        assertEquals(Integer.valueOf(5), model.version);
        assertEquals(5, model.tracks.size());
        assertEquals(2, ((TrackFile5) model.tracks.get(0)).patterns.size());
        assertEquals("Keys", ((PersistModel) model.engineNames.get(1)).current);
    }

    @Test
    public void drumNoteOnsWithoutTheirNoteOffGetOneFiveTicksLater() throws Exception {
        // a saved project folder with SeqvenceModel.json (no model.json) and a drum file of two note-ons
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p");
        new File(dir, "seq").mkdirs();
        Files.write(new File(dir, "SeqvenceModel.json").toPath(), "{\"version\":5}".getBytes());
        Files.write(new File(dir, "engine.dat").toPath(), new byte[]{1});
        // Track bytes: delta 0, note-on (0x90) key 36 velocity 100, then delta 24 with running
        // status key 38 velocity 90, then delta 0 and the end-of-track meta event FF 2F 00.
        byte[] track = {0, (byte) 0x90, 36, 100, 24, 38, 90, 0, (byte) 0xff, 0x2f, 0};
        // 22 bytes are the 14-byte header chunk (8 bytes of id and length plus 6 of data) and the
        // track chunk's 8-byte id and length.
        ByteBuffer smf = ByteBuffer.allocate(22 + track.length);
        // "MThd" with length 6, format 0, one track, 24 ticks per quarter note.
        smf.putInt(0x4d546864).putInt(6).putShort((short) 0).putShort((short) 1).putShort((short) 24);
        smf.putInt(0x4d54726b).putInt(track.length).put(track);
        Files.write(new File(dir, "seq/D_7.mid").toPath(), smf.array());

        ModelResult result = ProjectLoader.loadProject(96, RuntimeEnvironment.getApplication(), dir.getPath());
        NoteOffEvent drums = (NoteOffEvent) ((ModelSuccess) result).archive.sequenceList.get(0);
        assertEquals(7, drums.sequenceId);
        List entries = drums.pattern.entries;
        // Two note-ons plus the two added note-offs, in time order: on at 0, off at 5, on at 24,
        // off at 29.
        assertEquals(4, entries.size());
        NoteEvent off = (NoteEvent) entries.get(1);
        assertEquals(5, off.time);
        // 128 is the MIDI note-off status, and the key is copied from the note-on it ends.
        assertEquals(128, off.status);
        assertEquals(36, off.note);
        assertEquals(29, ((NoteEvent) entries.get(3)).time);

        // The cast to the failure type throws if the missing folder somehow loads, so the message
        // check only runs on a failure.
        ModelResult missing = ProjectLoader.loadProject(96, RuntimeEnvironment.getApplication(), new File(dir, "nope").getPath());
        assertTrue(((ModelFailure) missing).message.startsWith("Cannot read model file"));
    }
}
