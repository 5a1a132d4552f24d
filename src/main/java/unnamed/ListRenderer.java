package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.SoundGenerator;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each method reads `target` as the one type it needs and casts it, so an instance only serves the
 * methods that match what its constructor stored. A mismatched call throws ClassCastException.
 * `kind` picks the branch in the few methods that switch on it.
 */
public final class ListRenderer implements BufferRewinder, ValueSerializer, LoaderFactory, ChildBoundsCallback, ByteReader, ThumbnailLookup, FetcherFactory, OverlayListener, InsetsListener, SeiConsumer, TrackSelectorBarListener, InstanceSupplier, RemoteTask, StepNavigator, ValueChangeListener, OptionListener, PresetAction {
    public static volatile ListRenderer sInstance;
    public final byte kind;
    public Object target;

    public static final String[] DATA_PROJECTION = new String[]{"_data"};

    public ListRenderer(Context context) {
        this.kind = 21;
        // Keeps the preferences as the target. The marker file below decides whether they survive
        // this start.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
        this.target = sharedPreferences;
        // The no-backup directory is not restored from a backup. A missing marker file therefore
        // means a fresh install or a restore, and copied preference state should not be kept.
        final File file = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
        // The marker already exists, so the preferences belong to this install and are left alone.
        if (file.exists()) return;
        try {
            // A false result means the file appeared after the exists() check, so this start is
            // not the one that clears.
            if (!file.createNewFile()) return;
            synchronized (this) {
                // Nothing to clear. The marker stays, so later starts skip the check.
                if (sharedPreferences.getAll().isEmpty()) return;
            }
            Log.i("FirebaseMessaging", "App restored, clearing state");
        } catch (IOException e) {
            // An IO failure keeps the preferences unchanged. The detail is logged only when debug
            // logging (level 3) is enabled.
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                return;
            }
            return;
        }
        synchronized (this) {
            // commit() writes synchronously, so the clear is on disk before the constructor
            // returns.
            sharedPreferences.edit().clear().commit();
        }
    }

    public ListRenderer(SoundGenerator soundGenerator) {
        this.kind = 20;
        this.target = soundGenerator;
    }

    public ListRenderer(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                this.target = null;
                return;
            case 15:
                // addNoteEvents uses this as a held-note table indexed by pitch, one slot per MIDI
                // pitch 0..127.
                this.target = new int[128];
                return;
            case 22:
                // setBackupManagerName writes to this per-thread value.
                this.target = new ThreadLocal();
                return;
            default:
                this.target = new CopyOnWriteArrayList();
                return;
        }
    }

    // Leaves the target unset.
    public ListRenderer(byte kind, boolean flag) {
        this.kind = kind;
    }

    public ListRenderer(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Emits parameter events for one clip's automation inside the window [n, n2). The clip starts
     * at absolute tick n3 and lasts n4 ticks, and events go to address n5. Automation points hold
     * clip-local ticks and must be sorted by tick for the search below.
     */
    public static void addInterpolatedEvents(final ListRenderer listRenderer, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final ClipRepository clipRepository, final ArrayList list) {
        final SortedRecordBuffer d = clipRepository.getAutomation(n6);
        if (d == null) {
            return;
        }
        final ArrayList entries = d.entries;
        if (entries.isEmpty()) {
            return;
        }
        // Window end clipped to the clip end, in absolute ticks.
        final int min = Math.min(n2, n3 + n4);
        // Window start converted to clip-local ticks and floored at 0. For example, n=100, n2=200,
        // n3=50, n4=120 gives min=170, max=50 and n7=120.
        final int max = Math.max(0, n - n3);
        final int n7 = min - n3;
        // Stops when the window lies entirely outside the clip.
        if (max >= n7) {
            return;
        }
        List s = EmptyList.INSTANCE;
        // Samples the automation curve every 12 ticks from the first point up to the window end.
        if (!entries.isEmpty() && max < n7) {
            final int firstTick = ((AutomationPoint) CollectionsUtil.first(entries)).tick;
            // No samples are produced before the first automation point.
            if (n7 > firstTick) {
                // Sampling starts at the later of the window start and the first point. Samples
                // then fall at max2, max2+12 and so on, so their ticks depend on where the window
                // starts.
                final int max2 = Math.max(max, firstTick);
                // Every sample takes the shape of the first point, not of the segment it falls in.
                final int shape = ((AutomationPoint) CollectionsUtil.first(entries)).shape;
                final ArrayList list2 = new ArrayList();
                s = list2;
                for (int n8 = max2; n8 < n7; n8 += 12) {
                    Float value = null;
                    if (!entries.isEmpty() && n8 >= ((AutomationPoint) CollectionsUtil.first(entries)).tick) {
                        final AutomationPoint lastPoint = (AutomationPoint) CollectionsUtil.last(entries);
                        // At or past the last point the curve holds the last value.
                        if (n8 < lastPoint.tick) {
                            // Binary search for the segment containing n8, then interpolate linearly.
                            int high = entries.size() - 1;
                            int low = 0;
                            while (low <= high) {
                                // The sum is shifted as a whole, because + binds tighter than >>>.
                                // The unsigned shift keeps the midpoint non-negative even if the
                                // sum overflows.
                                final int n9 = low + high >>> 1;
                                // Looks for the last point whose tick is at or below n8. If the
                                // next point also qualifies, the search moves right and continues.
                                if (((AutomationPoint) entries.get(n9)).tick <= n8) {
                                    if (n9 != entries.size() - 1) {
                                        low = n9 + 1;
                                        if (((AutomationPoint) entries.get(low)).tick <= n8) {
                                            continue;
                                        }
                                    }
                                    final AutomationPoint automationPoint = (AutomationPoint) entries.get(n9);
                                    // n9 is never the last index here, because n8 is below the
                                    // last point's tick, so n9+1 exists.
                                    final AutomationPoint automationPoint2 = (AutomationPoint) entries.get(n9 + 1);
                                    final int tick2 = automationPoint2.tick;
                                    final float value2 = automationPoint2.value;
                                    final int tick3 = automationPoint.tick;
                                    final int n10 = tick2 - tick3;
                                    // Two points on the same tick would divide by zero, so the
                                    // later point's value is taken instead.
                                    if (n10 <= 0) {
                                        value = value2;
                                        break;
                                    }
                                    final float value3 = automationPoint.value;
                                    // For points (0, 0.2) and (48, 0.8), n8=12 gives 0.2 + 0.6 *
                                    // 12/48 = 0.35.
                                    value = (value2 - value3) * ((float) (n8 - tick3) / n10) + value3;
                                    break;
                                }
                                high = n9 - 1;
                            }
                        }
                        else {
                            value = lastPoint.value;
                        }
                    }
                    if (value != null) {
                        list2.add(new AutomationPoint(n8, value, shape));
                    }
                }
            }
        }
        for (final AutomationPoint automationPoint3 : (List<AutomationPoint>) s) {
            final int tick4 = automationPoint3.tick;
            final int n12 = tick4 + n3;
            // Samples are converted back to absolute ticks and kept only inside [n, min).
            if (n <= n12 && n12 < min) {
                final EventModify paramEvent = new EventModify();
                paramEvent.ppq = tick4;
                paramEvent.setFlag(true);
                paramEvent.paramId = automationPoint3.shape;
                paramEvent.value = automationPoint3.value;
                paramEvent.setSelected(false);
                paramEvent.ppq = n12;
                paramEvent.address = n5;
                list.add(paramEvent);
            }
        }
    }

    /**
     * Emits a click pair for every tick in [n, n2) that is a multiple of interval. Both interval
     * and beatsPerBar must be non-zero, or / and % throw ArithmeticException.
     */
    public static void addBeatMarkers(final int n, final int n2, final ClockState clockState, final ArrayList list) {
        for (int n3 = n; n3 < n2; ++n3) {
            if (n3 % clockState.interval != 0) {
                continue;
            }
            int n4;
            int n5;
            // The first beat of each bar gets 36 and 120, the others 37 and 100. With interval 24
            // and beatsPerBar 4, ticks 0 and 96 are bar starts, and 24, 48 and 72 are not.
            if (n3 / clockState.interval % clockState.beatsPerBar == 0) {
                n4 = 36;
                n5 = 120;
            }
            else {
                n4 = 37;
                n5 = 100;
            }
            final MidiEvent midiEvent = new MidiEvent();
            midiEvent.ppq = n3;
            // 144 is the MIDI note-on status.
            midiEvent.opcode = 144;
            midiEvent.track = n4;
            midiEvent.data1 = n5;
            midiEvent.address = 94;
            list.add(midiEvent);
            // A ReprogramParam on the same tick and address follows each note.
            final Mp4Atom reprogramParam = new ReprogramParam();
            reprogramParam.ppq = n3;
            reprogramParam.address = 94;
            list.add(reprogramParam);
        }
    }

    /**
     * Builds the WorkManager tables used by Room. IF NOT EXISTS lets this run again on an existing
     * database without error.
     */
    public static void createTables(final DbHelper dbHelper) {
        final SQLiteDatabase database = dbHelper.database;
        database.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        // SQLite resolves foreign-key parent tables when rows change, not at creation, so
        // Dependency can be created before WorkSpec.
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this identity hash to judge whether the on-disk schema is the one it expects.
        // Changing a table above without changing the hash leaves the two out of step.
        database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    public static void forwardEvents(Object... array) {
        for (final ListRenderer listRenderer : Logs.forest) {
            // Each receiver gets its own copy of the arguments, so one receiver's writes to the
            // array do not reach the next.
            Object[] array2 = Arrays.copyOf(array, array.length);
            listRenderer.forwardEvents(array2);
        }
    }

    public static void forwardKeys(Object... array) {
        for (ListRenderer listRenderer : Logs.forest) {
            Object[] array2 = Arrays.copyOf(array, array.length);
            listRenderer.forwardKeys(array2);
        }
    }

    public static void forwardLevels(Object... array) {
        for (ListRenderer listRenderer : Logs.forest) {
            Object[] array2 = Arrays.copyOf(array, array.length);
            listRenderer.forwardLevels(array2);
        }
    }

    public static void forwardVolume(Object... array) {
        for (ListRenderer listRenderer : Logs.forest) {
            Object[] array2 = Arrays.copyOf(array, array.length);
            listRenderer.forwardVolume(array2);
        }
    }

    public static void forwardWakeups(Object... array) {
        for (ListRenderer listRenderer : Logs.forest) {
            Object[] array2 = Arrays.copyOf(array, array.length);
            listRenderer.forwardWakeups(array2);
        }
    }

    public static void forwardZoom(Object... array) {
        for (ListRenderer listRenderer : Logs.forest) {
            Object[] array2 = Arrays.copyOf(array, array.length);
            listRenderer.forwardZoom(array2);
        }
    }

    /**
     * Checks each table against the schema built in createTables and returns at the first
     * mismatch, with both descriptions. room_master_table is not checked.
     */
    public static ValidationResult validateSchema(final DbHelper dbHelper) {
        final HashMap hashMap = new HashMap(2);
        // The first argument follows each column's position in the primary key, or 0 when it is
        // not part of it. The final flag follows NOT NULL in the CREATE statements.
        hashMap.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap.put("prerequisite_id", new ColumnInfo(2, 1, "prerequisite_id", "TEXT", null, true));
        final HashSet set = new HashSet(2);
        set.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        set.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        final HashSet set2 = new HashSet(2);
        set2.add(new IndexInfo("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
        set2.add(new IndexInfo("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
        final TableInfo tableInfo = new TableInfo("Dependency", hashMap, set, set2);
        final TableInfo read = TableInfo.read(dbHelper, "Dependency");
        if (!tableInfo.equals(read)) {
            return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        final HashMap hashMap2 = new HashMap(25);
        hashMap2.put("id", new ColumnInfo(1, 1, "id", "TEXT", null, true));
        hashMap2.put("state", new ColumnInfo(0, 1, "state", "INTEGER", null, true));
        hashMap2.put("worker_class_name", new ColumnInfo(0, 1, "worker_class_name", "TEXT", null, true));
        hashMap2.put("input_merger_class_name", new ColumnInfo(0, 1, "input_merger_class_name", "TEXT", null, false));
        hashMap2.put("input", new ColumnInfo(0, 1, "input", "BLOB", null, true));
        hashMap2.put("output", new ColumnInfo(0, 1, "output", "BLOB", null, true));
        hashMap2.put("initial_delay", new ColumnInfo(0, 1, "initial_delay", "INTEGER", null, true));
        hashMap2.put("interval_duration", new ColumnInfo(0, 1, "interval_duration", "INTEGER", null, true));
        hashMap2.put("flex_duration", new ColumnInfo(0, 1, "flex_duration", "INTEGER", null, true));
        hashMap2.put("run_attempt_count", new ColumnInfo(0, 1, "run_attempt_count", "INTEGER", null, true));
        hashMap2.put("backoff_policy", new ColumnInfo(0, 1, "backoff_policy", "INTEGER", null, true));
        hashMap2.put("backoff_delay_duration", new ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", null, true));
        hashMap2.put("period_start_time", new ColumnInfo(0, 1, "period_start_time", "INTEGER", null, true));
        hashMap2.put("minimum_retention_duration", new ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", null, true));
        hashMap2.put("schedule_requested_at", new ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", null, true));
        hashMap2.put("run_in_foreground", new ColumnInfo(0, 1, "run_in_foreground", "INTEGER", null, true));
        hashMap2.put("out_of_quota_policy", new ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", null, true));
        hashMap2.put("required_network_type", new ColumnInfo(0, 1, "required_network_type", "INTEGER", null, false));
        hashMap2.put("requires_charging", new ColumnInfo(0, 1, "requires_charging", "INTEGER", null, true));
        hashMap2.put("requires_device_idle", new ColumnInfo(0, 1, "requires_device_idle", "INTEGER", null, true));
        hashMap2.put("requires_battery_not_low", new ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", null, true));
        hashMap2.put("requires_storage_not_low", new ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", null, true));
        hashMap2.put("trigger_content_update_delay", new ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
        hashMap2.put("trigger_max_content_delay", new ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
        hashMap2.put("content_uri_triggers", new ColumnInfo(0, 1, "content_uri_triggers", "BLOB", null, false));
        // WorkSpec has no foreign keys of its own.
        final HashSet set3 = new HashSet(0);
        final HashSet set4 = new HashSet(2);
        set4.add(new IndexInfo("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
        set4.add(new IndexInfo("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
        final TableInfo tableInfo2 = new TableInfo("WorkSpec", hashMap2, set3, set4);
        final TableInfo read2 = TableInfo.read(dbHelper, "WorkSpec");
        if (!tableInfo2.equals(read2)) {
            return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        final HashMap hashMap3 = new HashMap(2);
        hashMap3.put("tag", new ColumnInfo(1, 1, "tag", "TEXT", null, true));
        hashMap3.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
        final HashSet set5 = new HashSet(1);
        set5.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet set6 = new HashSet(1);
        set6.add(new IndexInfo("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
        final TableInfo tableInfo3 = new TableInfo("WorkTag", hashMap3, set5, set6);
        final TableInfo read3 = TableInfo.read(dbHelper, "WorkTag");
        if (!tableInfo3.equals(read3)) {
            return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        final HashMap hashMap4 = new HashMap(2);
        hashMap4.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap4.put("system_id", new ColumnInfo(0, 1, "system_id", "INTEGER", null, true));
        final HashSet set7 = new HashSet(1);
        set7.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final TableInfo tableInfo4 = new TableInfo("SystemIdInfo", hashMap4, set7, new HashSet(0));
        final TableInfo read4 = TableInfo.read(dbHelper, "SystemIdInfo");
        if (!tableInfo4.equals(read4)) {
            return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        final HashMap hashMap5 = new HashMap(2);
        hashMap5.put("name", new ColumnInfo(1, 1, "name", "TEXT", null, true));
        hashMap5.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
        final HashSet set8 = new HashSet(1);
        set8.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet set9 = new HashSet(1);
        set9.add(new IndexInfo("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
        final TableInfo tableInfo5 = new TableInfo("WorkName", hashMap5, set8, set9);
        final TableInfo read5 = TableInfo.read(dbHelper, "WorkName");
        if (!tableInfo5.equals(read5)) {
            return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
        }
        final HashMap hashMap6 = new HashMap(2);
        hashMap6.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
        hashMap6.put("progress", new ColumnInfo(0, 1, "progress", "BLOB", null, true));
        final HashSet set10 = new HashSet(1);
        set10.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final TableInfo tableInfo6 = new TableInfo("WorkProgress", hashMap6, set10, new HashSet(0));
        final TableInfo read6 = TableInfo.read(dbHelper, "WorkProgress");
        if (!tableInfo6.equals(read6)) {
            return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
        }
        final HashMap hashMap7 = new HashMap(2);
        hashMap7.put("key", new ColumnInfo(1, 1, "key", "TEXT", null, true));
        hashMap7.put("long_value", new ColumnInfo(0, 1, "long_value", "INTEGER", null, false));
        final TableInfo tableInfo7 = new TableInfo("Preference", hashMap7, new HashSet(0), new HashSet(0));
        final TableInfo read7 = TableInfo.read(dbHelper, "Preference");
        if (!tableInfo7.equals(read7)) {
            return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + tableInfo7 + "\n Found:\n" + read7);
        }
        // Reached only when all seven tables match.
        return new ValidationResult(true, null);
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final void accept(final Object o, final Object o2) {
        // target is the payload, o is the client and o2 receives the completion.
        try {
            final CompletionSource completionSource = (CompletionSource) o2;
            final ClientTelemetryServiceClient clientTelemetryServiceClient = (ClientTelemetryServiceClient) o;
            final ClientTelemetryStub clientTelemetryStub = (ClientTelemetryStub) clientTelemetryServiceClient.getService();
            final ParcelablePayload parcelablePayload = (ParcelablePayload) this.target;
            final Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(clientTelemetryStub.descriptor);
            final int token = ParcelUtils.token;
            // The leading int marks an absent payload (0) or a present one (1). The reader relies
            // on this order.
            if (parcelablePayload == null) {
                obtain.writeInt(0);
            }
            else {
                obtain.writeInt(1);
                parcelablePayload.writeToParcel(obtain, 0);
            }
            try {
                // Flag 1 is a one-way transaction, so transact returns without waiting for the
                // remote side. The result below reflects only that the call was sent.
                clientTelemetryStub.binder.transact(1, obtain, null, 1);
            }
            finally {
                // The parcel is recycled even when transact throws.
                obtain.recycle();
            }
            completionSource.setResult(null);
        } catch (Throwable thrown) {
            // Rethrows checked exceptions such as RemoteException without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Coordinates come from getLocationInWindow, so they are window-relative. The size is the
     * measured size, not the laid-out size.
     */
    public final Rect getBoundsOnScreen() {
        final int[] array = new int[2];
        final View view = (View)this.target;
        view.getLocationInWindow(array);
        final int n = array[0];
        final int n2 = array[1];
        return new Rect(n, n2, view.getMeasuredWidth() + n, array[1] + view.getMeasuredHeight());
    }

    /**
     * Copies note events of one track inside [n, n2) for a clip at absolute tick n3 with length
     * n4. Modules 0..3 receive note-ons only. Other modules receive every note, plus releases when
     * the window reaches the clip end.
     */
    public final void addNoteEvents(final int n, final int n2, final int n3, final int n4, final TrackAddress trackAddress, final ClipRepository clipRepository, final ArrayList list) {
        final int track = trackAddress.track;
        final int address = trackAddress.address;
        final int module = Address.module(address);
        final int n5 = 0;
        if (module >= 0 && module < 4) {
            final SortedRecordBuffer e = clipRepository.getNotes(track);
            if (e != null) {
                final int min = Math.min(n2, n3 + n4);
                for (final Object entry : e.entries) {
                    final NoteEvent noteEvent = (NoteEvent) entry;
                    final int n6 = noteEvent.tick + n3;
                    // 144 is note-on. Note-offs are dropped for these modules.
                    if (n <= n6 && n6 < min && noteEvent.status == 144) {
                        final Mp4Atom l = EventUtils.toSequencerEvent(noteEvent);
                        l.ppq = n6;
                        l.address = address;
                        list.add(l);
                    }
                }
            }
        }
        else {
            final SortedRecordBuffer e2 = clipRepository.getNotes(track);
            if (e2 != null) {
                final int min2 = Math.min(n2, n3 + n4);
                for (final Object entry2 : e2.entries) {
                    final NoteEvent noteEvent2 = (NoteEvent) entry2;
                    final int n7 = noteEvent2.tick + n3;
                    if (n <= n7 && n7 < min2) {
                        final Mp4Atom l2 = EventUtils.toSequencerEvent(noteEvent2);
                        l2.ppq = n7;
                        l2.address = address;
                        list.add(l2);
                    }
                }
            }
            // At the clip end, release every note still held.
            if (n2 == n3 + n4) {
                // Requires the int[] target made by the kind 15 constructor. The table is cleared
                // on every call, so earlier calls leave no state.
                final int[] array = (int[]) this.target;
                Arrays.fill(array, 0, array.length, 0);
                final SortedRecordBuffer e3 = clipRepository.getNotes(track);
                if (e3 != null) {
                    for (final Object entry3 : e3.entries) {
                        final NoteEvent noteEvent3 = (NoteEvent) entry3;
                        // Only events before the clip end count toward which notes are still held.
                        if (noteEvent3.tick + n3 >= n2) {
                            continue;
                        }
                        final int length = array.length;
                        final int pitch = noteEvent3.pitch;
                        // Pitches outside the table are ignored rather than indexed.
                        if (pitch < 0 || pitch >= length) {
                            continue;
                        }
                        final int status = noteEvent3.status;
                        // Note-on (144) marks a pitch held and note-off (128) clears it. Entries
                        // are replayed in list order, so they must be sorted by tick for the final
                        // state to hold.
                        if (status == 144) {
                            array[pitch] = 1;
                        }
                        else {
                            if (status != 128) {
                                continue;
                            }
                            array[pitch] = 0;
                        }
                    }
                    for (int length2 = array.length, i = n5; i < length2; ++i) {
                        if (array[i] > 0) {
                            final MidiEvent midiEvent = new MidiEvent();
                            // The release lands on the last tick of the window, n2 - 1, so it
                            // stays inside [n, n2).
                            midiEvent.ppq = n2 - 1;
                            midiEvent.address = address;
                            midiEvent.opcode = 128;
                            midiEvent.track = i;
                            midiEvent.data1 = 0;
                            list.add(midiEvent);
                        }
                    }
                }
            }
        }
    }

    public final Point getCenterOnScreen() {
        final int[] array = new int[2];
        final View view = (View)this.target;
        view.getLocationInWindow(array);
        // Uses the laid-out size, and integer halving rounds down. A 101-pixel width puts the
        // centre 50 pixels in.
        return new Point(array[0] + view.getWidth() / 2, array[1] + view.getHeight() / 2);
    }

    /**
     * Sends a sampler state to the SoundGenerator target from the kind 20 constructor, with no raw
     * data and the sampler disabled.
     */
    public final void applySamplerState(final int n, final ApiSamplerState2 apiSamplerState2) {
        final SamplerSnapshot samplerSnapshot = new SamplerSnapshot();
        samplerSnapshot.address = n;
        samplerSnapshot.type = 1;
        samplerSnapshot.enabled = false;
        samplerSnapshot.looping = false;
        samplerSnapshot.hasRawData = false;
        samplerSnapshot.rawData = null;
        samplerSnapshot.state = apiSamplerState2;
        ((SoundGenerator)this.target).writeEventModify(samplerSnapshot);
    }

    /**
     * The only sampler write here that enables the sampler. Its state is built from the sample
     * path s, and b and b2 set looping and reversed.
     */
    public final void modifySampleData(final int n, final int n2, final String s, final boolean b, final boolean b2) {
        final ApiSamplerState2 createDrumStateFromSamplePath = ApiSamplerState2.createDrumStateFromSamplePath(n2, s);
        createDrumStateFromSamplePath.hint = -1;
        createDrumStateFromSamplePath.moduleId = -1;
        final SamplerSnapshot samplerSnapshot = new SamplerSnapshot();
        samplerSnapshot.address = n;
        samplerSnapshot.type = 1;
        samplerSnapshot.enabled = true;
        samplerSnapshot.looping = b;
        samplerSnapshot.reversed = b2;
        samplerSnapshot.state = createDrumStateFromSamplePath;
        ((SoundGenerator)this.target).writeEventModify(samplerSnapshot);
    }

    @Override
    public final ModelLoader createDataFetcher(final CacheHolder cacheHolder) {
        // Kind 3 expects an AssetManager target. Every other kind expects Resources.
        switch (this.kind) {
            default:
                return new StreamUriLoader((Resources)this.target, cacheHolder.getModelLoaders(Uri.class, InputStream.class));
            case 3:
                return new StreamUriLoader((AssetManager)this.target, this, (byte)0);
        }
    }

    public final void modifySamplerState(final int n, final ApiSamplerState2 apiSamplerState2, final boolean b) {
        final SamplerSnapshot samplerSnapshot = new SamplerSnapshot();
        samplerSnapshot.address = n;
        samplerSnapshot.type = 1;
        samplerSnapshot.enabled = false;
        samplerSnapshot.looping = false;
        samplerSnapshot.reversed = b;
        samplerSnapshot.hasRawData = false;
        samplerSnapshot.rawData = null;
        samplerSnapshot.state = apiSamplerState2;
        ((SoundGenerator)this.target).writeEventModify(samplerSnapshot);
    }

    /**
     * Sets the value only for the calling thread. Every entry in Logs.forest must hold a
     * ThreadLocal target.
     */
    public final void setBackupManagerName() {
        final ListRenderer[] b = Logs.forest;
        for (int length = b.length, i = 0; i < length; ++i) {
            ((ThreadLocal)b[i].target).set("BackupManager");
        }
    }

    @Override
    public final void onTitleChanged(final TitleInfo titleInfo) {
        ((PatternViewModel)this.target).titleState.setValue(titleInfo);
    }

    @Override
    public final Object rewindAndGet() {
        final ByteBuffer buffer = (ByteBuffer)this.target;
        ((Buffer)buffer).position(0);
        return buffer;
    }

    @Override
    public final void previous() {
        final PresetsFragment presetsFragment = (PresetsFragment)this.target;
        final PlaylistLoader playlistLoader = presetsFragment.getPlaylistLoader();
        // An empty list returns early, which also avoids % by zero.
        if (playlistLoader.items.isEmpty()) {
            return;
        }
        final int currentIndex = playlistLoader.currentIndex;
        final int n = currentIndex - 1;
        // Adding the size keeps the result non-negative. Index 0 with 5 items wraps to (−1 + 5) %
        // 5 = 4.
        playlistLoader.currentIndex = (n + playlistLoader.items.size()) % playlistLoader.items.size();
        playlistLoader.selectIndex(playlistLoader.currentIndex);
    }

    @Override
    public final int getChildStart(final View view) {
        final ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // The start includes the item decoration inset and the top margin above the view.
        return view.getTop() - ((ItemLayoutParams)view.getLayoutParams()).decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public final void onOptionSelected(final int n, final String s) {
        // Only option indices 0..3 change parameter 37. Any other index is ignored.
        final float[] array = { 0.0f, 0.3f, 0.6f, 0.9f };
        if (n >= 0 && n < 4) {
            ((ModuleFragment)this.target).getModuleController().setParam(37, array[n]);
        }
    }

    @Override
    public final Object get() {
        final DispatchSource source = (DispatchSource)((DispatchHolder)this.target).value;
        final ProviderFactory instance = ProviderFactory.INSTANCE;
        return ProviderFactory.of(source);
    }

    @Override
    public final int readUInt16() throws EndOfStreamException {
        // Java evaluates operands left to right, so the first byte read is the high byte. Bytes
        // 0x12 then 0x34 give 0x1234.
        return this.readUInt8() << 8 | this.readUInt8();
    }

    @Override
    public final void next() {
        final PresetsFragment presetsFragment = (PresetsFragment)this.target;
        final PlaylistLoader playlistLoader = presetsFragment.getPlaylistLoader();
        if (playlistLoader.items.isEmpty()) {
            return;
        }
        // The last item wraps to index 0.
        playlistLoader.currentIndex = (playlistLoader.currentIndex + 1) % playlistLoader.items.size();
        playlistLoader.selectIndex(playlistLoader.currentIndex);
    }

    @Override
    public final int getParentStart() {
        return ((RecyclerUtils)this.target).getPaddingTop();
    }

    @Override
    public final void consume(final long n, final ParsableBuffer buffer) {
        EventUtils.consume(n, buffer, (TrackSink[]) ((CacheHolder)this.target).secondary);
    }

    @Override
    public final int getParentEnd() {
        final RecyclerUtils recyclerUtils = (RecyclerUtils)this.target;
        return recyclerUtils.height - recyclerUtils.getPaddingBottom();
    }

    @Override
    public final int read(final byte[] array, final int n) throws EndOfStreamException {
        try {
            int i = 0;
            int n2 = 0;
            // Keeps reading until n bytes arrive or the stream ends, since one read may return
            // fewer.
            while (i < n) {
                n2 = ((InputStream)this.target).read(array, i, n - i);
                if (n2 == -1) {
                    break;
                }
                i += n2;
            }
            // Throws only when the stream ended before any byte. A partial read returns the
            // shorter count, and n == 0 returns 0.
            if (i == 0 && n2 == -1) {
                throw new EndOfStreamException();
            }
            return i;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onValueChanged(final float n) {
        final ScalableView scalableView = (ScalableView)this.target;
        final ScaleState b = scalableView.renderer.scaleState;
        // Invalidates only on a real change of scale, but the view state is applied on every call.
        if (b.scale != n) {
            b.scale = n;
            b.invalidate(false);
        }
        scalableView.applyState(scalableView.viewState);
    }

    @Override
    public final short readUInt8() throws EndOfStreamException {
        try {
            final int read = ((InputStream)this.target).read();
            // Returns 0..255. The end of the stream throws instead of returning -1.
            if (read != -1) {
                return (short)read;
            }
            throw new EndOfStreamException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final DataFetcher buildFetcher(final String s, final AssetManager assetManager) {
        return new AssetStreamFetcher(assetManager, s, (byte)1);
    }

    @Override
    public final Cursor query(final Uri uri) {
        // Looks up the thumbnail whose image id is the last segment of uri. kind = 1 selects
        // MediaStore's mini thumbnails.
        return ((ContentResolver)this.target).query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, ListRenderer.DATA_PROJECTION, "kind = 1 AND image_id = ?", new String[]{uri.getLastPathSegment()}, (String)null);
    }

    @Override
    public final View getChildAt(final int n) {
        return ((RecyclerUtils)this.target).getChildAt(n);
    }

    @Override
    public final int getChildEnd(final View view) {
        final ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        // The end includes the item decoration inset and the bottom margin below the view.
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public final long skip(final long n) {
        try {
            final InputStream inputStream = (InputStream)this.target;
            // A negative count skips nothing and returns 0.
            if (n < 0L) {
                return 0L;
            }
            long n2;
            long n3;
            for (n2 = n; n2 > 0L; n2 -= n3) {
                n3 = inputStream.skip(n2);
                // InputStream.skip may return 0 before the end. Reading one byte tells a stall
                // from the end and still advances.
                if (n3 <= 0L) {
                    if (inputStream.read() == -1) {
                        break;
                    }
                    n3 = 1L;
                }
            }
            // Returns the bytes actually skipped. Asking for 10 with 4 left returns 4.
            return n - n2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onSubtitleChanged(final SubtitleInfo subtitleInfo) {
        ((PatternViewModel)this.target).subtitleState.setValue(subtitleInfo);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 2: {
                final AppBarLayout appBarLayout = (AppBarLayout)this.target;
                WindowInsetsCompat windowInsetsCompat2;
                // Insets are stored only when the bar fits system windows. Otherwise null is
                // stored, so no top inset is drawn.
                if (appBarLayout.getFitsSystemWindows()) {
                    windowInsetsCompat2 = windowInsetsCompat;
                }
                else {
                    windowInsetsCompat2 = null;
                }
                // Layout is requested only when the stored insets change.
                if (!Objects.equals(appBarLayout.y, windowInsetsCompat2)) {
                    appBarLayout.y = windowInsetsCompat2;
                    appBarLayout.setWillNotDraw(appBarLayout.O == null || appBarLayout.getTopInset() <= 0);
                    appBarLayout.requestLayout();
                }
                // The insets are returned unconsumed, so children still receive them.
                return windowInsetsCompat;
            }
            default: {
                final InsetsHolder insetsHolder = (InsetsHolder)this.target;
                insetsHolder.leftInset = windowInsetsCompat.a();
                insetsHolder.topInset = windowInsetsCompat.b();
                insetsHolder.rightInset = windowInsetsCompat.c();
                // Only the left, top and right insets are taken. The bottom inset is not stored.
                insetsHolder.applyInsets();
                return windowInsetsCompat;
            }
        }
    }

    @Override
    public final void onSelectPresets() {
        final PresetsFragment presetsFragment = (PresetsFragment) this.target;
        // The toast appears only when the request state is exactly true. A null state counts as
        // false.
        if (MiscUtils2.equalsNullSafe(presetsFragment.getPlaylistLoader().toastRequestState.getValue(), true)) {
            Toast.makeText(presetsFragment.requireContext(), 2131886539, 0).show();
        }
        final String string = presetsFragment.getString(2131886543);
        // getInt returns 0 when moduleId is absent. The id is passed to the sheet as dest_id.
        final int int1 = presetsFragment.getArguments().getInt("moduleId");
        final Bundle bundle = new Bundle();
        bundle.putString("title", string);
        bundle.putInt("dest_id", int1);
        bundle.putBoolean("close_on_choice", false);
        final PresetSheet presetSheet = new PresetSheet();
        presetSheet.setArguments(bundle);
        presetSheet.show(presetsFragment.getParentFragmentManager(), "SheetPresets");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
