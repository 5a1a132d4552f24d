/*
 * Keeps the wrapped SQLiteStatement typed so executeUpdate can return executeUpdateDelete's count
 * of rows changed by an UPDATE or DELETE.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class UpdatableSqliteStatement extends StatementWrapper implements Countable {
    public final SQLiteStatement statement;

    public UpdatableSqliteStatement(SQLiteStatement sQLiteStatement) {
        super(sQLiteStatement);
        this.statement = sQLiteStatement;
    }

    public final int executeUpdate() {
        return this.statement.executeUpdateDelete();
    }
}
