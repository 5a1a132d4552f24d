package unnamed;

import java.util.ArrayList;

public final class RegionList extends Observable {
    public Object regions;

    // Largest end position among all regions
    public final int getLength() {
        // Starting from 0 makes an empty list report length 0. A region ends at first plus length,
        // so first 4 and length 3 ends at 7.
        int maxEnd = 0;

        for (Object o : (ArrayList) regions) {
            Range region = (Range) o;
            int start = region.first;
            int end = region.length + start;

            if (end > maxEnd) {
                maxEnd = end;
            }
        }
        return maxEnd;
    }


    // Inserts the range at its sorted position
    public final void addRegion(Range range) {
        insert(range);
        notifyObservers(1, null, null);
    }

    /** Adds the range in its sorted place, telling no observer. */
    private void insert(Range range) {
        ArrayList list = (ArrayList) regions;
        int index = kotlin.collections.CollectionsKt.binarySearch(list, 0, list.size(), new ListenerDispatcher(range, (byte) 1));
        // A negative search result encodes the insertion point as -point - 1, so -3 inserts at
        // index 2. An equal element inserts at the found index.
        list.add(index < 0 ? -index - 1 : index, range);
    }

    /** The arrangement becomes these regions (a song recording, its undo and redo). */
    public final void setRegions(java.util.List ranges) {
        ArrayList list = (ArrayList) regions;
        list.clear();
        for (Object range : ranges) {
            insert((Range) range);
        }
        notifyObservers(1, null, null);
    }
}
