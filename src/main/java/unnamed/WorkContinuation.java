/*
 * Holds a group of work requests for one scheduler. Each request's uuid is stored as a string, in
 * request order, in both ids and allIds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class WorkContinuation {

    public static final String TAG = ChordLogger.makeTag("WorkContinuationImpl");
    public final WorkManagerHolder scheduler;
    public final List requests;
    public final ArrayList ids;
    public final ArrayList allIds;
    public boolean enqueued;

    public WorkContinuation(WorkManagerHolder scheduler, List requests) {
        this.scheduler = scheduler;
        this.requests = requests;
        // ids is sized to the request count up front. An empty request list leaves both lists
        // empty.
        ids = new ArrayList(requests.size());
        allIds = new ArrayList();
        for (int i = 0; i < requests.size(); i++) {
            String id = ((RequestRecord) requests.get(i)).uuid.toString();
            ids.add(id);
            allIds.add(id);
        }
    }

    public static HashSet newIdSet(WorkContinuation continuation) {
        HashSet idSet = new HashSet();
        // getClass() only makes a null continuation fail; the returned set is always new and
        // empty.
        continuation.getClass();
        return idSet;
    }
}
