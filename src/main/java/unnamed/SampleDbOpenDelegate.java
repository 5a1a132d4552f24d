/*
 * Serves two roles: an open delegate for a database with a sample table and a favorite_sample
 * table, and an abstract base that measures laid-out views along one axis. The database methods
 * create, drop and check the schema. onCreate writes both tables plus the room_master_table
 * identity row, and onValidateSchema compares the expected and actual table layouts, returning the
 * first mismatch. The abstract methods and the second constructor belong to the axis role, whose
 * instances come from createOrientationHelper.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class SampleDbOpenDelegate {
    public int version;
    public final Object helper;
    public final Object tmpRect;

    /**
     * The first argument becomes version and the two strings become helper and tmpRect. The other
     * constructor puts a helper and a Rect there instead, so what these fields hold depends on the
     * constructor used.
     */
    public SampleDbOpenDelegate(int orientation, String viewTrackMap, String pendingActionProcessor) {
        this.version = orientation;
        this.helper = viewTrackMap;
        this.tmpRect = pendingActionProcessor;
    }

    public SampleDbOpenDelegate(RecyclerUtils helper) {
        this.version = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.helper = helper;
    }

    public static SampleDbOpenDelegate createOrientationHelper(RecyclerUtils recyclerView, int orientation) {
        // 0 and 1 pick the two AxisHelper kinds. Any other value is reported as an invalid
        // argument, and null is returned only if that report returns.
        if (orientation == 0) {
            return new AxisHelper(recyclerView, (byte) 0);
        }
        if (orientation == 1) {
            return new AxisHelper(recyclerView, (byte) 1);
        }
        TaggedDispatcher.throwIllegalArgument("invalid orientation");
        return null;
    }

    public void onCreate(DbConnection _connection) {
        _connection.getClass();
        // IF NOT EXISTS lets these statements run on a database that already has the tables.
        Notifications.execSql(_connection, "CREATE TABLE IF NOT EXISTS `sample` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `collection` TEXT NOT NULL, `isFree` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        Notifications.execSql(_connection, "CREATE TABLE IF NOT EXISTS `favorite_sample` (`sampleId` TEXT NOT NULL, PRIMARY KEY(`sampleId`))");
        Notifications.execSql(_connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 that holds the schema's identity hash.
        Notifications.execSql(_connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14914ea59dcc0c17144306c5c5d18f8c')");
    }

    public void dropAllTables(DbConnection _connection) {
        _connection.getClass();
        // Neither table has a foreign key to the other, so the drop order does not matter.
        Notifications.execSql(_connection, "DROP TABLE IF EXISTS `sample`");
        Notifications.execSql(_connection, "DROP TABLE IF EXISTS `favorite_sample`");
    }

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getEndAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartPadding();

    public abstract int getDecoratedStartWithMargin(View view);

    public abstract int getDecoratedEndWithMargin(View view);

    public abstract void offsetChildren(int amount);

    public void onPreMigrate(DbConnection _connection) {
        _connection.getClass();
    }

    public void onOpen(DbConnection _connection) {
        _connection.getClass();
        // Always throws; this delegate is not meant to handle onOpen.
        throw new IllegalStateException("NOP delegate should never be called");
    }

    public void onOpenHelper(DbConnection _connection) {
        _connection.getClass();
    }

    public void onPostMigrate(DbConnection _connection) {
        _connection.getClass();
        Notifications.afterMigrate(_connection);
    }

    public SchemaCheckResult onValidateSchema(DbConnection _connection) {
        _connection.getClass();
        Map _columnsSample = new LinkedHashMap();
        // These columns must match the sample table created in onCreate; a change to one without
        // the other makes validation fail.
        _columnsSample.put("id", new TableColumn(1, 1, "id", "TEXT", (String)null, true));
        _columnsSample.put("path", new TableColumn(0, 1, "path", "TEXT", (String)null, true));
        _columnsSample.put("name", new TableColumn(0, 1, "name", "TEXT", (String)null, true));
        _columnsSample.put("category", new TableColumn(0, 1, "category", "TEXT", (String)null, true));
        _columnsSample.put("collection", new TableColumn(0, 1, "collection", "TEXT", (String)null, true));
        _columnsSample.put("isFree", new TableColumn(0, 1, "isFree", "INTEGER", (String)null, true));
        LinkedHashSet _foreignKeysSample = new LinkedHashSet();
        LinkedHashSet _indicesSample = new LinkedHashSet();
        TableSchema _infoSample = new TableSchema("sample", _columnsSample, _foreignKeysSample, _indicesSample);
        TableSchema _existingSample = FipsMode.readTableSchema(_connection, "sample");
        // The sample table is checked first. On a mismatch, favorite_sample is not checked, and
        // the message holds both the expected and the found layouts.
        if (!_infoSample.equals(_existingSample)) {
            return new SchemaCheckResult(false, "sample(com.sellavo.seqvence.data.sample_library.AudioSampleEntity).\n Expected:\n" + _infoSample + "\n Found:\n" + _existingSample);
        } else {
            Map _columnsFavoriteSample = new LinkedHashMap();
            _columnsFavoriteSample.put("sampleId", new TableColumn(1, 1, "sampleId", "TEXT", (String)null, true));
            LinkedHashSet _foreignKeysFavoriteSample = new LinkedHashSet();
            LinkedHashSet _indicesFavoriteSample = new LinkedHashSet();
            TableSchema _infoFavoriteSample = new TableSchema("favorite_sample", _columnsFavoriteSample, _foreignKeysFavoriteSample, _indicesFavoriteSample);
            TableSchema _existingFavoriteSample = FipsMode.readTableSchema(_connection, "favorite_sample");
            if (!_infoFavoriteSample.equals(_existingFavoriteSample)) {
                return new SchemaCheckResult(false, "favorite_sample(com.sellavo.seqvence.data.sample_library.FavoriteSampleEntity).\n Expected:\n" + _infoFavoriteSample + "\n Found:\n" + _existingFavoriteSample);
            } else {
                // Success carries no message.
                return new SchemaCheckResult(true, (String)null);
            }
        }
    }
}
