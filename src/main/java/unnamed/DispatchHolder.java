package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sellavo.seqvence.audioprocess.module_defines.AddressUtils;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each method casts value to the type stored by one particular constructor or kind. Calling a
 * method meant for a different kind throws ClassCastException.
 */
public final class DispatchHolder implements q12, xn2, f12, z43, dw0,
        yh2, OverlayListener, ia2, x4, a70, ip0, r53, OptionSelectedListener, IndexListener {

    public static final pp2 emptyConfig;
    public static DispatchHolder instance;
    public static DispatchHolder lastInstance;
    public final byte kind;
    public Object value;
    public static final DispatchHolder bradfordMatrix;
    public static final Object LOCK;

    public DispatchHolder(Object obj, byte kind) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * The layout argument is not stored; only the frame layout is kept.
     */
    public DispatchHolder(LinearLayout layout, FrameLayout frameLayout, byte kind) {
        this.kind = kind;
        this.value = frameLayout;
    }

    /**
     * The getClass calls throw NullPointerException for a null context or listener before the
     * factory is built.
     */
    public DispatchHolder(Context context, u35 listener, x86 options) {
        super();
        this.kind = 2;
        context.getClass();
        listener.getClass();
        fg5 factory = new fg5(context, listener, options);
        this.value = (v86)((v57)factory.m).d();
    }

    /**
     * The entries are copied into a new map, so later changes to the caller's map are not seen
     * here.
     */
    public DispatchHolder(EnumMap map) {
        this.kind = 29;
        EnumMap copy = new EnumMap(x77.class);
        this.value = copy;
        copy.putAll(map);
    }

    /**
     * From API 30 the value is an l13 bound to the view; below that it is a q86.
     */
    public DispatchHolder(View view) {
        super();
        this.kind = 23;
        if(Build.VERSION.SDK_INT >= 30) {
            l13 controller = new l13(view);
            controller.v = view;
            this.value = controller;
            return;
        }

        this.value = new q86(view);
    }

    /**
     * The bundle is copied, so later changes by the caller do not reach this holder. A null bundle
     * is rejected under the name "data".
     */
    public DispatchHolder(Bundle bundle) {
        super();
        this.kind = 20;
        if(bundle == null) {
            TaggedDispatcher.throwNullPointer("data");
            throw null;
        }

        this.value = new Bundle(bundle);
    }

    /**
     * The name argument is not stored.
     */
    public DispatchHolder(g70 callback, String name) {
        super();
        this.kind = 8;
        this.value = callback;
    }

    /**
     * Only kinds 5, 10, 17 and 29 get an initial value. Any other kind, including kind 0 used by
     * getInstance, leaves value null.
     */
    public DispatchHolder(byte kind) {
        super();
        this.kind = kind;
        switch(kind) {
            case 5: {
                this.value = new AtomicReference(null);
                return;
            }
            case 10: {
                this.value = new ConcurrentHashMap(16);
                return;
            }
            case 17: {
                this.value = new HashMap();
                return;
            }
            case 29: {
                this.value = new EnumMap(x77.class);
                return;
            }
        }
    }

    /**
     * Only the exact string "1" counts, under either the short or the long prefix.
     */
    public static boolean hasNotificationFlag(Bundle data) {
        return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Drops the 6-character "gcm.n." prefix, for example "gcm.n.title" becomes "title". Other keys
     * are returned unchanged.
     */
    public static String stripNotificationPrefix(String s) {
        return s.startsWith("gcm.n.") ? s.substring(6) : s;
    }

    public static DispatchHolder of(Object obj) {
        if(obj != null) {
            return new DispatchHolder(obj, ((byte)16));
        }

        TaggedDispatcher.throwNullPointer("instance cannot be null");
        return null;
    }

    /**
     * The singleton is created lazily under the class lock. It has kind 0 and a null value.
     */
    public static DispatchHolder getInstance() {
        synchronized(DispatchHolder.class) {
            DispatchHolder holder = DispatchHolder.instance;
            if(DispatchHolder.instance == null) {
                holder = new DispatchHolder(((byte)0));
                DispatchHolder.instance = holder;
            }

            return holder;
        }
    }

    /**
     * Only the root menu (k() returns itself) reaches the window callback, and only while W is set
     * and h0 is not. The result is always true.
     */
    @Override
    public boolean A(c12 menu) {
        m9 delegate = (m9)this.value;
        if(menu == menu.k()) {
            if(delegate.W) {
                Window.Callback window$Callback0 = delegate.D.getCallback();
                if(window$Callback0 != null && !delegate.h0) {
                    window$Callback0.onMenuOpened(108, menu);
                }
            }
        }

        return true;
    }

    /**
     * A literal value wins over a localized one. Otherwise the resource named by key + "_loc_key"
     * is formatted with the _loc_args values. Null means the caller's default applies: no key, no
     * such string resource, or a format needing more arguments than were given.
     */
    public String getLocalizedValue(Resources resources, String packageName, String key) {
        String s = this.getStringValue(key);
        if(!TextUtils.isEmpty(s)) {
            return s;
        }

        String s1 = this.getLocKey(key);
        if(TextUtils.isEmpty(s1)) {
            return null;
        }

        int id = resources.getIdentifier(s1, "string", packageName);
        if(id == 0) {
            Log.w("NotificationParams", new StringBuilder(DispatchHolder.stripNotificationPrefix(key + "_loc_key") + " resource not found: " + key + " Default value will be used.").toString());
            return null;
        }

        Object[] objObjects = this.getLocArgs(key);
        if(objObjects == null) {
            return resources.getString(id);
        }

        try {
            return resources.getString(id, objObjects);
        }
        catch(MissingFormatArgumentException missingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for " + DispatchHolder.stripNotificationPrefix(key) + ": " + Arrays.toString(objObjects) + " Default value will be used.", missingFormatArgumentException);
            return null;
        }
    }

    /**
     * A missing "gcm.n." key is retried under the "gcm.notification." form. If both are absent,
     * the original key is read and the result is null. replace changes every occurrence of the
     * prefix, not only the leading one.
     */
    public String getStringValue(String key) {
        Bundle bundle0 = (Bundle)this.value;
        if(!bundle0.containsKey(key) && key.startsWith("gcm.n.")) {
            String origKey = key;
            if(!origKey.startsWith("gcm.n.")) {
                key = origKey;
            }
            else {
                key = origKey.replace("gcm.n.", "gcm.notification.");
            }

            if(bundle0.containsKey(key)) {
                origKey = key;
            }

            return bundle0.getString(origKey);
        }

        return bundle0.getString(key);
    }

    /**
     * At least two entries are required, otherwise null is returned. Entries that are not numbers
     * become 0 through optLong.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArray = this.getJsonArray("gcm.n.vibrate_timings");
        if(jsonArray == null) {
            return null;
        }

        try {
            if(jsonArray.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }

            int count = jsonArray.length();
            long[] timings = new long[count];
            for(int i2 = 0; i2 < count; ++i2) {
                timings[i2] = ((long)((long)jsonArray.optLong(i2)));
            }

            return timings;
        }
        catch(NumberFormatException e2) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
        catch(JSONException jSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArray + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * Only keys starting with "google.c.a." and the key "from" survive. The loop walks the
     * original bundle's keys while removing from the copy.
     */
    public Bundle filterForwardedData() {
        Bundle data1 = new Bundle(((Bundle)this.value));
        for(Object string$Object0: ((Bundle)this.value).keySet()) {
            String key = (String)string$Object0;
            if(key.startsWith("google.c.a.") || key.equals("from")) {
                continue;
            }

            data1.remove(key);
        }

        return data1;
    }

    /**
     * Maps the level to n74. Both -20 and 0 give API, and any unlisted level, such as 10 or 20,
     * gives UNSET.
     */
    public void setPermissionLevel(x77 type, int permissionLevel) {
        n74 permission;
        switch(permissionLevel) {
            case -30: {
                permission = n74.TCF;
                break;
            }
            case -20: {
                permission = n74.API;
                break;
            }
            case -10: {
                permission = n74.MANIFEST;
                break;
            }
            case 0: {
                permission = n74.API;
                break;
            }
            case 30: {
                permission = n74.INITIALIZATION;
                break;
            }
            default: {
                permission = n74.UNSET;
                break;
            }
        }

        ((EnumMap)this.value).put(type, permission);
    }

    /**
     * Any value from the future is returned as the result. A timeout returns the cached value when
     * the cache window applies, otherwise it records 56 and returns "17". A failed future records
     * its cause and returns "3". An interrupt returns an empty string. trace.c() and tracker.d()
     * run on every path.
     */
    public String fetchToken(Context context) {
        v86 collector = (v86)this.value;
        l96 tracker = collector.e;
        le6 metrics = collector.d;
        long createdAt = collector.i;
        // The cached value may be used while it has not expired
        boolean useCache = collector.j && System.currentTimeMillis() - createdAt <= collector.k;
        ke6 trace = metrics.a(3);
        try {
            trace.a();
            w96 source = collector.a;
            rk6 future;
            synchronized(source) {
                future = source.e;
                // A future that has not been set yet ends in a NullPointerException, which the
                // final catch records and rethrows.
                if(future == null) {
                    throw null;
                }
            }

            // Inside the cache window the shorter or longer wait h is used instead of f. A timeout
            // then falls back to the cached value.
            return (String)e17.C(future, new ei4(collector, context, ((byte)15)), fl6.INSTANCE).get((useCache ? collector.h : collector.f), TimeUnit.MILLISECONDS);
        }
        catch(TimeoutException timeoutException) {
            if(useCache) {
                return ((ub6)collector.g.d()).a(createdAt);
            }

            metrics.b(56);
            return "17";
        }
        catch(ExecutionException executionException0) {
            Throwable throwable0 = executionException0.getCause();
            trace.b((throwable0 == null ? executionException0 : throwable0));
            return "3";
        }
        catch(InterruptedException interruptedException0) {
            // The interrupt flag is restored so that code further up the stack still sees the
            // interrupt.
            Thread.currentThread().interrupt();
            trace.b(interruptedException0);
            return "";
        }
        catch(Throwable throwable1) {
            trace.b(throwable1);
            throw throwable1;
        }
        finally {
            trace.c();
            tracker.d();
        }
    }

    public void setPermission(x77 kind, n74 permissionLevel) {
        ((EnumMap)this.value).put(kind, permissionLevel);
    }

    /**
     * This is the same flow as fetchToken but without a cached fallback: it always waits f ms, and
     * a timeout records 58.
     */
    public String fetchTokenWithView(Context context, String token, View view) {
        v86 collector = (v86)this.value;
        l96 tracker = collector.e;
        le6 metrics = collector.d;
        ke6 trace = metrics.a(5);
        try {
            trace.a();
            w96 source = collector.a;
            rk6 future;
            synchronized(source) {
                future = source.e;
                if(future == null) {
                    throw null;
                }
            }

            return (String)e17.C(future, new lw4(collector, context, token, view, ((byte)8)), fl6.INSTANCE).get(collector.f, TimeUnit.MILLISECONDS);
        }
        catch(TimeoutException timeoutException) {
            metrics.b(58);
            return "17";
        }
        catch(ExecutionException executionException0) {
            Throwable throwable0 = executionException0.getCause();
            trace.b((throwable0 == null ? executionException0 : throwable0));
            return "3";
        }
        catch(InterruptedException interruptedException0) {
            Thread.currentThread().interrupt();
            trace.b(interruptedException0);
            return "";
        }
        catch(Throwable throwable1) {
            trace.b(throwable1);
            throw throwable1;
        }
        finally {
            trace.c();
            tracker.d();
        }
    }

    /**
     * When the handler reference is empty, 54 is recorded and the event is dropped.
     */
    public void forwardMotionEvent(MotionEvent event) {
        la6 request = ((v86)this.value).b;
        fa6 handler = (fa6)request.f.get();
        if(handler == null) {
            request.e.b(54);
            return;
        }

        handler.b(event);
    }

    /**
     * Keeps trying plans until k.I is set. A plan that returns a next step pushes that step onto
     * the front of p and loops. The first IOException is kept and later ones are attached to it
     * through sh4.a. The loop gives up on a bl0 or when a(null) returns false, and leaving the
     * loop reports "Canceled".
     */
    @Override
    public wj2 a() {
        IOException firstFailure = null;
        while(!((ak2)this.value).k.I) {
            try {
                wp2 plan = ((ak2)this.value).b();
                if(!plan.c()) {
                    vp2 result = plan.d();
                    // When d() gives neither a next step nor a failure, g() is used instead.
                    if(result.b == null && result.c == null) {
                        result = plan.g();
                    }

                    k20 next = result.b;
                    Throwable failure = result.c;
                    if(failure != null) {
                        // The failure is rethrown unchanged, even a checked one, without wrapping.
                        throw DispatchHolder.sneakyThrow(failure);
                    }

                    if(next != null) {
                        ((ak2)this.value).p.addFirst(next);
                        continue;
                    }
                }

                return plan.b();
            }
            catch(IOException ioException0) {
                if(firstFailure == null) {
                    firstFailure = ioException0;
                }
                else {
                    sh4.a(firstFailure, ioException0);
                }

                if(ioException0 instanceof bl0) {
                    throw DispatchHolder.sneakyThrow(firstFailure);
                }

                if(!((ak2)this.value).a(null)) {
                    throw DispatchHolder.sneakyThrow(firstFailure);
                }
            }
        }

        Unreachable.failWith("Canceled");
        return null;
    }

    /**
     * A null c0 counts as no panels. A submenu closes its panel as if all menus were closing,
     * while the root menu passes the caller's flag.
     */
    @Override
    public void b(c12 menu, boolean allMenusAreClosing) {
        m9 delegate = (m9)this.value;
        c12 root = menu.k();
        l9 panel = null;
        boolean isSubMenu = root != menu;
        if(!isSubMenu) {
            root = menu;
        }

        int count = (delegate.c0 == null ? 0 : delegate.c0.length);
        for(int i = 0; i < count; ++i) {
            l9 candidate = delegate.c0[i];
            if(candidate != null && candidate.h == root) {
                panel = candidate;
                break;
            }
        }

        if(panel != null) {
            if(isSubMenu) {
                delegate.p(panel.a, panel, root);
                delegate.r(panel, true);
                return;
            }

            delegate.r(panel, allMenusAreClosing);
        }
    }

    @Override
    public void onIndexChanged(int index) {
        ((ConnectionCallbacks)this.value).onIndexChanged(index);
    }

    /**
     * The suspended marker is returned unchanged so the caller suspends; any other result becomes
     * pf3.a.
     */
    @Override
    public Object collect(fw0 collector, c50 continuation) {
        Object result = ((ApplicationContext)this.value).collect(new StartupPaywallEmitter(collector, ((byte)1)), continuation);
        return result == v60.COROUTINE_SUSPENDED ? result : pf3.a;
    }

    @Override
    public ak2 d() {
        return (ak2)this.value;
    }

    @Override
    public void onComplete() {
        ((ConnectionCallbacks)this.value).onComplete();
    }

    /**
     * This removes the task j() posted with this menu as its token.
     */
    @Override
    public void e(c12 menu, g12 item) {
        ((rs)this.value).y.removeCallbacksAndMessages(menu);
    }

    /**
     * An unknown id ends in noSuchElement. Drums first need one of the 4 drum slots free. Without
     * the unlock, a fifth track is refused, for example 4 existing tracks give NeedUpgrade.
     */
    @Override
    public void addFragmentTrack(int id, String label) {
        FragmentCombinator2 fragment = (FragmentCombinator2)this.value;
        for(Object entry: InstrumentInfo.entries) {
            InstrumentInfo type = (InstrumentInfo)entry;
            if(type.id == id) {
                fragment.getViewModel();
                int freeSlot = -1;
                if(type == InstrumentInfo.DRUMS) {
                    StateChart chart = AppContainer.getInstance().stateChart;
                    int slot = 0;
                    while(slot < 4 && chart.drumSlots.get(slot) != null) {
                        ++slot;
                    }

                    // All drum slots are taken
                    if(slot >= 4) {
                        Context context = fragment.z0();
                        String message = fragment.V(2131886376);
                        message.getClass();
                        Dialogs.showMessage(context, message, new ClickAction(((byte)23)), new ClickAction(((byte)24)), null, null);
                        return;
                    }
                }

                SampleLoader loader = AppContainer.getInstance().sampleLoader;
                TrackManager trackManager = AppContainer.getInstance().stateChart.trackManager;
                boolean unlocked = loader.billing.isUnlocked();
                CanAddTrack allowed = CanAddTrack.INSTANCE;
                Object check;
                // The limit counts all tracks, not only tracks of the requested type.
                if(!unlocked && trackManager.tracks.size() >= 4) {
                    check = new NeedUpgrade(UpgradeReason.MAX_4_TRACKS);
                }
                else {
                    check = allowed;
                }

                if(check.equals(allowed)) {
                    TrackEditorFragment editor = fragment.getViewModel();
                    CommandBus commandBus = AppContainer.getInstance().commandBus;
                    switch(type.ordinal()) {
                        case 0: {
                            StateChart chart = AppContainer.getInstance().stateChart;
                            // The slot search repeats the one above; freeSlot stays -1 when no
                            // slot is free.
                            for(int slot = 0; slot < 4; ++slot) {
                                if(chart.drumSlots.get(slot) == null) {
                                    freeSlot = slot;
                                    break;
                                }
                            }

                            AddTrackCommand command = new AddTrackCommand(freeSlot, ((byte)0));
                            command.prepare();
                            commandBus.execute(command);
                            editor.editMode = new TrackSelection(freeSlot);
                            return;
                        }
                        case 1: {
                            int index = TrackEditorFragment.findFreeTrackIndex();
                            AddSamplerTrackCommand command = new AddSamplerTrackCommand(index, "Add Sampler Track", true);
                            command.prepare();
                            commandBus.execute(command);
                            editor.editMode = new TrackSelection(index);
                            return;
                        }
                        case 2: {
                            int index = TrackEditorFragment.findFreeTrackIndex();
                            AddTrackCommand command = new AddTrackCommand(index, "Add Synth Track");
                            command.prepare();
                            commandBus.execute(command);
                            editor.editMode = new TrackSelection(index);
                            return;
                        }
                        case 3: {
                            int index = TrackEditorFragment.findFreeTrackIndex();
                            AddSamplerTrackCommand command = new AddSamplerTrackCommand(index, "Add Rompler Track", false);
                            command.prepare();
                            commandBus.execute(command);
                            editor.editMode = new TrackSelection(index);
                            return;
                        }
                        default: {
                            Unreachable.unexpectedBranch();
                            return;
                        }
                    }
                }

                if(check instanceof NeedUpgrade) {
                    fragment.showNoticeDialog();
                    return;
                }

                if(check.equals(CheckSkipped.INSTANCE)) {
                    return;
                }

                Unreachable.unexpectedBranch();
                return;
            }
        }

        Failures.noSuchElement("Collection contains no element matching the predicate.");
    }

    @Override
    public Object g(z60 exception) {
        return ((qb1)this.value).c(exception);
    }

    /**
     * Kind 11 wraps the inner holder's value in no0 on every call; every other kind returns value
     * as is.
     */
    @Override
    public Object get() {
        switch(this.kind) {
            case 11: {
                ai2 inner = (ai2)((DispatchHolder)this.value).value;
                return new no0(inner);
            }
        }

        return this.value;
    }

    @Override
    public void i() {
    }

    @Override
    public void j(c12 menu, g12 item) {
        rs popup = (rs)this.value;
        Handler handler0 = popup.y;
        // A null token removes every pending callback and message on this handler, not only those
        // for this menu.
        handler0.removeCallbacksAndMessages(null);
        ArrayList menus = popup.A;
        int size = menus.size();
        int index = -1;
        for(int i = 0; i < size; ++i) {
            if(menu == ((qs)menus.get(i)).b) {
                index = i;
                break;
            }
        }

        // When the menu is not in A, nothing is posted and the earlier pending work stays
        // cancelled.
        if(index == -1) {
            return;
        }

        int nextIndex = index + 1;
        qs next = (nextIndex < menus.size() ? ((qs)menus.get(nextIndex)) : null);
        // The task is posted with the menu as its token, so e() can cancel it by that menu. It
        // carries the next entry in A, or null when the menu is the last one, and runs 200 ms
        // after now on the uptime clock.
        handler0.postAtTime(new ps(this, next, item, menu, ((byte)0)), menu, SystemClock.uptimeMillis() + ((long)200));
    }

    /**
     * 0 copies the selection, 1 pastes at the touch point, 2 pastes into the drag session, 3
     * deletes the selection, and 1000 opens the bottom sheet. Every path that does not hit an
     * unexpected branch dismisses the popup.
     */
    @Override
    public void handleMenuAction(int action) {
        NotesEditorFragment notesEditorFragment0 = (NotesEditorFragment)this.value;
        NoSlots noSelection = NoSlots.INSTANCE;
        if(action == 0) {
            PianoRollEditor pianoRollEditor0 = notesEditorFragment0.getNotesViewModel();
            PatternDisplayInfo patternDisplayInfo0 = pianoRollEditor0.editContext;
            ClockState clockState0 = pianoRollEditor0.gridModel;
            // The clipboard is cleared first, so copying with no selection leaves it empty rather
            // than stale.
            ClipboardHolder.current = null;
            LayoutContainer selection = pianoRollEditor0.selectionState;
            MacroKey range = (MacroKey)selection.range;
            ArrayList notes = (ArrayList)selection.items;
            if(range instanceof MacroRange) {
                SortedRecordBuffer rt0 = new SortedRecordBuffer(clockState0.ppq, notes);
                boolean isDrums = patternDisplayInfo0.isDrumsPattern;
                byte[] bytes = rt0.toBytes();
                MacroRange macroRange = (MacroRange)range;
                int from = macroRange.ppqFrom;
                int to = macroRange.ppqTo;
                // The range is copied, so later selection edits do not change the clipboard entry.
                MacroRange rangeCopy = new MacroRange(from, to);
                ClipboardHolder.current = new ClipboardNotes(isDrums, bytes, rangeCopy);
            }
            else if(!range.equals(noSelection)) {
                if(!(range instanceof NotesRect)) {
                    Unreachable.unexpectedBranch();
                    return;
                }

                SortedRecordBuffer rt1 = new SortedRecordBuffer(clockState0.ppq, notes);
                boolean isDrums = patternDisplayInfo0.isDrumsPattern;
                byte[] bytes = rt1.toBytes();
                int[] bounds = ((NotesRect)range).bounds;
                // The bounds are copied for the same reason.
                int[] boundsCopy = Arrays.copyOf(bounds, bounds.length);
                NotesRect rect = new NotesRect(boundsCopy);
                ClipboardHolder.current = new ClipboardNotes(isDrums, bytes, rect);
            }

            pianoRollEditor0.clearSelection();
            PopupWindow popupWindow0 = notesEditorFragment0.popupWindow;
            if(popupWindow0 != null) {
                popupWindow0.dismiss();
            }

            notesEditorFragment0.popupWindow = null;
            return;
        }

        if(action == 1) {
            PianoRollEditor pianoRollEditor1 = notesEditorFragment0.getNotesViewModel();
            PatternDisplayInfo patternDisplayInfo1 = pianoRollEditor1.editContext;
            ClipboardData clip = ClipboardHolder.current;
            if(clip != null) {
                float[] touch = pianoRollEditor1.touchPoint;
                if(touch != null) {
                    float x = touch[0];
                    float y = touch[1];
                    if(clip instanceof ClipboardParams) {
                        ArrayList notes = new ArrayList();
                        // The clipboard bytes are little-endian: an int header that is skipped
                        // here, an int note count, then 9 bytes per note (int ppqPos, short
                        // position, then three single bytes). For example, a count of 2 needs 8 +
                        // 18 = 26 bytes; a shorter array throws BufferUnderflowException.
                        ByteBuffer byteBuffer0 = ByteBuffer.wrap(((ClipboardParams)clip).data).order(ByteOrder.LITTLE_ENDIAN);
                        byteBuffer0.getClass();
                        notes.clear();
                        byteBuffer0.getInt();
                        int count = byteBuffer0.getInt();
                        for(int i = 0; i < count; ++i) {
                            int ppqPos = byteBuffer0.getInt();
                            short posInPattern = byteBuffer0.getShort();
                            byte copyLength = byteBuffer0.get();
                            byte noteChannel = byteBuffer0.get();
                            byte veloMode = byteBuffer0.get();
                            notes.add(new NoteEvent(ppqPos, posInPattern, copyLength, noteChannel, veloMode));
                        }

                        int[] bounds = (patternDisplayInfo1.isDrumsPattern ? StringUtils.drumBounds(6, notes) : StringUtils.noteBounds(notes));
                        if(bounds != null) {
                            // The notes are shifted so the left bound lands on the touch x. For
                            // example, with bounds[0] 96 and x 480 the offset is 384.
                            pianoRollEditor1.moveNotes(notes, x - ((float)bounds[0]), 0.0f);
                        }
                    }
                    else {
                        if(!(clip instanceof ClipboardNotes)) {
                            Unreachable.unexpectedBranch();
                            return;
                        }

                        ClipboardNotes notesClip = (ClipboardNotes)clip;
                        byte[] bytes = notesClip.data;
                        // Notes are pasted only between patterns of the same type; otherwise
                        // nothing happens.
                        if(notesClip.isDrums == patternDisplayInfo1.isDrumsPattern) {
                            MacroKey range = notesClip.range;
                            if(range instanceof MacroRange) {
                                pianoRollEditor1.pasteNotes(bytes, x, 0.0f, false);
                            }
                            else if(!range.equals(noSelection)) {
                                if(!(range instanceof NotesRect)) {
                                    Unreachable.unexpectedBranch();
                                    return;
                                }

                                pianoRollEditor1.pasteNotes(bytes, x, y, true);
                            }
                        }
                    }
                }
            }
        }
        else if(action == 2) {
            DragSession session = notesEditorFragment0.getNotesViewModel().dragSession;
            PianoRollEditor owner = (PianoRollEditor)session.owner.value;
            ClipboardData clip = ClipboardHolder.current;
            if(clip != null) {
                float position = session.position;
                // A negative drop position skips the paste.
                if(!(position < 0.0f)) {
                    if(clip instanceof ClipboardParams) {
                        ClipboardParams paramsClip = (ClipboardParams)clip;
                        if(paramsClip.pattern.isDrums() == owner.editContext.isDrumsPattern) {
                            ArrayList notes = new ArrayList();
                            ByteBuffer byteBuffer1 = ByteBuffer.wrap(paramsClip.data).order(ByteOrder.LITTLE_ENDIAN);
                            byteBuffer1.getClass();
                            notes.clear();
                            // In this path the header int is read as the end tick passed to place,
                            // not skipped.
                            int end = byteBuffer1.getInt();
                            int count = byteBuffer1.getInt();
                            for(int i = 0; i < count; ++i) {
                                int ppqPos = byteBuffer1.getInt();
                                short posInPattern = byteBuffer1.getShort();
                                byte copyLength = byteBuffer1.get();
                                byte noteChannel = byteBuffer1.get();
                                byte veloMode = byteBuffer1.get();
                                notes.add(new NoteEvent(ppqPos, posInPattern, copyLength, noteChannel, veloMode));
                            }

                            session.place(notes, 0, end, position);
                        }
                    }
                    else {
                        if(!(clip instanceof ClipboardNotes)) {
                            Unreachable.unexpectedBranch();
                            return;
                        }

                        ClipboardNotes notesClip = (ClipboardNotes)clip;
                        boolean isDrums = notesClip.isDrums;
                        MacroKey range = notesClip.range;
                        if(isDrums == owner.editContext.isDrumsPattern) {
                            ArrayList notes = new ArrayList();
                            ByteBuffer byteBuffer2 = ByteBuffer.wrap(notesClip.data).order(ByteOrder.LITTLE_ENDIAN);
                            byteBuffer2.getClass();
                            notes.clear();
                            byteBuffer2.getInt();
                            int count = byteBuffer2.getInt();
                            for(int i = 0; i < count; ++i) {
                                int ppqPos = byteBuffer2.getInt();
                                short posInPattern = byteBuffer2.getShort();
                                byte copyLength = byteBuffer2.get();
                                byte noteChannel = byteBuffer2.get();
                                byte veloMode = byteBuffer2.get();
                                notes.add(new NoteEvent(ppqPos, posInPattern, copyLength, noteChannel, veloMode));
                            }

                            if(range instanceof MacroRange) {
                                int from = ((MacroRange)range).ppqFrom;
                                int to = ((MacroRange)range).ppqTo;
                                // The offset subtracts from, so the copied range starts at the
                                // drop position.
                                session.place(notes, from, to, position - ((float)from));
                            }
                            else if(!range.equals(noSelection)) {
                                if(!(range instanceof NotesRect)) {
                                    Unreachable.unexpectedBranch();
                                    return;
                                }

                                // Snap the copied area to whole grid steps
                                int step = session.grid.stepTicks(((PianoRollEditor)session.owner.value).gridSetting);
                                int[] bounds = ((NotesRect)range).bounds;
                                // Worked example with step 96, bounds[0] 150 and bounds[2] 300:
                                // start is 150 / 96 * 96 = 96 and end is 96 * (300 / 96 + 1) =
                                // 384. An end already on a step, such as 288, still moves up one
                                // step to 384. A step of zero throws ArithmeticException here.
                                int start = bounds[0] / step * step;
                                int end = step * (bounds[2] / step + 1);
                                session.place(notes, start, end, position - ((float)start));
                            }
                        }
                    }
                }
            }
        }
        else if(action == 3) {
            notesEditorFragment0.getNotesViewModel().deleteSelection();
        }
        else if(action == 1000) {
            new ImageEditFragment().N0(notesEditorFragment0.P(), "DialogBottomSheetMenu");
        }

        PopupWindow popupWindow1 = notesEditorFragment0.popupWindow;
        if(popupWindow1 != null) {
            popupWindow1.dismiss();
        }

        notesEditorFragment0.popupWindow = null;
    }

    /**
     * A null resource gives null instead of a wrapper.
     */
    @Override
    public mn2 l(mn2 resource, wa2 options) {
        return resource == null ? null : new co(((Resources)this.value), resource);
    }

    @Override
    public String m() {
        return ((u53)this.value).t;
    }

    /**
     * Null settings are logged and give a task completed with null.
     */
    @Override
    public f83 n(Object instance) {
        cw2 settings = (cw2)instance;
        i70 controller = ((g70)this.value).e;
        if(settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return wf1.q(null);
        }

        b70 unusedLock = i70.r;
        return wf1.v(Arrays.asList(new f83[]{controller.g(), controller.m.w(null, ((x80)controller.e.value))}));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((wa3)this.value).i.s.onMenuItemSelected(0, item);
    }

    /**
     * Binding starts at index 1, so slot 0 is never bound. Codes other than 1 to 5 bind nothing.
     * Null strings or byte arrays throw before binding.
     */
    @Override
    public void p(q53 program) {
        u53 query = (u53)this.value;
        int length = query.v.length;
        for(int i = 1; i < length; ++i) {
            switch(query.v[i]) {
                case 1: {
                    program.h(i, query.w[i]);
                    break;
                }
                case 2: {
                    program.e(i, query.x[i]);
                    break;
                }
                case 3: {
                    String s = query.y[i];
                    s.getClass();
                    program.d(i, s);
                    break;
                }
                case 4: {
                    byte[] bytes = query.z[i];
                    bytes.getClass();
                    program.n(bytes, i);
                    break;
                }
                case 5: {
                    program.q(i);
                    break;
                }
            }
        }
    }

    /**
     * Null or missing gives false. "1" or any casing of "true" gives true.
     */
    public boolean getBooleanValue(String key) {
        String s = this.getStringValue(key);
        return "1".equals(s) || Boolean.parseBoolean(s);
    }

    /**
     * The most recently launched entry is taken from D. Nothing is delivered when D is empty or
     * the fragment is unknown.
     */
    @Override
    public void r(Object instance) {
        w4 result = (w4)instance;
        c51 fragmentManager = (c51)this.value;
        y41 launched = (y41)fragmentManager.D.pollLast();
        if(launched == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }

        String s = launched.s;
        int requestCode = launched.t;
        fy0 fragment = fragmentManager.c_2.g(s);
        if(fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + s);
            return;
        }

        fragment.g0(requestCode, result.s, result.t);
    }

    /**
     * Missing, empty or unparsable values give null; only a parse failure is logged.
     */
    public Integer getIntValue(String key) {
        String s = this.getStringValue(key);
        if(!TextUtils.isEmpty(s)) {
            try {
                return Integer.parseInt(s);
            }
            catch(NumberFormatException unused_ex) {
                Log.w("NotificationParams", "Couldn\'t parse value of " + DispatchHolder.stripNotificationPrefix(key) + "(" + s + ") into an int");
            }
        }

        return null;
    }

    /**
     * Kind 29 renders "1" followed by each type's s in x77 declaration order. A type with no entry
     * counts as UNSET, so the length is fixed by the number of x77 constants.
     */
    @Override
    public String toString() {
        if(this.kind == 1) {
            return "Bradford";
        }

        if(this.kind != 29) {
            return super.toString();
        }

        StringBuilder stringBuilder0 = new StringBuilder("1");
        x77[] types = x77.values();
        for(int i = 0; i < types.length; ++i) {
            x77 type = types[i];
            n74 permission = (n74)((EnumMap)this.value).get(type);
            if(permission == null) {
                permission = n74.UNSET;
            }

            stringBuilder0.append(permission.s);
        }

        return stringBuilder0.toString();
    }

    public JSONArray getJsonArray(String key) {
        String stringValue = this.getStringValue(key);
        if(!TextUtils.isEmpty(stringValue)) {
            try {
                return new JSONArray(stringValue);
            }
            catch(JSONException jSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + DispatchHolder.stripNotificationPrefix(key) + ": " + stringValue + ", falling back to default");
            }
        }

        return null;
    }

    /**
     * Exactly three entries are required. An unknown color string makes Color.parseColor throw
     * IllegalArgumentException, which is logged. A parsed value of 0xFF000000 is rejected. Entries
     * 1 and 2 become 0 when they are not numbers.
     */
    public int[] getLightSettings() {
        JSONArray jSONArray1 = this.getJsonArray("gcm.n.light_settings");
        if(jSONArray1 == null) {
            return null;
        }

        int[] arr_v = new int[3];
        try {
            if(jSONArray1.length() != 3) {
                throw new JSONException("lightSettings don\'t have all three fields");
            }

            int v = Color.parseColor(jSONArray1.optString(0));
            if(v == 0xFF000000) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }

            arr_v[0] = v;
            arr_v[1] = jSONArray1.optInt(1);
            arr_v[2] = jSONArray1.optInt(2);
            return arr_v;
        }
        catch(JSONException jSONException0) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jSONArray1 + ". Skipping setting LightSettings");
        }
        catch(IllegalArgumentException illegalArgumentException0) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jSONArray1 + ". " + illegalArgumentException0.getMessage() + ". Skipping setting LightSettings");
        }

        return null;
    }

    /**
     * Every entry is turned into a string with optString, so numbers are passed to the format as
     * text.
     */
    public Object[] getLocArgs(String key) {
        JSONArray jSONArray0 = this.getJsonArray(key + "_loc_args");
        if(jSONArray0 == null) {
            return null;
        }

        int v = jSONArray0.length();
        String[] arr_s = new String[v];
        for(int v1 = 0; v1 < v; ++v1) {
            arr_s[v1] = jSONArray0.optString(v1);
        }

        return arr_s;
    }

    public String getLocKey(String key) {
        return this.getStringValue(key + "_loc_key");
    }

    /**
     * Missing, empty or unparsable event times give null.
     */
    public Long getEventTime() {
        String stringValue = this.getStringValue("gcm.n.event_time");
        if(!TextUtils.isEmpty(stringValue)) {
            try {
                return Long.parseLong(stringValue);
            }
            catch(NumberFormatException unused_ex) {
                Log.w("NotificationParams", "Couldn\'t parse value of " + DispatchHolder.stripNotificationPrefix("gcm.n.event_time") + "(" + stringValue + ") into a long");
                return null;
            }
        }

        return null;
    }

    // Rethrows a throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked throwables pass through
        // undeclared. The declared return value is never produced; it only lets callers write
        // "throw sneakyThrow(...)".
        throw (T)thrown;
    }

    static {
        // bradfordMatrix holds nine floats under kind 1, which toString reports as "Bradford".
        emptyConfig = new pp2(0, 0, 0, false, false);
        bradfordMatrix = new DispatchHolder(new float[]{0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f}, ((byte)1));
        LOCK = new Object();
    }
}
