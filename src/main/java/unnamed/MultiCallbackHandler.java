package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.impl.WorkDatabase_Impl;

import com.sellavo.seqvence.app.ActivityMain;
import com.sellavo.seqvence.editors.activities.ActivityAppSettings;
import com.sellavo.seqvence.editors.activities.ActivityNewProject;
import com.sellavo.seqvence.editors.activities.ActivityProjectSettings;
import com.sellavo.seqvence.editors.activities.ActivitySongs;
import com.sellavo.seqvence.editors.activities.ActivityUserProjects;
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ActivityArrangerEditor;
import com.sellavo.seqvence.editors.feature_super_editors.commonpads.UndoRecordButton;
import com.sellavo.seqvence.editors.fragment_aurora.ActivityPerformance;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarLab;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarPerformance;
import com.sellavo.seqvence.editors.fragment_simplicity.ActivitySimplicity;
import com.sellavo.seqvence.editors.view.ViewKnobClean;
import com.sellavo.seqvence.ui.store.expansion.ActivityExpansionStore;
import com.sellavo.seqvence.ui.store.project.ActivityProjectStore;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One class serves many callback interfaces. The type byte fixed at construction decides what
 * target holds, and each method casts target without checking. Calling a method that does not
 * match this instance's type therefore fails with ClassCastException.
 */
public final class MultiCallbackHandler
        implements DragCallback, SelectionCallback, ValueSerializer, GestureListener, ResourceListener,
        KnobListener, PanelCallback, StepListener, MenuActionListener, SurfaceCallback, InsetsListener,
        LifecycleObserver, ScaleListener {

    /**
     * Only the file path column of the thumbnail row is requested.
     */
    public static final String[] dataProjection = {"_data"};

    public final byte type;
    public final Object target;

    public MultiCallbackHandler(TrackActions actions) {
        super();
        type = 6;
        // The cached settings file lives directly in the directory held by actions.second.
        target = new File((File) actions.second, "com.crashlytics.settings.json");
    }

    public MultiCallbackHandler(ListRenderer renderer) {
        super();
        type = 19;
        target = (RenderTarget) renderer.target;
    }

    public MultiCallbackHandler(WorkDatabase_Impl workDatabase_Impl) {
        super();
        type = 28;
        target = workDatabase_Impl;
        new NoOpHelper(workDatabase_Impl, (byte)3);
    }

    public MultiCallbackHandler(UndoRecordButton undoRecordButton, LinearLayout linearLayout) {
        this.type = 27;
        this.target = linearLayout;
    }

    public MultiCallbackHandler(Object object, byte b) {
        super();
        type = b;
        target = object;
    }

    public MultiCallbackHandler(byte b) {
        super();

        this.type = b;

        // Type 26 gets the digest buffer. Every other type gets a handler on the main looper.
        switch (b) {
            case 26:
                // Eight bytes hold exactly one long, which is what updateDigest writes into it.
                target = ByteBuffer.allocate(8);
                break;
            default: {
                Looper mainLooper = Looper.getMainLooper();

                Handler handler;
                // From API 28 an asynchronous handler can be created directly. Older releases need
                // the reflective path below.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = IconIdHelper.createAsync(mainLooper);
                } else {
                    // Older releases only offer the async handler through the hidden constructor
                    try {
                        Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                                Looper.class, Handler.Callback.class, boolean.class);
                        // The third argument true asks for an asynchronous handler. Its messages
                        // are then not held back by sync barriers on the main looper.
                        handler = constructor.newInstance(mainLooper, null, true);
                    } catch (NoSuchMethodException | IllegalAccessException | InstantiationException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) "
                                + "constructor", e);
                        // If the constructor cannot be found or called, this falls back to an
                        // ordinary handler. Its messages are not asynchronous.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }

                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }

                        Unreachable.failWith(cause);
                        // If failWith returns, throw null raises NullPointerException, so this
                        // path never reaches the assignment below.
                        throw null;
                    }
                }

                target = handler;
            }
        }
    }

    private void onMenuAttachedInternal(MenuPresenter menu) {
    }

    private void onMenuDetachedInternal(MenuPresenter menu) {
    }

    /**
     * Only menus other than the anchor are recorded and forwarded to the parent. The anchor itself
     * always returns false.
     */
    @Override
    public final boolean isItemSelected(MenuPresenter menu) {
        PopupHost popupHost = (PopupHost) this.target;
        if (menu != popupHost.anchor) {
            popupHost.selectedType = ((MenuBuilder)menu).S.s;
            SelectionCallback parentCallback = popupHost.parentCallback;
            return parentCallback != null ? parentCallback.isItemSelected(menu) : false;
        }
        return false;
    }

    @Override
    public final void onSubMenuClosed(KnobView knob) {
    }

    /**
     * Returns null when the file is missing, cannot be read or is not valid JSON. The stream is
     * closed in every case.
     */
    public final JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        JSONObject settings = null;
        boolean debugLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        if (debugLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", (Throwable) null);
        }
        try {
            File file = (File) this.target;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", (Throwable) null);
                }
            } else {
                fileInputStream = new FileInputStream(file);
                String content = Lazies.readAll((InputStream) fileInputStream);
                settings = new JSONObject(content);
            }
        }
        catch (Exception exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exception);
            settings = null;
        }
        finally {
            Lazies.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
        return settings;
    }

    /**
     * Does nothing when the delegate or the scale type is null. A remote failure is logged, not
     * thrown.
     */
    public final void setImageScaleType(ImageView.ScaleType scaleType) {
        MediaViewDelegate delegate = ((MediaHolder) this.target).delegate;
        if (delegate != null && scaleType != null) {
            try {
                delegate.setScaleTypeRemote(new ScaleTypeParcel(scaleType));
            }
            catch (RemoteException remoteException) {
                ErrorLog.error("Unable to call setMediaViewImageScaleType on delegate", (Throwable)remoteException);
            }
        }
    }

    @Override
    public final ModelLoader createRenderer(CacheHolder holder) {
        // A new loader is built on every call, using the default factory.
        return new ResourceLoader((Resources)this.target, ResourceLoaderFactory.DEFAULT);
    }

    @Override
    public final void onKnobAttached(ViewKnobClean knob) {
    }

    /**
     * Both items null counts as the same item. Both present is decided by the item callback. If
     * exactly one is null, an AssertionError is thrown.
     */
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        DiffHolder diffHolder = (DiffHolder)this.target;
        Object object = ((List)diffHolder.oldList).get(oldPosition);
        Object object2 = ((List)diffHolder.newList).get(newPosition);
        if (object != null) {
            if (object2 != null) {
                return ((ItemDiffCallback)((DiffCallbacks)diffHolder.callbacks).config.second).areItemsTheSame(object, object2);
            }
        } else if (object2 == null) {
            return true;
        }
        throw new AssertionError();
    }

    @Override
    public final void setItemSelected(MenuPresenter menu, boolean closeAllMenus) {
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder)menu).R.k().c(false);
        }
        // The parent callback, when set, is told in every case, whether or not the menu is a
        // MenuBuilder.
        SelectionCallback parentCallback = ((PopupHost)this.target).parentCallback;
        if (parentCallback != null) {
            parentCallback.setItemSelected(menu, closeAllMenus);
        }
    }

    /**
     * Unlike areItemsTheSame, exactly one null item here returns false instead of throwing.
     */
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        DiffHolder diffHolder = (DiffHolder)this.target;
        Object object = ((List)diffHolder.oldList).get(oldPosition);
        Object object2 = ((List)diffHolder.newList).get(newPosition);
        if (object != null) {
            if (object2 != null) {
                return ((ItemDiffCallback)((DiffCallbacks)diffHolder.callbacks).config.second).areContentsTheSame(object, object2);
            }
        } else if (object2 == null) {
            return true;
        }
        return false;
    }

    @Override
    public final void clearPending() {
        BaseFragment2 baseFragment2 = (BaseFragment2) this.target;
        List savedItems = BaseFragment2.savedItems;
        // Same call as redo but with -1 instead of 1.
        baseFragment2.postStateChange(new PendingStateChange(baseFragment2, -1, null));
    }

    @Override
    public final void updateDigest(byte[] arr, Object object, MessageDigest messageDigest) {
        Long l = (Long)object;
        messageDigest.update(arr);
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The buffer is shared by every digest call on this instance, so the reset and the write
        // must happen under one lock. Without resetting the position to 0, the second putLong
        // would overflow the 8-byte buffer.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            // The digest is fed the key bytes first and then the 8 bytes of the long. Swapping the
            // two updates changes every digest produced.
            messageDigest.update(byteBuffer.putLong(l).array());
        }
    }

    @Override
    public final void onResourceReady(ScaleEvent gestureDetector) {
    }

    @Override
    public final boolean onMenuItemClick(MenuPresenter menu, MenuItem menuItem) {
        byte type = this.type;
        boolean flag;
        switch (type) {
            default:
                MenuItemClickListener menuItemClickListener = (MenuItemClickListener)((MenuItemHolder)this.target).clickListener;
                flag = false;
                if (menuItemClickListener != null) {
                    flag = menuItemClickListener.onMenuItemClick(menuItem);
                }
                break;
        }
        return flag;
    }

    @Override
    public final Object createState() {
        CacheEntry entry = (CacheEntry) this.target;
        return new StateSnapshot((SourceData) entry.source, (ColorSchemeParams) entry.params);
    }

    @Override
    public final void redo() {
        BaseFragment2 baseFragment2 = (BaseFragment2) this.target;
        List savedItems = BaseFragment2.savedItems;
        baseFragment2.postStateChange(new PendingStateChange(baseFragment2, 1, null));
    }

    @Override
    public final boolean writeStreamToFile(Object object, File file, LoadOptions loadOptions) {
        InputStream inputStream = (InputStream) object;
        BufferPool bufferPool = (BufferPool) this.target;
        // A 64 KiB buffer is borrowed from the pool. It is returned in the finally block even when
        // copying fails.
        byte[] arr = (byte[]) bufferPool.get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(arr);
                // A return of -1 marks end of stream. Only the bytes actually read are written.
                if (read == -1) break;
                outputStream.write(arr, 0, read);
            }
            // The stream is closed inside the try, so an error while closing counts as failure.
            // The second close in the finally block has nothing left to do and ignores errors.
            outputStream.close();
            success = true;
        }
        catch (IOException ex) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex);
            }
        }
        finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                }
                catch (IOException ignored) {
                }
            }
            bufferPool.put(arr);
        }
        return success;
    }

    @Override
    public final void onDragStart(GestureContext gestureDetector) {
    }

    @Override
    public final void onDragMove(GestureContext gestureDetector) {
    }

    @Override
    public final void onDragEnd(GestureContext gestureDetector) {
    }

    /**
     * Throws AssertionError unless both positions hold non-null items.
     */
    public final void assertItemsPresent(int oldPosition, int newPosition) {
        DiffHolder diffHolder = (DiffHolder)this.target;
        Object object = ((List)diffHolder.oldList).get(oldPosition);
        Object object2 = ((List)diffHolder.newList).get(newPosition);
        if (object != null && object2 != null) {
            ObjectPair config = ((DiffCallbacks)diffHolder.callbacks).config;
        } else {
            throw new AssertionError();
        }
    }

    @Override
    public final void onTouchCancel(GestureContext gestureDetector) {
    }

    @Override
    public final void onResourceRemoved(ScaleEvent gestureDetector) {
    }

    @Override
    public final Cursor queryThumbnail(Uri uri) {
        String[] selectionArgs = new String[]{uri.getLastPathSegment()};
        // Selects thumbnails of kind 1 for the video whose id is the last path segment of the URI.
        // ContentResolver.query may return null.
        return ((ContentResolver)this.target)
                .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, dataProjection,
                        "kind = 1 AND video_id = ?",
                        selectionArgs, null);
    }

    @Override
    public final void onPan(GestureContext gestureDetector) {
        float downX = gestureDetector.downX;
        float downY = gestureDetector.downY;
        Matrix m = gestureDetector.sceneTransformation;
        ChartData chartData = ((PianoRollEditor) this.target).editContext;
        // These getClass calls fail fast with NullPointerException when the transform or the chart
        // data is missing.
        m.getClass();
        chartData.getClass();
        float[] point = new float[]{downX, downY};
        m.p(point, 2);
        // The mapped vertical value is subtracted from the top of the chart range. For example,
        // with offset 10 and range 100, a mapped value of 30 becomes 10 + 100 - 30 = 80.
        float f = point[1];
        // flip the vertical coordinate into the chart's range
        point[1] = chartData.offset + chartData.range - f;
        ((PianoRollEditor) this.target).setPlayhead(point[1], true);
    }

    @Override
    public final boolean onKnobChange(KnobView knob, double d) {
        int parameter;
        int knobId = knob.getId();
        TrackActions trackActions = ((Editor) this.target).knobs;
        trackActions.getClass();
        // Knob ids map to parameters: second 33, first 34, third 35, fifth 36, fourth 38.
        if (knobId == ((ViewKnobClean) trackActions.second).getId()) {
            parameter = 33;
        } else {
            trackActions = ((Editor) this.target).knobs;
            trackActions.getClass();
            if (knobId == ((ViewKnobClean) trackActions.first).getId()) {
                parameter = 34;
            } else {
                trackActions = ((Editor) this.target).knobs;
                trackActions.getClass();
                if (knobId == ((ViewKnobClean) trackActions.third).getId()) {
                    parameter = 35;
                } else {
                    trackActions = ((Editor) this.target).knobs;
                    trackActions.getClass();
                    if (knobId == ((ViewKnobClean) trackActions.fifth).getId()) {
                        parameter = 36;
                    } else {
                        trackActions = ((Editor) this.target).knobs;
                        trackActions.getClass();
                        if (knobId == ((ViewKnobClean) trackActions.fourth).getId()) {
                            parameter = 38;
                        } else {
                            parameter = -1;
                        }
                    }
                }
            }
        }

        // An unknown knob sends nothing, but the change is still reported as handled.
        if (parameter >= 0) {
            ((Editor) this.target).getController().setParameter(parameter, (float)d);
        }

        return true;
    }

    @Override
    public final void onMenuDismissed(MenuPresenter menu) {
        byte type = this.type;
    }

    /**
     * Only the left and right margins of the action mode view are adjusted here. The top inset is
     * passed on, or consumed as described below.
     */
    @Override
    public final WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.d();
        ChartLayoutHolder holder = (ChartLayoutHolder) this.target;
        int newTop = insets.d();
        if (holder.actionModeView != null && holder.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)holder.actionModeView.getLayoutParams();
            boolean shown = holder.actionModeView.isShown();
            boolean changed = false;
            if (shown) {
                // Both rectangles are allocated once and reused on every insets pass.
                if (holder.insetsRect == null) {
                    holder.insetsRect = new Rect();
                    holder.localInsetsRect = new Rect();
                }
                Rect rect = holder.insetsRect;
                Rect rect2 = holder.localInsetsRect;
                rect.set(insets.b(), insets.d(), insets.c(), insets.a());
                InsetsValue systemInsets = insets.a.h(2);
                ViewGroup viewGroup = holder.subDecor;
                changed = true;
                // From API 29 the fit computation is called directly. Older releases reach the
                // hidden method through reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = ViewUtils.a;
                    ViewUtils29.computeFitSystemWindows(viewGroup, rect, rect2);
                } else {
                    // The flag is set before the lookup, so a failed lookup is never retried. If
                    // the method is missing, the cached method stays null and the call below is
                    // skipped.
                    if (!ViewUtils.a) {
                        ViewUtils.a = true;
                        try {
                            Method method;
                            ViewUtils.b = method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                            if (!method.isAccessible()) {
                                ViewUtils.b.setAccessible(true);
                            }
                        }
                        catch (NoSuchMethodException noSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method fitMethod = ViewUtils.b;
                    if (fitMethod != null) {
                        try {
                            fitMethod.invoke(viewGroup, rect, rect2);
                        }
                        catch (Exception exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", exception);
                        }
                    }
                }
                int localLeft = rect2.left;
                int localTop = rect2.top;
                int localRight = rect2.right;
                int localBottom = rect2.bottom;
                // Each margin is the system inset minus the part already fitted by the sub decor,
                // clamped at 0. For example, a system left inset of 48 with 0 fitted gives a
                // margin of 48. If 60 is fitted, the margin is 0.
                InsetsValue margins = InsetsValue.of(Math.max(0, systemInsets.left - localLeft),
                        Math.max(0, systemInsets.top - localTop), Math.max(0, systemInsets.right - localRight),
                        Math.max(0, systemInsets.bottom - localBottom));
                int rightMargin = margins.right;
                int leftMargin = margins.left;
                // The changed flag is cleared when both margins already match. This avoids an
                // extra layout request.
                if (marginLayoutParams.leftMargin == leftMargin && marginLayoutParams.rightMargin == rightMargin) {
                    changed = false;
                } else {
                    marginLayoutParams.leftMargin = leftMargin;
                    marginLayoutParams.rightMargin = rightMargin;
                }
                ActionBarContextView actionBarContextView = holder.actionModeView;
                int left = rect.left - leftMargin;
                int rectTop = rect.top;
                int right = rect.right - rightMargin;
                actionBarContextView.M = left;
                actionBarContextView.N = rectTop;
                actionBarContextView.O = right;
                actionBarContextView.k();
                // When the action mode does not overlay the content and a top inset exists, the
                // top is consumed here. It is then not applied again below.
                if (!holder.overlayActionMode && rect.top > 0) {
                    newTop = 0;
                }
            }
            if (changed) {
                holder.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        // A new insets object is built only when the top was consumed. Otherwise the incoming
        // insets are dispatched unchanged.
        return ViewCompat.k(view, top != newTop ? insets.f(insets.b(), newTop, insets.c(), insets.a()) : insets);
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * The view is set to GONE only when it is attached to a parent. The dispatch with 0 always
     * runs.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ListenerDispatcher)this.target).dispatch(0);
    }
}
