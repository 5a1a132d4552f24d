/*
 * Value object wrapping a list of log requests; equality and hashing both delegate to that list,
 * so two batches with equal lists match.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequest {
    public final ArrayList logRequests;

    public BatchedLogRequest(ArrayList logRequests) {
        this.logRequests = logRequests;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof LogRequest) {
            ArrayList otherLogRequests = ((BatchedLogRequest) ((LogRequest) other)).logRequests;
            return this.logRequests.equals(otherLogRequests);
        }
        return false;
    }

    public final int hashCode() {
        int hash = this.logRequests.hashCode();
        // XOR with 1000003 mixes the list hash; an empty ArrayList hashes to 1, giving 1000002.
        return 1000003 ^ hash;
    }

    public final String toString() {
        return "BatchedLogRequest{logRequests=" + this.logRequests + "}";
    }
}
