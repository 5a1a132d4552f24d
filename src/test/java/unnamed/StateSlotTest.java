/*
 * Builds a StateSlot holding one note buffer and one automation buffer, passes its toSnapshots
 * output to updateBundles on a second slot, and checks that the second slot's earlier buffer is
 * gone and that the saved buffers come back with their block sizes and entry fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.junit.Test;

/** The project's note and automation buffers survive the snapshot the project files store. */
public class StateSlotTest {

    @Test
    public void snapshotsRestoreNoteAndAutomationBuffers() {
        StateSlot saved = new StateSlot((byte) 14);
        SortedRecordBuffer notes = new SortedRecordBuffer((byte) 1);
        notes.blockSize = 96;
        notes.insertEntry(new NoteEvent(12, 144, 60, 100, 0));
        // This note is inserted after the time-12 note but is expected first on restore, so the
        // order that survives is by time, not by insertion.
        notes.insertEntry(new NoteEvent(0, 144, 36, 90, 1));
        ((ClipRepository) saved.primary).put(3, notes);
        SortedRecordBuffer automation = new SortedRecordBuffer((byte) 0);
        automation.blockSize = 192;
        automation.insertRecord(new RecordEntry(48, 0.5f, 7));
        ((ClipRepository) saved.secondary).put(503, automation);

        StateSlot loaded = new StateSlot((byte) 14);
        ((ClipRepository) loaded.primary).put(4, new SortedRecordBuffer((byte) 1));
        loaded.updateBundles(saved.toSnapshots());

        ClipRepository loadedNotes = (ClipRepository) loaded.primary;
        assertNull(loadedNotes.findBuffer(4));
        SortedRecordBuffer restored = loadedNotes.findBuffer(3);
        assertEquals(96, restored.blockSize);
        assertEquals(2, restored.entries.size());
        NoteEvent first = (NoteEvent) restored.entries.get(0);
        assertEquals(0, first.time);
        assertEquals(144, first.status);
        assertEquals(36, first.note);
        assertEquals(90, first.velocity);
        assertEquals(1, first.flags);
        RecordEntry record = (RecordEntry) ((ClipRepository) loaded.secondary).findBuffer(503).entries.get(0);
        assertEquals(48, record.key);
        assertEquals(7, record.index);
        // A zero delta asks for an exact match, which holds because 0.5 is exact in binary
        // floating point.
        assertEquals(0.5f, record.weight, 0f);
    }
}
