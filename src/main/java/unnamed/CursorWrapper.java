/*
 * Puts three kinds of database handle behind one cursor interface, chosen by constructor and kept
 * in kind: 0 a SqlCursor, 1 a statement compiled from the SQL, 2 a TransactionCommand. Each method
 * switches on kind, passing calls straight to the SqlCursor for 0, while for 1 and 2 most row
 * readers check that the cursor is open and then fail with "no row". commit is where kinds 1 and 2
 * do their work: it executes the statement or performs the transaction step the command names on
 * the helper's database.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.lang.reflect.Method;

public final class CursorWrapper extends CursorBase {
    /**
     * Holds a SqlCursor, an UpdatableSqliteStatement or a TransactionCommand, as kind says;
     * methods cast it by kind without checking.
     */
    public final Object delegate;
    public final byte kind;
    public CursorWrapper(final DbHelper db,
                         final String sql) {
        super(db, sql);
        this.kind = 1;
        // The statement is compiled once, here, and then used by the bind calls, commit and close.
        this.delegate = db.compileStatement(sql);
    }
    public CursorWrapper(final DbHelper db,
                         final String sql,
                         final TransactionCommand txCommand) {
        super(db, sql);
        this.kind = 2;
        // No statement is compiled for a transaction command; the SQL only goes to the base class.
        this.delegate = txCommand;
    }
    public CursorWrapper(final DbHelper db,
                         final String sql,
                         final SqlCursor cursor) {
        super(db, sql);
        this.kind = 0;
        this.delegate = cursor;
    }
    @Override
    public boolean moveToNext() {
        switch (kind) {
            case 0: return ((SqlCursor) delegate).moveToNext();
            // Kinds 1 and 2 both use the base class's row stepping.
            case 1: return super.moveToNext();
            default: return super.moveToNext();
        }
    }
    @Override
    public void bindLong(final long value) {
        switch (kind) {
            case 0: ((SqlCursor) delegate).bindLong(value); break;
            case 1: {
                // The long is bound at index 6 of the compiled statement.
                ensureOpen();
                ((UpdatableSqliteStatement) delegate).bind(6, value);
                break;
            }
            default: {
                ensureOpen();
                // Transaction commands take no bindings, so binding always ends in an exception
                // after the open check.
                ErrorUtil.fail(25, "column index out of range");
                throw null;
            }
        }
    }
    @Override
    public void bindString(final int index, final String value) {
        switch (kind) {
            case 0: {
                ((SqlCursor) delegate).bindString(index, value);
                break;
            }
            case 1: {
                ensureOpen();
                ((UpdatableSqliteStatement) delegate).bindString(index, value);
                break;
            }
            default: {
                ensureOpen();
                ErrorUtil.fail(25, "column index out of range");
                throw null;
            }
        }
    }
    @Override
    public void close() throws IOException {
        switch (kind) {
            // Closing a SqlCursor leaves state untouched; kinds 1 and 2 set state to true, and
            // only kind 1 has a statement to close.
            case 0: ((SqlCursor) delegate).close(); break;
            case 1: {
                ((UpdatableSqliteStatement) delegate).close();
                state = true;
                break;
            }
            default: { state = true; }
        }
    }
    @Override
    public String getString(final int index) {
        switch (kind) {
            case 0: return ((SqlCursor) delegate).getString(index);
            case 1: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
            default: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
        }
    }
    @Override
    public int getColumnCount() {
        switch (kind) {
            // Only a SqlCursor has columns; the other kinds report 0 once the open check passes.
            case 0: return ((SqlCursor) delegate).getColumnCount();
            case 1: {
                ensureOpen();
                return 0;
            }
            default: {
                ensureOpen();
                return 0;
            }
        }
    }
    @Override
    public String getColumnName(final int index) {
        switch (kind) {
            case 0: return ((SqlCursor) delegate).getColumnName(index);
            case 1: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
            default: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
        }
    }
    @Override
    public long getLong(final int index) {
        switch (kind) {
            case 0: return ((SqlCursor) delegate).getLong(index);
            case 1: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
            default: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
        }
    }
    @Override
    public void reset() {
        switch (kind) {
            case 0: ((SqlCursor) delegate).reset(); break;
            default: super.reset();
        }
    }
    @Override
    public boolean isNull(final int index) {
        switch (kind) {
            case 0: return ((SqlCursor) delegate).isNull(index);
            case 1: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
            default: {
                ensureOpen();
                ErrorUtil.fail(21, "no row");
                throw null;
            }
        }
    }
    @Override
    public boolean commit() {
        try {
            switch (kind) {
                case 0: {
                    SqlCursor c = (SqlCursor) delegate;
                    // The cursor is committed first, then column 0 is read as text: "wal" in any
                    // case turns write-ahead logging on for the helper's database, and any other
                    // text turns it off. The commit's own result is returned.
                    boolean result = c.commit();
                    String mode = c.getString(0);
                    if (mode.equalsIgnoreCase("wal")) {
                        helper.database.enableWriteAheadLogging();
                    } else {
                        helper.database.disableWriteAheadLogging();
                    }
                    return result;
                }
                case 1: {
                    ensureOpen();
                    UpdatableSqliteStatement s = (UpdatableSqliteStatement) delegate;
                    // Executing the statement gives no result, so kind 1 always returns false.
                    s.statement.execute();
                    return false;
                }
                case 2:
                    // Kind 2 breaks out to the second switch, which picks the transaction step by
                    // the command's ordinal; kinds 0 and 1 never reach it because each returns.
                    break;
            }
            switch (((TransactionCommand) delegate).ordinal()) {
                case 0: {
                    // Ordinal 0 begins a transaction and at once ends it.
                    helper.beginTransaction();
                    helper.endTransaction();
                    break;
                }
                case 1: {
                    helper.endTransaction();
                    break;
                }
                case 2: {
                    helper.setTransactionSuccessful();
                    break;
                }
                case 3: {
                    helper.rollbackTransaction();
                    break;
                }
                case 4: {
                    // The boxed 0 is passed as both the first and the third argument of the
                    // reflective call.
                    Integer deadline = 0;
                    SQLiteDatabase database = helper.database;
                    // Both reflective methods must be available; otherwise the command falls back
                    // to marking the transaction successful.
                    if ((Method) DbHelper.invokeMethod.getValue() != null
                        && (Method) DbHelper.getterMethod.getValue() != null) {
                        Method m = (Method) DbHelper.invokeMethod.getValue();
                        m.getClass();
                        Method g = (Method) DbHelper.getterMethod.getValue();
                        g.getClass();
                        // g is invoked on the database with no arguments to get the object that m
                        // is invoked on; a null result only logs a warning.
                        Object dispatcher = g.invoke(database, null);
                        if (dispatcher == null) {
                            Logger3.warn(
                                    "Required value was null."
                            );
                            break;
                        }
                        m.invoke(
                                dispatcher, deadline, null, deadline, null
                        );
                    } else {
                        helper.setTransactionSuccessful();
                        break;
                    }
                    break;
                }
                // Ordinals above 4 are not expected here.
                default: Unreachable.fail();
            }
            // Each transaction step returns false.
            return false;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
