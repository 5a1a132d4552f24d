package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The app's comparator kinds: 1 and 3 order note events by time (SharedUtils sorts a pattern's notes
 * with kind 3). The library kinds R8 merged into this class are in lib/SortComparator.txt.
 */
public final class SortComparator implements Comparator {
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        byte k = this.kind;
        switch (k) {
            case 1: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((NoteEvent) p0).time, ((NoteEvent) p1).time);
            }
            case 3: {
                return kotlin.comparisons.ComparisonsKt.compareValues(((NoteEvent) p0).time, ((NoteEvent) p1).time);
            }
            default: {
                Integer second = (Integer) p1;
                Integer first = (Integer) p0;
                // Reversed operands put values with more set bits first.
                return Integer.bitCount(second) - Integer.bitCount(first);
            }
        }
    }

}
