/*
 * Runs one of two event-store operations, picked by kind, against the helper's jq2 store for a
 * single context. Kind 0 answers whether the context has any stored events, and any other kind
 * hands the work to the store's f method.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ContextEventQuery implements c63 {
    public final byte kind;
    public final dj helper;
    public final yj context;

    public ContextEventQuery(dj helper, yj context, byte kind) {
        this.kind = kind;
        this.helper = helper;
        this.context = context;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                // Whether at least one event is stored for this context
                jq2 store = (jq2) this.helper.c_2;
                // The context lookup and the event probe run in a single transaction.
                SQLiteDatabase db = store.a();
                db.beginTransaction();

                boolean r;
                try {
                    Long id = jq2.c(db, this.context);
                    // A context with no id cannot have events, so the answer is false without
                    // querying.
                    if (id == null) {
                        r = false;
                    } else {
                        Cursor cursor = store.a()
                                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                        new String[]{id.toString()});
                        try {
                            // LIMIT 1 makes a single row enough, so moveToNext alone gives the
                            // answer.
                            r = cursor.moveToNext();
                        } finally {
                            cursor.close();
                        }
                    }
                    // This is reached only if no exception was thrown, so a failing query ends the
                    // transaction without marking it successful.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return r;
            default:
                jq2 eventStore = (jq2) this.helper.c_2;
                // Kind 12 selects which z00 operation the store runs for this context.
                return eventStore.f(new z00(eventStore, this.context,
                        (byte) 12));
        }
    }
}
