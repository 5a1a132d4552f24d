/*
 * Interface for a track's enabled flag, index, clock state, length, count, listener and range
 * queries into an output list.
 */
package unnamed;

import java.util.ArrayList;

public interface TrackSource {
    boolean isEnabled();

    int getIndex();

    ClockState getState();

    int getLength();

    void setListener(TrackListener listener);

    int getCount();

    void addRange(int start, int end, boolean selected, ArrayList output);
}
