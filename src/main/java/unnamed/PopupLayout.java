package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;

import java.io.IOException;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PopupLayout implements ComposeTarget {
    public static Scheduler2 scheduler;
    public static Executor executor;
    public static final int NO_FLAGS = 0;
    public static byte mode = 2;
    public static volatile CachedValue cachedValue;
    public static volatile CachedValue alternateCachedValue;
    public static ValueHolder valueHolder;
    public static ValueHolder alternateValueHolder;

    public static final Object stateLock = new Object();

    public static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final Object logLock = new Object();

    public static final Object otherLock = new Object();

    /**
     * Each pair of hex digits becomes one byte, high digit first, and either letter case is
     * accepted. "0aFF" gives {10, -1}.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if ((len & 1) != 0) {
            TaggedDispatcher.throwIllegalArgument("String must be of even-length");
            return null;
        }

        byte[] result = new byte[len >> 1];
        for (int i = 0; i < len; i += 2) {
            int high = Character.digit(hex.charAt(i), 16) << 4;
            int low = Character.digit(hex.charAt(i + 1), 16);
            result[i >> 1] = (byte) (high + low);
        }
        return result;
    }

    /**
     * Creates a map sized so that the expected number of entries fits without rehashing.
     */
    public static LinkedHashMap newLinkedHashMapWithExpectedSize(int expectedSize) {
        // Capacity is expected / 0.75 + 1, so the default load factor never forces a resize. For
        // example, 12 gives 17, which the map rounds up to 32 with room for 24. Below 3 the
        // capacity is expected + 1, from 2^30 up it is Integer.MAX_VALUE, and below -1 it is
        // negative and rejected by the constructor.
        return new LinkedHashMap<>(expectedSize < 3
                ? expectedSize + 1
                : expectedSize < 1073741824 ? (int) (expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE);
    }

    /**
     * Every log method formats and writes under logLock, so messages from different threads are
     * handled one at a time.
     */
    public static void logError(String tag, String msg) {
        synchronized (logLock) {
            String formattedMsg = formatLogMessage(msg, null);
            Log.e(tag, formattedMsg);
        }
    }

    public static void logDebug(String tag, String msg) {
        synchronized (logLock) {
            String formattedMsg = formatLogMessage(msg, null);
            Log.d(tag, formattedMsg);
        }
    }

    public static void logInfo(String tag, String msg) {
        synchronized (logLock) {
            String formattedMsg = formatLogMessage(msg, null);
            Log.i(tag, formattedMsg);
        }
    }

    public static void logWarning(String tag, String msg) {
        synchronized (logLock) {
            String formattedMsg = formatLogMessage(msg, null);
            Log.w(tag, formattedMsg);
        }
    }

    public static void logErrorWithCause(String tag, String msg, Throwable throwable) {
        synchronized (logLock) {
            String formattedMsg = formatLogMessage(msg, throwable);
            Log.e(tag, formattedMsg);
        }
    }

    public static void logWarningWithCause(String tag, String msg, Throwable throwable) {
        synchronized (logLock) {
            String formattedMsg = formatLogMessage(msg, throwable);
            Log.w(tag, formattedMsg);
        }
    }

    /**
     * With no throwable the message is returned unchanged. If any cause in the chain is an
     * UnknownHostException, a one-line note replaces the whole trace. Otherwise the trace is
     * appended with tabs as four spaces and every line indented by two.
     */
    public static String formatLogMessage(String msg, Throwable throwable) {
        String formattedMsg = msg;
        String stackTrace;
        if (throwable != null) {
            // Java monitors are reentrant, so callers that already hold logLock re-enter it here
            // without blocking.
            synchronized (logLock) {
                Throwable cause = throwable;
                while (true) {
                    if (cause == null) {
                        stackTrace = Log.getStackTraceString(throwable).trim().replace("\t", "    ");
                        break;
                    } else if (cause instanceof UnknownHostException) {
                        stackTrace = "UnknownHostException (no network)";
                        break;
                    } else {
                        cause = cause.getCause();
                    }
                }
            }
        } else {
            stackTrace = null;
        }

        if (!TextUtils.isEmpty(stackTrace)) {
            String indentedMsg = stackTrace.replace("\n", "\n  ");
            formattedMsg = msg + "\n  " + indentedMsg + "\n";
        }
        return formattedMsg;
    }

    /**
     * Rounds to the nearest whole dp: 300 px at density 2.0 gives 150, and 301 px gives 151.
     */
    public static long pixelsToDp(double sizeInPx, DisplayMetrics displayMetrics) {
        long sizeInDp = Math.round(sizeInPx / displayMetrics.density);
        return sizeInDp;
    }

    public static PopupWindow showPresetPopup(View anchor, Rect anchorRect, ArrayList<MenuItem2> items, boolean hasActivePreset, Rect parentBounds, SelectionListener listener) {
        Context context = anchor.getContext();
        View popupView = LayoutInflater.from(context).inflate(2131493130, null);

        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Not focusable, so the window behind keeps key input while the popup is open.
        boolean focusable = false;

        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, focusable);
        popupWindow.setOnDismissListener(new DismissListener(listener, (byte) 0));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new TouchInterceptor(popupWindow, (byte) 0));

        Integer[] buttonIds = {
                R.id.btn_create_preset,
                R.id.btn_select_factory_preset,
                R.id.btn_view_overwrite,
                R.id.btn_view_settings,
                R.id.btn_view_rename,
                R.id.btn_view_delete
        };

        LinkedHashMap<Integer, MenuItem2> menuMap = new LinkedHashMap<>();
        int itemsSize = items.size();
        // Only the first five items get buttons, in order. The sixth button is kept for the
        // active-preset entry below.
        int min = Math.min(5, itemsSize);
        for (int i = 0; i < min; ++i) {
            Integer buttonId = buttonIds[i];
            MenuItem2 item = items.get(i);
            menuMap.put(buttonId, item);
        }

        if (hasActivePreset) {
            Integer deleteButtonId = buttonIds[5];
            menuMap.put(deleteButtonId, new MenuItem2(1000, Objects.requireNonNull(context.getString(2131886112))));
        }

        ClickListener clickListener = new ClickListener(menuMap, listener, popupWindow, (byte) 0);

        // Buttons with no menu entry are set to GONE, so they take no room in the row.
        for (Integer buttonId : buttonIds) {
            View button = popupView.findViewById(buttonId);
            if (button != null) {
                MenuItem2 item = menuMap.get(button.getId());
                if (item != null) {
                    button.setVisibility(View.VISIBLE);
                    if (button instanceof Button) {
                        Button btn = (Button) button;
                        btn.setText(item.label);
                    }
                    button.setOnClickListener(clickListener);
                } else {
                    button.setVisibility(View.GONE);
                }
            }
        }

        float density = anchor.getContext().getResources().getDisplayMetrics().density;
        int parentTop = parentBounds.top;
        int parentBottom = parentBounds.bottom;
        int buttonSize = anchor.getContext().getResources().getDimensionPixelSize(2131165345);

        int itemCount = hasActivePreset ? items.size() + 1 : items.size();
        int totalWidth = itemCount * buttonSize;

        // Centers the row on the anchor. An anchor from 100 to 300 with four 48 px buttons gives
        // 200 - 96 = 104.
        int xOffset = ((anchorRect.left + anchorRect.right) / 2) - (totalWidth / 2);

        float popupYPosition;
        float anchorTop = anchorRect.top;
        float margin = 72.0F * density;

        // Show above the anchor when there is room, otherwise below it within the parent bounds
        if (anchorTop > parentTop + margin) {
            // At density 2, the popup goes above only when the anchor top is more than 144 px
            // below the parent top, and it then sits 128 px above the anchor.
            popupYPosition = anchorTop - density * 64.0F;
        } else {
            // Below the anchor, the popup sits 6 dp under the anchor bottom but no lower than 72
            // dp above the parent bottom. At density 2 that is 12 px and 144 px.
            popupYPosition = Math.min(6.0F * density + anchorRect.bottom, parentBottom - margin);
        }

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xOffset, MiscUtils2.roundFloatToInt(popupYPosition));
        return popupWindow;
    }

    public static void writeJsonObject(JsonWriter writer, JSONObject jsonObject) throws IOException {
        try {
            writer.beginObject();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                Object value = jsonObject.get(name);
                if (value instanceof String) {
                    writer.name(name).value((String) value);
                } else if (value instanceof Number) {
                    writer.name(name).value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.name(name).value(((Boolean) value).booleanValue());
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer.name(name), (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    writeJsonArray(writer.name(name), (JSONArray) value);
                } else {
                    // JSONObject.NULL is none of the handled types, so a null field ends up here
                    // and the whole write fails as an IOException.
                    throw new JSONException("unable to write field: " + value);
                }
            }
            writer.endObject();
        } catch (JSONException e) {
            // Callers see only IOException, and the writer is left with the object still open.
            throw new IOException(e);
        }
    }

    public static void writeJsonArray(JsonWriter writer, JSONArray jsonArray) throws IOException {
        try {
            writer.beginArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object value = jsonArray.get(i);
                if (value instanceof String) {
                    writer.value((String) value);
                } else if (value instanceof Number) {
                    writer.value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.value(((Boolean) value).booleanValue());
                } else if (value instanceof JSONObject) {
                    writeJsonObject(writer, (JSONObject) value);
                } else if (value instanceof JSONArray) {
                    writeJsonArray(writer, (JSONArray) value);
                } else {
                    // Null array entries fail the same way as null object fields.
                    throw new JSONException("unable to write field: " + value);
                }
            }
            writer.endArray();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public static List jsonToStringList(JSONArray jsonArray, ArrayList<String> existingList) throws JSONException {
        // Appends to existingList when one is given, so the caller's list grows. A null array
        // returns the list unchanged.
        List<String> resultList = existingList != null ? existingList : new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.getString(i);
                resultList.add(item);
            }
        }
        return resultList;
    }

    public static JSONObject readJsonObject(JsonReader reader) throws IOException, JSONException {
        JSONObject jsonObject = new JSONObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken nextToken = reader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(nextToken)) {
                jsonObject.put(name, readJsonArray(reader));
            } else if (JsonToken.BEGIN_OBJECT.equals(nextToken)) {
                jsonObject.put(name, readJsonObject(reader));
            } else if (JsonToken.BOOLEAN.equals(nextToken)) {
                jsonObject.put(name, reader.nextBoolean());
            } else if (JsonToken.NUMBER.equals(nextToken)) {
                // Every number is read as a double, so 3 comes back as 3.0 and jsonToBundle later
                // stores it with putDouble, not putInt.
                jsonObject.put(name, reader.nextDouble());
            } else if (JsonToken.STRING.equals(nextToken)) {
                jsonObject.put(name, reader.nextString());
            } else {
                // JSON null tokens reach this branch, so an object holding a null value cannot be
                // read.
                TaggedDispatcher.throwIllegalState("unexpected json token: " + nextToken);
                return null;
            }
        }
        reader.endObject();
        return jsonObject;
    }

    public static ArrayList<String> readStringList(JsonReader reader) throws IOException {
        ArrayList<String> stringList = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // nextString also returns numbers in their text form; a null entry throws.
            String item = reader.nextString();
            stringList.add(item);
        }
        reader.endArray();
        return stringList;
    }

    public static JSONArray readJsonArray(JsonReader reader) throws IOException, JSONException {
        JSONArray jsonArray = new JSONArray();
        reader.beginArray();
        while (reader.hasNext()) {
            JsonToken nextToken = reader.peek();
            if (JsonToken.BEGIN_ARRAY.equals(nextToken)) {
                JSONArray nestedArray = readJsonArray(reader);
                jsonArray.put(nestedArray);
            } else if (JsonToken.BEGIN_OBJECT.equals(nextToken)) {
                JSONObject nestedObject = readJsonObject(reader);
                jsonArray.put(nestedObject);
            } else if (JsonToken.BOOLEAN.equals(nextToken)) {
                boolean booleanValue = reader.nextBoolean();
                jsonArray.put(booleanValue);
            } else if (JsonToken.NUMBER.equals(nextToken)) {
                double numberValue = reader.nextDouble();
                jsonArray.put(numberValue);
            } else if (JsonToken.STRING.equals(nextToken)) {
                String stringValue = reader.nextString();
                jsonArray.put(stringValue);
            } else {
                // As in readJsonObject, null entries end up here.
                TaggedDispatcher.throwIllegalState("unexpected json token: " + nextToken);
                return null;
            }
        }
        reader.endArray();
        return jsonArray;
    }

    public static JSONObject getOrCreateJsonObject(String key, JSONObject parent) throws JSONException {
        JSONObject child = null;
        try {
            // getJSONObject throws both when the key is missing and when it holds a non-object, so
            // an existing non-object value is overwritten with an empty object.
            child = parent.getJSONObject(key);
        } catch (JSONException e) {
            // Child JSON object does not exist
            JSONObject newChild = new JSONObject();
            parent.put(key, newChild);
            return newChild;
        }
        return child;
    }

    /**
     * Returns null for a null object. Keys with unsupported values are logged and left out rather
     * than failing the conversion.
     */
    public static Bundle jsonToBundle(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Iterator<String> keysIterator = jsonObject.keys();
        Bundle bundle = new Bundle();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            // opt returns JSONObject.NULL for explicit nulls. That value is not null, so it ends
            // in the unsupported-type warning below.
            Object value = jsonObject.opt(key);
            if (value != null) {
                if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) value;
                    // Empty arrays are skipped with no entry and no warning.
                    if (jsonArray.length() == 0) {
                        continue;
                    }
                    // The first non-null element alone picks the array type, and later elements
                    // are coerced to it.
                    Object firstNonNullValue = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (!jsonArray.isNull(i)) {
                            firstNonNullValue = jsonArray.opt(i);
                            break;
                        }
                    }
                    if (firstNonNullValue == null) {
                        String errorMsg = "Expected JSONArray with at least 1 non-null element for key:" + key;
                        int logLevel = ErrorLog.logLevel;
                        ErrorLog.warn(errorMsg);
                    } else if (firstNonNullValue instanceof JSONObject) {
                        Bundle[] bundleArray = new Bundle[jsonArray.length()];
                        for (int i = 0; i < bundleArray.length; i++) {
                            if (jsonArray.isNull(i)) {
                                bundleArray[i] = null;
                            } else {
                                bundleArray[i] = jsonToBundle(jsonArray.optJSONObject(i));
                            }
                        }
                        bundle.putParcelableArray(key, bundleArray);
                    } else if (firstNonNullValue instanceof Number) {
                        double[] doubleArray = new double[jsonArray.length()];
                        for (int i = 0; i < doubleArray.length; i++) {
                            // optDouble yields NaN for null or non-numeric entries, so [1, null]
                            // becomes {1.0, NaN}.
                            doubleArray[i] = jsonArray.optDouble(i);
                        }
                        bundle.putDoubleArray(key, doubleArray);
                    } else if (firstNonNullValue instanceof CharSequence) {
                        String[] strArray = new String[jsonArray.length()];
                        for (int i = 0; i < strArray.length; i++) {
                            if (jsonArray.isNull(i)) {
                                strArray[i] = null;
                            } else {
                                // Null entries stay null; any other entry is stored in its string
                                // form.
                                strArray[i] = jsonArray.optString(i);
                            }
                        }
                        bundle.putStringArray(key, strArray);
                    } else if (firstNonNullValue instanceof Boolean) {
                        boolean[] boolArray = new boolean[jsonArray.length()];
                        for (int i = 0; i < boolArray.length; i++) {
                            // Null entries, and values that do not read as a boolean, give false.
                            boolArray[i] = jsonArray.optBoolean(i);
                        }
                        bundle.putBooleanArray(key, boolArray);
                    } else {
                        String errorMsg = "JSONArray with unsupported type " + firstNonNullValue.getClass().getCanonicalName() + " for key:" + key;
                        int logLevel = ErrorLog.logLevel;
                        ErrorLog.warn(errorMsg);
                    }
                } else if (value instanceof JSONObject) {
                    Bundle subBundle = jsonToBundle((JSONObject) value);
                    bundle.putBundle(key, subBundle);
                } else {
                    String errorMsg = "Unsupported type for key:" + key;
                    int logLevel = ErrorLog.logLevel;
                    ErrorLog.warn(errorMsg);
                }
            }
        }
        return bundle;
    }

    /**
     * Returns null for a null wrapper and when writing fails; the failure is logged.
     */
    public static String toJsonString(JsonWrapper jsonWrapper) {
        if (jsonWrapper == null) {
            return null;
        }
        StringWriter stringWriter = new StringWriter();
        try {
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            writeJsonValue(jsonWriter, jsonWrapper);
            jsonWriter.close();
        } catch (IOException e) {
            int logLevel = ErrorLog.logLevel;
            ErrorLog.error("Error when writing JSON.", e);
            return null;
        }
        return stringWriter.toString();
    }

    /**
     * Map entries whose key is not a String are skipped silently, and values of any unhandled type
     * are written as null rather than failing.
     */
    public static void writeJsonValue(JsonWriter jsonWriter, Object value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
        } else if (value instanceof Number) {
            jsonWriter.value((Number) value);
        } else if (value instanceof Boolean) {
            jsonWriter.value(((Boolean) value).booleanValue());
        } else if (value instanceof String) {
            jsonWriter.value((String) value);
        } else if (value instanceof JsonWrapper) {
            writeJsonObject(jsonWriter, ((JsonWrapper) value).json);
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object key = entry.getKey();
                if (key instanceof String) {
                    Object val = entry.getValue();
                    writeJsonValue(jsonWriter.name((String) key), val);
                }
            }
            jsonWriter.endObject();
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            jsonWriter.beginArray();
            for (Object item : list) {
                writeJsonValue(jsonWriter, item);
            }
            jsonWriter.endArray();
        } else {
            jsonWriter.nullValue();
        }
    }

    /**
     * Walks every key except the last, so the result is the object that holds the final key. An
     * empty or one-element key array returns root, and a missing step returns null.
     */
    public static JSONObject getNestedJsonObject(JSONObject root, String[] keys) {
        JSONObject current = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (current == null) {
                return null;
            }
            current = current.optJSONObject(keys[i]);
        }
        return current;
    }

    /**
     * The range is half-open; from 5 until 5 reads "[5, 5)."
     */
    public static final String rangeEmptyMessage(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    public static ContextElement filterByKey(ContextElement context, ContextKey key) {
        return MiscUtils2.areEqual(context.getKey(), key) ? context : null;
    }

    /**
     * A serializer whose descriptor already allows null is returned as is, so wrapping never
     * nests.
     */
    public static final ChannelSource wrapIfNeeded(ChannelSource cycleDetector) {
        if (cycleDetector.getDescriptor().isNullable()) {
            return cycleDetector;
        }
        return new NullableSerializer(cycleDetector);
    }

    public static boolean isNotContinuationByte(byte b) {
        // UTF-8 continuation bytes are 0x80 to 0xBF, which as signed Java bytes run from -128 to
        // -65. Every other byte, such as 0xC0 (-64) or any ASCII byte, is greater than -65.
        return b > -65;
    }

    public static final void launchWithCallback(CoroutineScope scope, Listener4 listener, SuspendFunction2 callback) {
        SampleDownloadTask task = new SampleDownloadTask(listener, callback, null, (byte) 4);
        Coroutines.launch(scope, task, 1);
    }

    /**
     * Opposite of filterByKey: a matching key removes the element and leaves the empty context,
     * while any other key keeps it.
     */
    public static Owner keyFilterOrEmpty(ContextElement context2, ContextKey key) {
        return MiscUtils2.areEqual(context2.getKey(), key) ? EmptyContext.INSTANCE : context2;
    }

    /**
     * Combining with the empty context returns context2 unchanged; otherwise context2 is folded
     * into contextElement.
     */
    public static Owner combineWith(ContextElement context2, Owner contextElement) {
        if (contextElement == EmptyContext.INSTANCE) {
            return (Owner) context2;
        }
        return (Owner) contextElement.fold(context2, new Combiner((byte) 1));
    }

    /**
     * After the swap the field holds TOMBSTONE, so a later casWaiters that expects the old head
     * fails. The returned value is the list head as it was just before.
     */
    public Waiter swapWaiters(ListenerFuture future) {
        Waiter tombstone = Waiter.TOMBSTONE;
        return (Waiter) FutureUpdaters.WAITERS.getAndSet(future, tombstone);
    }

    /**
     * Works like swapWaiters for listeners: the previous head is returned and TOMBSTONE stays
     * behind.
     */
    public FutureListener swapListeners(ListenerFuture future) {
        FutureListener tombstone = FutureListener.TOMBSTONE;
        return (FutureListener) FutureUpdaters.LISTENERS.getAndSet(future, tombstone);
    }

    /**
     * Returns true when this call stored update. It returns false only after reading a value other
     * than expect; a failed exchange while the field still equals expect is tried again.
     */
    public boolean casValue(FutureState future, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater = FutureUpdaters.VALUE;
        // Retry while the field still holds the expected value
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    /**
     * lazySet is an ordered store that may reach other threads late. It fits fields written before
     * the waiter is published through a later compare-and-set.
     */
    public void putThread(Waiter waiter, Thread thread) {
        FutureUpdaters.WAITER_THREAD.lazySet(waiter, thread);
    }

    /**
     * Same ordered, possibly late store as putThread, here for the link to the next waiter.
     */
    public void putNext(Waiter waiter, Waiter next) {
        FutureUpdaters.WAITER_NEXT.lazySet(waiter, next);
    }

    /**
     * Same retry rule as casValue, applied to the waiter list head.
     */
    public boolean casWaiters(FutureState future, Waiter expect, Waiter update) {
        AtomicReferenceFieldUpdater updater = FutureUpdaters.WAITERS;
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    /**
     * Same retry rule as casValue, applied to the listener list head.
     */
    public boolean casListeners(ListenerFuture future, FutureListener expect, FutureListener update) {
        AtomicReferenceFieldUpdater updater = FutureUpdaters.LISTENERS;
        do {
            if (updater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }
}
