package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each method casts value to the one type it needs, so an instance supports only the methods that
 * match how it was built. Any other call throws ClassCastException.
 */
public final class MultiWrapper implements MenuActionListener, ConfigProvider, ValueSerializer, Renderable, ProgressEvent, Settable, Disposable, Listenable, PresenterCallback, Resettable, Closeable2, Refreshable {
    public static final InstrumentResolver BYTE_CODEC = new InstrumentResolver((byte) 19);
    public static MultiWrapper instance;
    public Object value;

    // The tag selects which backing value this instance wraps.
    public MultiWrapper(byte b) {
        // Tag 7 backs putSanitized, 18 backs getPrefs and getPaywallConfig, 21 backs updateDigest,
        // and 25 backs addIfAbsent and mergeAll. Any other tag gets the resolver chain.
        switch (b) {
            case 7:
                this.value = new HashMap<>();
                break;
            case 18:
                ServiceSupplier serviceSupplier = new ServiceSupplier((byte) 1);
                this.value = new LazyValue(serviceSupplier);
                break;
            case 21:
                // Four bytes hold exactly one int for putInt in updateDigest.
                this.value = ByteBuffer.allocate(4);
                break;
            case 25:
                // Insertion order makes mergeAll concatenate chunk indexes in the order they were
                // first added.
                this.value = new LinkedHashMap<>();
                break;
            default:
                int i = Versions.current;
                this.value = new ResolverChain(new TypeResolver[]{TypeDefaults.resolver, BYTE_CODEC}, (byte) 0);
                break;
        }
    }

    public MultiWrapper(InputStream inputStream, StreamOptions streamOptions) {
        MarkableStream markableStream = new MarkableStream(inputStream, streamOptions);
        this.value = markableStream;
        // Marks the start with a read limit of 5,242,880 bytes (5 × 1024 × 1024), so reset() can
        // rewind to the beginning while no more than that has been read.
        markableStream.mark(5242880);
    }

    public MultiWrapper(BinderBase binderBase, IInterface iInterface) {
        this.value = iInterface;
    }

    public MultiWrapper(Object obj, boolean tag) {
        this.value = obj;
    }

    public MultiWrapper() {
    }

    /**
     * Rejects a styleResId of 0. Only the built shape is kept on the result. The insets are read
     * only to be checked.
     */
    public static MultiWrapper fromAttributes(Context context, int styleResId) {
        Checks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, Styleable.MaterialCalendarItem);
        int dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0);
        int dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0);
        int dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0);
        int dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0);
        // Attribute indexes 0, 2, 1 and 3 feed left, top, right and bottom in that order.
        Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
        DurationHelper.getColorStateList(context, obtainStyledAttributes, 4);
        DurationHelper.getColorStateList(context, obtainStyledAttributes, 9);
        DurationHelper.getColorStateList(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeBuilder shape = ShapeBuilder.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();
        // Recycled after the last attribute read. The TypedArray must not be touched after this.
        obtainStyledAttributes.recycle();
        MultiWrapper multiWrapper = new MultiWrapper();
        Checks.checkNonNegative(rect.left);
        Checks.checkNonNegative(rect.top);
        Checks.checkNonNegative(rect.right);
        Checks.checkNonNegative(rect.bottom);
        multiWrapper.value = shape;
        return multiWrapper;
    }

    /**
     * Lazily creates the singleton under the class lock, reusing RenderConfig.instance if it
     * exists. The context only matters on the first call. setPublisherOptionEnabled takes the same
     * lock.
     */
    public static final MultiWrapper getInstance(Context context) {
        MultiWrapper multiWrapper;
        synchronized (MultiWrapper.class) {
            multiWrapper = instance;
            if (multiWrapper == null) {
                multiWrapper = new MultiWrapper();
                RenderConfig renderConfig = RenderConfig.instance;
                if (renderConfig == null) {
                    renderConfig = new RenderConfig(context, (byte) 1);
                    RenderConfig.instance = renderConfig;
                }
                multiWrapper.value = renderConfig;
                instance = multiWrapper;
            }
        }
        return multiWrapper;
    }

    @Override
    public final void send(ServiceMessage serviceMessage) {
        try {
            ((Transmitter) this.value).transmit(serviceMessage.toData());
        } catch (RemoteException e) {
            // The failure is only logged. The message is dropped and the caller is not told.
            ErrorLog.error("", e);
        }
    }

    @Override
    public final void close() {
        ((MarkableStream) this.value).release();
    }

    @Override
    public final void registerListener(ProgressListener progressListener) {
        ((AutomationTrackViewModel) this.value).soloState.subscribe(progressListener);
    }

    @Override
    public final Object reset() {
        MarkableStream markableStream = (MarkableStream) this.value;
        markableStream.reset();
        return markableStream;
    }

    @Override
    public final void updateDigest(byte[] bytes, Object obj, MessageDigest messageDigest) {
        // A null obj leaves the digest untouched, not even the bytes are added.
        Integer num = (Integer) obj;
        if (num == null) {
            return;
        }
        messageDigest.update(bytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // The shared buffer is locked and rewound because putInt advances the position. Without
        // the rewind, a second call would overflow the 4-byte buffer. For 1, the digest gets bytes
        // 00 00 00 01 after the given bytes (big-endian by default).
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(((ByteBuffer) this.value).putInt(num.intValue()).array());
        }
    }

    public final PaywallConfig getPaywallConfig() {
        PaywallMode paywallMode = PaywallMode.STANDARD_ALL;
        PaywallConfig paywallConfig;
        try {
            PrefsStore prefs = getPrefs();
            String modeName = prefs.getString("paywall_mode");
            Object parsed;
            // A null or unknown mode name makes valueOf throw, and the mode falls back to
            // STANDARD_ALL.
            try {
                parsed = PaywallMode.valueOf(modeName);
            } catch (Throwable th) {
                parsed = new ErrorResult(th);
            }
            if (parsed instanceof ErrorResult) {
                parsed = paywallMode;
            }
            PaywallMode mode = (PaywallMode) parsed;
            boolean enabled = getPrefs().isEnabled();
            String badgeText = getPrefs().getString("paywall_promo_badge_text");
            // Empty badge text becomes "SPECIAL OFFER". A null string throws here and ends in the
            // disabled fallback below.
            String str = badgeText.length() <= 0 ? null : badgeText;
            if (str == null) {
                str = "SPECIAL OFFER";
            }
            paywallConfig = new PaywallConfig(mode, enabled, str);
        } catch (Exception unused) {
            ListRenderer listRenderer = Logs.logger;
            Object[] args = new Object[0];
            listRenderer.getClass();
            ListRenderer.log(args);
            paywallConfig = new PaywallConfig(paywallMode, false, null);
        }
        return paywallConfig;
    }

    @Override
    public final boolean onMenuItemClick(MenuModel menu, MenuItem menuItem) {
        PresenterCallback callback = ((ActionMenuView) this.value).mOnMenuItemClickListener;
        if (callback != null) {
            // The callback must be a MultiWrapper wrapping a Toolbar, or this cast throws.
            Toolbar toolbar = (Toolbar) ((MultiWrapper) callback).value;
            // Menu providers are asked first, in registration order, and the first to return true
            // wins. The toolbar's own listener runs only when none handles the item.
            Iterator it = ((CopyOnWriteArrayList) toolbar.mMenuHostHelper.mMenuProviders).iterator();
            boolean handled;
            while (true) {
                if (!it.hasNext()) {
                    ToolbarItemClickListener listener = toolbar.mOnMenuItemClickListener;
                    handled = listener != null ? listener.onMenuItemClick(menuItem) : false;
                    break;
                }
                if (((MenuItemProvider) it.next()).onItemSelected(menuItem)) {
                    handled = true;
                    break;
                }
            }
            return handled;
        }
        // With no callback, the click is reported as not handled.
        return false;
    }

    @Override
    public final Object get() {
        // A new EventTransport is built on every call. Nothing is cached.
        Context context = (Context) ((ServiceHolder) this.value).value;
        byte b = EventTransport.schemaVersion;
        return new EventTransport(b, context, "com.google.android.datatransport.events");
    }

    @Override
    public final Object buildConfig() {
        TrackActions trackActions = (TrackActions) this.value;
        return new EventBundle((TrackRef) trackActions.first, (TrackRef) trackActions.second, (TrackRef) trackActions.third, (TrackRef) trackActions.fourth, (StepRef) trackActions.fifth, (StepRef) trackActions.sixth, (TopicQueueHolder) trackActions.seventh);
    }

    public final PrefsStore getPrefs() {
        PrefsStore prefsStore = (PrefsStore) ((LazyValue) this.value).getValue();
        // Throws NullPointerException if the lazy value resolved to null.
        prefsStore.getClass();
        return prefsStore;
    }

    /**
     * Copies entries into the wrapped HashMap. Allowed values are null, boxed scalars, String and
     * arrays of those. Primitive arrays are stored boxed.
     */
    public final void putSanitized(HashMap hashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap target = (HashMap) this.value;
            if (value == null) {
                target.put(str, null);
            } else {
                Class<?> cls = value.getClass();
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    // Primitive arrays are stored as their boxed counterparts.
                    if (cls == boolean[].class) {
                        boolean[] booleans = (boolean[]) value;
                        String text = StringConstants.text;
                        Boolean[] boxedBooleans = new Boolean[booleans.length];
                        for (int i = 0; i < booleans.length; i++) {
                            boxedBooleans[i] = Boolean.valueOf(booleans[i]);
                        }
                        target.put(str, boxedBooleans);
                    } else if (cls == byte[].class) {
                        byte[] bytes = (byte[]) value;
                        String text = StringConstants.text;
                        Byte[] boxedBytes = new Byte[bytes.length];
                        for (int i = 0; i < bytes.length; i++) {
                            boxedBytes[i] = Byte.valueOf(bytes[i]);
                        }
                        target.put(str, boxedBytes);
                    } else if (cls == int[].class) {
                        int[] ints = (int[]) value;
                        String text = StringConstants.text;
                        Integer[] boxedInts = new Integer[ints.length];
                        for (int i = 0; i < ints.length; i++) {
                            boxedInts[i] = Integer.valueOf(ints[i]);
                        }
                        target.put(str, boxedInts);
                    } else if (cls == long[].class) {
                        long[] longs = (long[]) value;
                        String text = StringConstants.text;
                        Long[] boxedLongs = new Long[longs.length];
                        for (int i = 0; i < longs.length; i++) {
                            boxedLongs[i] = Long.valueOf(longs[i]);
                        }
                        target.put(str, boxedLongs);
                    } else if (cls == float[].class) {
                        float[] floats = (float[]) value;
                        String text = StringConstants.text;
                        Float[] boxedFloats = new Float[floats.length];
                        for (int i = 0; i < floats.length; i++) {
                            boxedFloats[i] = Float.valueOf(floats[i]);
                        }
                        target.put(str, boxedFloats);
                    } else if (cls == double[].class) {
                        double[] doubles = (double[]) value;
                        String text = StringConstants.text;
                        Double[] boxedDoubles = new Double[doubles.length];
                        for (int i = 0; i < doubles.length; i++) {
                            boxedDoubles[i] = Double.valueOf(doubles[i]);
                        }
                        target.put(str, boxedDoubles);
                    } else {
                        // Copying stops at the first bad value. Entries already visited stay
                        // stored and the rest are skipped, and HashMap iteration order decides
                        // which ones.
                        Logger3.failConcat("Key ", str, " has invalid type ", cls);
                        return;
                    }
                } else {
                    target.put(str, value);
                }
            }
        }
    }

    @Override
    public final void dispatchEvent(long time, EventPayload eventPayload) {
        Dispatch.dispatch(time, eventPayload, ((EventSource) this.value).target);
    }

    /**
     * The map is keyed by the first start time. An empty index is ignored, and a later index with
     * the same first time never replaces the stored one.
     */
    public final void addIfAbsent(ChunkIndex chunkIndex) {
        long[] timesUs = chunkIndex.timesUs;
        if (timesUs.length <= 0) {
            return;
        }
        Map map = (Map) this.value;
        if (!map.containsKey(Long.valueOf(timesUs[0]))) {
            map.put(Long.valueOf(timesUs[0]), chunkIndex);
        }
    }

    /**
     * Concatenates every stored index in map iteration order into one ChunkIndex.
     */
    public final ChunkIndex mergeAll() {
        ArrayList sizesList = new ArrayList();
        ArrayList offsetsList = new ArrayList();
        ArrayList durationsList = new ArrayList();
        ArrayList timesList = new ArrayList();
        Iterator it = ((Map) this.value).values().iterator();
        while (it.hasNext()) {
            ChunkIndex chunkIndex = (ChunkIndex) it.next();
            sizesList.add(chunkIndex.sizes);
            offsetsList.add(chunkIndex.offsets);
            durationsList.add(chunkIndex.durationsUs);
            timesList.add(chunkIndex.timesUs);
        }
        int[][] sizeArrays = (int[][]) sizesList.toArray(new int[sizesList.size()][]);
        // The total is summed as a long so that, by comparing it with its int cast, a sum past
        // Integer.MAX_VALUE is caught instead of wrapping. For example, 2^30 + 2^30 casts to a
        // negative int.
        long total = 0;
        for (int[] sizeArray : sizeArrays) {
            total += sizeArray.length;
        }
        int totalInt = (int) total;
        Preconditions2.logUnlessLong(total, "the total number of elements (%s) in the arrays must fit in an int", total == totalInt);
        int[] allSizes = new int[totalInt];
        int offset = 0;
        for (int[] sizeArray : sizeArrays) {
            int length = sizeArray.length;
            System.arraycopy(sizeArray, 0, allSizes, offset, length);
            offset += length;
        }
        return new ChunkIndex(allSizes, LongArrays.concat((long[][]) offsetsList.toArray(new long[offsetsList.size()][])), LongArrays.concat((long[][]) durationsList.toArray(new long[durationsList.size()][])), LongArrays.concat((long[][]) timesList.toArray(new long[timesList.size()][])));
    }

    /**
     * Disabling also removes the four stored IDs and creation times. Enabling leaves existing keys
     * in place.
     */
    public final void setPublisherOptionEnabled(boolean z) {
        synchronized (MultiWrapper.class) {
            RenderConfig renderConfig = (RenderConfig) this.value;
            renderConfig.putFlag(z, "paidv2_publisher_option");
            if (!z) {
                renderConfig.removeKey("paidv2_creation_time");
                renderConfig.removeKey("paidv2_id");
                renderConfig.removeKey("vendor_scoped_gpid_v2_id");
                renderConfig.removeKey("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    @Override
    public final void registerCallback(EventCallback eventCallback) {
        ((AutomationTrackViewModel) this.value).enabledState.subscribe(eventCallback);
    }

    @Override
    public final void onMenuDismissed(MenuModel menu) {
        MenuActionListener menuActionListener = ((ActionMenuView) this.value).mMenuBuilderCallback;
        if (menuActionListener != null) {
            menuActionListener.onMenuDismissed(menu);
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsInfo impl = windowInsetsCompat.mImpl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
        // Work happens only when the insets change. Objects.equals also covers a null mLastInsets.
        if (!Objects.equals(coordinatorLayout.mLastInsets, windowInsetsCompat)) {
            coordinatorLayout.mLastInsets = windowInsetsCompat;
            // The status bar background is drawn only for a positive top inset.
            boolean z = windowInsetsCompat.getSystemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = z;
            // Drawing is skipped only when there is neither a status bar background nor a view
            // background.
            coordinatorLayout.setWillNotDraw(!z && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap weakHashMap = ViewCompat2.animatorMap;
                    if (childAt.getFitsSystemWindows() && ((CoordinatorParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        // The insets are always returned unchanged.
        return windowInsetsCompat;
    }
}
