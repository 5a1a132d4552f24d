/*
 * Looks up events by time and exposes the entry count and a timestamp for each index.
 */
package unnamed;

import java.util.ArrayList;

public interface EventIndex {
    ArrayList eventsAt(long time);

    int size();

    long timestampOf(int index);
}
