package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * A project ready to be written (ProjectManager.saveProjectToDisk): the model file's text, the note
 * buffers as seq/ files, the automation buffers as seq1/ files, and the engine bytes.
 * A note buffer used by a pattern slot is named "M&lt;buffer&gt;_T&lt;track + 1&gt;_P&lt;slot + 1&gt;_&lt;instrument&gt;_&lt;track&gt;.mid"
 * (others "M&lt;buffer&gt;_T0_P0_Pattern_-1.mid"), an automation buffer "A&lt;buffer&gt;_&lt;track&gt;.mid": the names
 * ProjectLoader parses. The six-argument form is the drum generator's view binding
 * (KitCreatorFragment): its root, title, toolbar, root layout and toolbar frame.
 */
public final class FormatBuilder {
    public final String modelJson;
    public final List sequences = new ArrayList();
    public final List sequences1 = new ArrayList();
    public final byte[] engineBytes;

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;

    public FormatBuilder(Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.modelJson = null;
        this.engineBytes = null;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /** Kind 13: a sample browser row's views (first the play button, second the selected mark, third the name, fourth the root). */
    public FormatBuilder(Object first, Object second, Object third, Object fourth, byte kind, boolean unused) {
        this(first, second, third, fourth, null, kind);
    }

    /**
     * @param sampleExport TrackManager.buildSampleExport: which track and slot use which buffer
     * @param allRows StateSlot.toSnapshots: every note buffer (EventBundle) and automation buffer (SnapshotBundle)
     */
    public FormatBuilder(List sampleExport, List allRows, String modelJson, byte[] engineBytes) {
        this.modelJson = modelJson;
        this.engineBytes = engineBytes;
        for (Object row : allRows) {
            if (row instanceof EventBundle) {
                EventBundle bundle = (EventBundle) row;
                SortedRecordBuffer buffer = new SortedRecordBuffer((byte) 1);
                buffer.load(bundle.data);
                String name = "M" + bundle.index + "_T0_P0_Pattern_-1.mid";
                for (Object item : sampleExport) {
                    if (item instanceof PatternExport && ((PatternExport) item).bufferIndex == bundle.index) {
                        PatternExport export = (PatternExport) item;
                        name = "M" + bundle.index + "_T" + (export.trackIndex + 1) + "_P" + (export.columnIndex + 1) + "_" + export.instrumentType + "_" + export.trackIndex + ".mid";
                        break;
                    }
                }
                sequences.add(new Pair(name, buffer));
            } else if (row instanceof SnapshotBundle) {
                SnapshotBundle bundle = (SnapshotBundle) row;
                SortedRecordBuffer buffer = new SortedRecordBuffer((byte) 0);
                buffer.load(bundle.data);
                int track = 0;
                for (Object item : sampleExport) {
                    if (item instanceof ClipExport && ((ClipExport) item).bufferIndex == bundle.index) {
                        track = ((ClipExport) item).trackIndex;
                        break;
                    }
                }
                sequences1.add(new Pair("A" + bundle.index + "_" + track + ".mid", buffer));
            }
        }
    }
}
