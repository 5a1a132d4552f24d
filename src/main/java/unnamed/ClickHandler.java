package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2ColumnMaster;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;

import java.util.ArrayList;

/**
 * kind selects both the cast applied to target and the action taken. position is the clicked
 * index. Any kind above 3 requires a ViewComb2ColumnMaster.
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final int position;

    public ClickHandler(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        int i = position;
        switch (this.kind) {
            case 0: {
                EventChannel selectedTab = ((InstrumentTabsFragment) obj).getViewModel().selectedTab;
                // Only indices 0 to 5 are accepted. The value is set only when it differs, so
                // repeated clicks on the current tab do nothing.
                if (i >= 0 && i < 6) {
                    Integer current = (Integer) selectedTab.getValue();
                    if (current == null || current.intValue() != i) {
                        selectedTab.setValue(i);
                    }
                }
                return;
            }
            case 1:
                ((GuitarPerformanceFragment) obj).getViewModel().selectPosition(i);
                return;
            case 2:
                ((LauncherFragment) obj).getViewModel().select(i);
                return;
            // Returns the index under color_index as the track_color_picker_result and then
            // dismisses the picker.
            case 3:
                ((ColorPickerFragment) obj).getParentResultStore().setResult(ExceptionTransparency.bundleOf(new GridCell[]{new GridCell("color_index", Integer.valueOf(i))}), "track_color_picker_result");
                ((ColorPickerFragment) obj).dismiss(false, false);
                return;
            default:
                int columnCount = ViewComb2ColumnMaster.columnCount;
                ColumnListener columnListener = ((ViewComb2ColumnMaster) obj).listener;
                // Without a listener, the click is ignored.
                if (columnListener != null) {
                    FragmentCombinator2 fragmentCombinator2 = (FragmentCombinator2) columnListener;
                    TrackEditorFragment viewModel = fragmentCombinator2.getViewModel();
                    // While the transport is active, the click only records a TrackEvent at the
                    // cursor position and publishes blinking indexes. Tracks are not reset.
                    if (AppEngine.get().transport.started) {
                        TrackManager trackManager = AppEngine.get().project.combinator;
                        EventRegistry eventRegistry = AppEngine.get().events;
                        int i2 = AppEngine.get().transport.startCursor.step;
                        eventRegistry.clear();
                        TrackEvent localEvent = new FlagEvent(trackManager.getUnlockedIndices(), i2, i);
                        eventRegistry.items.add(localEvent);
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = trackManager.tracks;
                        int size = arrayList2.size();
                        for (int i5 = 0; i5 < size; i5++) {
                            ArrayList arrayList3 = new ArrayList();
                            CombTrack combTrack = (CombTrack) arrayList2.get(i5);
                            boolean z = combTrack.enabled;
                            ArrayList arrayList4 = combTrack.patterns;
                            // A track lists i only if it is enabled, i is within its patterns and
                            // that pattern is active. Otherwise it still gets an entry, with an
                            // empty list.
                            if (z && i >= 0 && i < arrayList4.size() && ((CombPattern) arrayList4.get(i)).active) {
                                arrayList3.add(Integer.valueOf(i));
                            }
                            arrayList.add(new BlinkingIndexes(i5, arrayList3));
                        }
                        viewModel.selectionSubject.setValue(new Event(new SelectionList(arrayList)));
                        return;
                    }
                    // When stopped, the switch happens immediately. resetTracksExcept and
                    // refreshMarkers run first, then every step is rewound to 0, and
                    // transport.update() comes last.
                    TrackManager trackManager2 = AppEngine.get().project.combinator;
                    AppEngine.get().events.clear();
                    trackManager2.resetTracksExcept(i, trackManager2.getUnlockedIndices());
                    trackManager2.refreshMarkers();
                    AppEngine.get().setMode(ViewMode.COMBINATOR);
                    ArrayList arrayList5 = AppEngine.get().project.combinator.tracks;
                    int size2 = arrayList5.size();
                    int index = 0;
                    while (index < size2) {
                        Object obj2 = arrayList5.get(index);
                        index++;
                        ((CombTrack) obj2).step = 0;
                    }
                    AppEngine.get().transport.mode.start();
                    return;
                }
                return;
        }
    }
}
