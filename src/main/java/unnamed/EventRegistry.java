/*
 * Keeps a list of marks for a ChartState and listens to the playback engine: event 1 clears the
 * list, and event 3 wraps each mark's position into the current loop length. The static addEvent
 * queues a MidiEvent on that same engine, while findByKey and remove look up and drop marks in the
 * list.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.internal.TypeIntrinsics;

public final class EventRegistry implements ChangeObserver {
    public final ArrayList items;
    /**
     * Starts false, so the listener does nothing until the flag is set.
     */
    public boolean enabled;
    public final ChartState owner;
    public final TrackManager settings;

    public EventRegistry(ChartState owner) {
        this.owner = owner;
        this.items = new ArrayList();
        this.settings = owner.trackManager;
    }

    /**
     * Static, because it touches only the engine's pending queue and not this registry.
     */
    public static void addEvent(int position) {
        Playback settings = GrooveboxController.get().playbackEngine;
        
        MidiEvent event = new MidiEvent();
        event.setFlag(true);
        event.address = position;
        event.opcode = 176;
        event.track = 122;
        
        settings.pendingEvents.add(event);
    }

    @Override
    public final void onModelChanged(Observable observable, int event, Object arg) {
        // Notices from any other observable, and every notice while disabled, are ignored.
        if (GrooveboxController.get().playbackEngine != observable || !enabled) return;

        ArrayList marks = this.items;

        if (event == 1) {
            marks.clear();
            return;
        }

        if (event != 3) return;

        int loopLength = GrooveboxController.get().playbackEngine.loopLength;
        // A zero length would make the modulo throw, so a non-positive length leaves the marks
        // untouched.
        if (loopLength <= 0) return;

        int i = 0;
        int size = marks.size();
        while (i < size) {
            Object item = marks.get(i);
            i++;
            TrackEvent mark = (TrackEvent) item;
            // Wraps into the loop, e.g. 1000 % 384 = 232.
            mark.position = mark.position % loopLength;
        }
    }

    public final void clear() {
        this.items.clear();
    }

    /**
     * Filters the list to TrackEvent elements first, then returns the first one with a matching
     * key, so the earliest wins when keys repeat. It returns null when nothing matches or the list
     * is empty.
     */
    public final TrackEvent findByKey(int key) {
        ArrayList matches = new ArrayList();
        
        int i = 0;
        ArrayList from = this.items;
        int size = from.size();
        while (i < size) {
            Object item = from.get(i);
            i++;
            if (item instanceof TrackEvent) {
                matches.add(item);
            }
        }
        
        i = 0;
        size = matches.size();
        while (true) {
            if (i < size) {
                Object item = matches.get(i);
                i++;
                if (((TrackEvent) item).key == key) {
                    return (TrackEvent) item;
                }
            } else {
                return null;
            }
        }
    }

    public final void remove(TrackEvent key) {
        ArrayList collection = this.items;
        // Removes at most one element equal to the given mark.
        TypeIntrinsics.asMutableCollection(collection).remove(key);
    }
}
