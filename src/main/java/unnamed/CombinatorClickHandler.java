package unnamed;

import android.os.Bundle;
import android.view.View;

import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2ColumnMaster;

import java.util.ArrayList;

/**
 * The combinator's kinds of ClickHandler (moved out of that MIXED class so the grid builds without
 * the screens of its other kinds): 3 a colour of the track colour picker (target
 * ColorPickerDialog, position the colour index), anything else a pin of the master column
 * (target ViewComb2ColumnMaster, position the scene row).
 */
public final class CombinatorClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final int position;

    public CombinatorClickHandler(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        int i = position;
        switch (this.kind) {
            // Returns the index under color_index as the track_color_picker_result and then
            // dismisses the picker.
            case 3: {
                Bundle result = new Bundle();
                result.putInt("color_index", i);
                ((ColorPickerDialog) obj).getParentFragmentManager().setFragmentResult("track_color_picker_result", result);
                ((ColorPickerDialog) obj).dismiss();
                return;
            }
            default:
                MasterColumnListener columnListener = ((ViewComb2ColumnMaster) obj).listener;
                // Without a listener, the click is ignored.
                if (columnListener != null) {
                    FragmentCombinator2 fragmentCombinator2 = (FragmentCombinator2) columnListener;
                    ArrayList blinking = launchScene(i);
                    if (blinking != null) {
                        fragmentCombinator2.getViewModel().statusSubject.setValue(new Event(blinking));
                    }
                }
                return;
        }
    }

    /**
     * Launches scene row i on the tracks that are not locked, as a master column pin does (the
     * performance launchers share it). Returns the cells that blink while the launch is queued, or
     * null when it switched at once.
     */
    public static ArrayList launchScene(int i) {
        // While the transport is active, the click only records a TrackEvent at the
        // cursor position and publishes blinking indexes. Tracks are not reset.
        if (GrooveboxController.get().playbackEngine.started) {
            TrackManager trackManager = GrooveboxController.get().sequencerState.trackManager;
            EventRegistry eventRegistry = GrooveboxController.get().eventRegistry;
            int i2 = GrooveboxController.get().playbackEngine.startCursor.step;
            eventRegistry.clear();
            TrackEvent localEvent = new FlagEvent(trackManager.getLockedIndices(), i2, i);
            eventRegistry.items.add(localEvent);
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = trackManager.tracks;
            int size = arrayList2.size();
            for (int i5 = 0; i5 < size; i5++) {
                ArrayList arrayList3 = new ArrayList();
                CombTrack combTrack = (CombTrack) arrayList2.get(i5);
                boolean z = !combTrack.locked;
                ArrayList arrayList4 = combTrack.patterns;
                // A track lists i only if it is enabled, i is within its patterns and
                // that pattern is active. Otherwise it still gets an entry, with an
                // empty list.
                if (z && i >= 0 && i < arrayList4.size() && ((CombPattern) arrayList4.get(i)).active) {
                    arrayList3.add(Integer.valueOf(i));
                }
                arrayList.add(new BlinkingIndexes(i5, arrayList3));
            }
            return arrayList;
        }
        // When stopped, the switch happens immediately. resetTracksExcept and
        // refreshMarkers run first, then every track is rewound to tick 0, and the
        // transport starts last.
        TrackManager trackManager2 = GrooveboxController.get().sequencerState.trackManager;
        GrooveboxController.get().eventRegistry.clear();
        trackManager2.resetTracksExcept(i, trackManager2.getLockedIndices());
        trackManager2.refreshMarkers();
        GrooveboxController.get().setMode(ViewMode.COMBINATOR);
        ArrayList arrayList5 = GrooveboxController.get().sequencerState.trackManager.tracks;
        int size2 = arrayList5.size();
        int index = 0;
        while (index < size2) {
            Object obj2 = arrayList5.get(index);
            index++;
            ((CombTrack) obj2).schedule(((CombTrack) obj2).activeSlot, 0);
        }
        GrooveboxController.get().playbackEngine.mode.start();
        return null;
    }
}
