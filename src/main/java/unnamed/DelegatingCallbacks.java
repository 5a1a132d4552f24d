package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Each method casts `wrapped` to the one type it needs, so an instance only serves the callbacks
 * that match what it was built with. Any other call throws ClassCastException. The app cases whose
 * targets are not in the build wait in DelegatingCallbacks.2.java.
 */
public class DelegatingCallbacks {
    public Object wrapped;

    public DelegatingCallbacks(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Appends atoms whose position lies in [lo, hi), scanning from start. The first atom at or
     * past hi stops the scan and its index is returned in ScanStop, so a later call can resume
     * there. Running off the end, or a start outside the list, returns ScanEnd. Atoms below lo are
     * skipped without stopping, so stopping early assumes data is sorted by position. Example:
     * positions 0, 10, 20, 30 with lo 10, hi 25 and start 0 collect 10 and 20 and return
     * ScanStop(3).
     */
    public static ScanResult
    collectInRange(int lo,
                   int hi,
                   ArrayList<Mp4Atom> data,
                   ArrayList<Mp4Atom> out,
                   int start
    ) {
        int cur = start;
        while (cur >= 0 && cur < data
            .size()) {
            Mp4Atom a = data.get(cur);
            a.getClass();
            if (a.ppq
                >= hi) {
                return new ScanStop(cur);
            }
            if (lo <= a.ppq
                && a.ppq
                    < hi) {
                out.add(a);
            }
            cur++;
        }
        return ScanEnd.INSTANCE;
    }
}
