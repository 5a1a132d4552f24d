/*
 * A Runnable that hands a Firebase DataSnapshot and its InputEvent callback to one of two listener
 * helpers when run. kind picks the target: 0 calls the childEvents listener's static b, and every
 * other value calls the snapshots listener's static a, each with the callback and the snapshot.
 */
package unnamed;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseKt$childEvents$1$listener$1;
import com.google.firebase.database.DatabaseKt$snapshots$1$listener$1;

public final class DataSnapshotRunnable implements Runnable
{
    public final byte kind;
    public final InputEvent callback;
    public final DataSnapshot snapshot;
    
    public DataSnapshotRunnable(final InputEvent callback, final DataSnapshot snapshot, final byte kind) {
        this.kind = kind;
        this.callback = callback;
        this.snapshot = snapshot;
    }
    
    @Override
    public final void run() {
        final byte kind = this.kind;
        final DataSnapshot snapshot = this.snapshot;
        final InputEvent callback = this.callback;
        switch (kind) {
            default: {
                DatabaseKt$snapshots$1$listener$1.a(callback, snapshot);
                return;
            }
            case 0: {
                DatabaseKt$childEvents$1$listener$1.b(callback, snapshot);
                return;
            }
        }
    }
}
