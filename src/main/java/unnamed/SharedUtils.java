package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.window.BackEvent;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Static helpers plus a FutureAtomicOps implementation that does compare-and-set and get-and-set
 * through synchronized blocks on each future.
 */
public abstract class SharedUtils implements FutureAtomicOps {
    public static final int ZERO = 0;
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] LOWER_HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final Element[] EMPTY_ELEMENTS = new Element[0];
    public static final TaggedAction DEFAULT_ACTION = new TaggedAction((byte) 1);
    public static final TaggedHandler DEFAULT_HANDLER = new TaggedHandler((byte) 4);

    /**
     * Must be called with the parser on a start tag, which is depth 1. It returns after consuming
     * the matching end tag, counting nested start (2) and end (3) events.
     */
    public static void skipElement(XmlResourceParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int eventType = parser.next();
            if (eventType == 2) {
                depth++;
            } else if (eventType == 3) {
                depth--;
            }
        }
    }

    public static void closeQuietly(Closeable closeable, String logMsg) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", logMsg, e);
            }
        }
    }

    /**
     * Null, empty and SQLite's ":memory:" names are rejected with a warning and a null builder.
     */
    public static final DatabaseBuilder createDatabase(Context context, Class databaseClass, String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            Logger3.warn("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            return null;
        } else if (name.equals(":memory:")) {
            Logger3.warn("Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
            return null;
        } else {
            return new DatabaseBuilder(context, databaseClass, name);
        }
    }

    /**
     * Falls back to the backtick-quoted name, since a column selected with backticks can keep them
     * in its reported name.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0) {
            int altIndex = cursor.getColumnIndex("`" + name + "`");
            index = altIndex >= 0 ? altIndex : -1;
        }
        if (index >= 0) {
            return index;
        } else {
            // The available column names are gathered as a comma-separated quoted list only to
            // build the message. If reading them fails, "unknown" is used.
            String availableColumns;
            try {
                String[] simpleArrayMap = cursor.getColumnNames();
                StringBuilder getElementIndex = new StringBuilder();
                getElementIndex.append((CharSequence) "");
                int oHashCode = simpleArrayMap.length;
                int maxSize = 0;
                for (int nObjIterator = 0; nObjIterator < oHashCode; ++nObjIterator) {
                    String element = simpleArrayMap[nObjIterator];
                    int index_ = maxSize + 1;
                    if (index_ > 1) {
                        getElementIndex.append((CharSequence) ", ");
                    }
                    BitmapUtils.appendQuoted(getElementIndex, element, null);
                    maxSize = index_;
                }
                getElementIndex.append((CharSequence) "");
                availableColumns = getElementIndex.toString();
            } catch (Exception e) {
                Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
                availableColumns = "unknown";
            }
            Logger3.errorConcat("column '", name, "' does not exist. Available columns: ", availableColumns);
            return 0;
        }
    }

    /**
     * The package comes from the app icon's resource package, so identifiers resolve where the
     * app's resources live even if that differs from getPackageName(). An icon from the framework
     * ("android"), a missing icon, or no icon at all falls back to getPackageName(). getIdentifier
     * returns 0 when nothing matches.
     */
    public static int getResourceId(Context context, String key, String defType) {
        Resources resources = context.getResources();
        String pkg = null;
        int iconResId = context.getApplicationContext().getApplicationInfo().icon;
        if (iconResId > 0) {
            try {
                pkg = context.getResources().getResourcePackageName(iconResId);
                if ("android".equals(pkg)) {
                    pkg = context.getPackageName();
                }
            } catch (Resources.NotFoundException ex) {
                pkg = context.getPackageName();
            }
        } else {
            pkg = context.getPackageName();
        }
        return resources.getIdentifier(key, defType, pkg);
    }

    /**
     * Double and Long keep their type. Every other value is stored as its toString() text, and a
     * null value throws.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", ((Number) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Number) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    /**
     * A missing or null field returns defaultValue, but a value of the wrong type is logged and
     * returns null, not the default.
     */
    public static Object getTypedValue(Bundle bundle, String fieldName, Class clazz, Object defaultValue) {
        Object valueFromBundle = bundle.get(fieldName);
        if (valueFromBundle == null) {
            return defaultValue;
        } else if (clazz.isAssignableFrom(valueFromBundle.getClass())) {
            return valueFromBundle;
        } else {
            String message = "Invalid conditional user property field type. '" + fieldName + "' expected [" + clazz.getCanonicalName() + "] but was [" + valueFromBundle.getClass().getCanonicalName() + "]";
            Logger3.error(message);
            return null;
        }
    }

    /**
     * Parse failures surface as GeneralSecurityException thrown unchecked through sneakyThrow, so
     * callers can receive it without a throws clause.
     */
    public static KeyParameters parseParameters(byte[] serialized) {
        try {
            KeyTemplateProto template;
            try {
                ProtoExtensionRegistry defaultRegistry = ProtoExtensionRegistry.DEFAULT;
                int runtimeFlags = ProtoRuntime.FLAGS;
                template = KeyTemplateProto.parseFrom(serialized, ProtoExtensionRegistry.EMPTY);
            } catch (IOException e) {
                throw new GeneralSecurityException("Failed to parse proto", e);
            }
            ParametersRegistry registry = ParametersRegistry.GLOBAL;
            ProtoParametersSerialization serialization = ProtoParametersSerialization.create(template);
            ParserRegistry parserRegistry = (ParserRegistry) registry.registryRef.get();
            ParserIndex parserIndex = new ParserIndex(ProtoParametersSerialization.class, (TypeIdentifier) serialization.typeUrl);
            // Types without a registered parser are kept as raw proto parameters
            if (!parserRegistry.parsers.containsKey(parserIndex)) {
                return new FallbackParameters(serialization);
            }
            return registry.parseParameters(serialization);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * A bool resource wins over a string of the same name. A string is true only for "true" in any
     * case, so "yes" gives false. A null context or no matching resource returns defaultValue.
     */
    public static boolean getBooleanResource(String key, Context context, boolean defaultValue) {
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                int id = getResourceId(context, key, "bool");
                if (id > 0) {
                    return resources.getBoolean(id);
                }
                int stringId = getResourceId(context, key, "string");
                if (stringId > 0) {
                    return Boolean.parseBoolean(context.getString(stringId));
                }
            }
        }
        return defaultValue;
    }

    /**
     * The handler runs synchronously. Anything it throws is delivered as an error on the returned
     * result, not rethrown, so a result is always returned.
     */
    public static final LiveResult asLiveResult(ValueHolder handler) {
        final LiveCallback callback = new LiveCallback();
        LockHolder customLock = new LockHolder();
        callback.lock = customLock;
        LiveResult result = new LiveResult(callback);
        callback.result = result;
        callback.owner = ValueHolder.class;
        try {
            handler.verifySignatures(callback);
            // owner goes back to "" only after the handler returns normally.
            callback.owner = "";
            return result;
        } catch (Exception e) {
            result.dispatcher.dispatchError(e);
            return result;
        }
    }

    /**
     * The result is 40 hex characters, or "" when SHA-1 is unavailable. getBytes uses the platform
     * default charset, so non-ASCII input hashes by that encoding.
     */
    public static String sha1Hex(String input) {
        byte[] bytes = input.getBytes();
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            Log.e("FirebaseCrashlytics", "Could not create hashing algorithm: SHA-1, returning empty string.", noSuchAlgorithmException);
            return "";
        }
        md.update(bytes);
        return toHexString(md.digest());
    }

    public static LazyValue createDefault() {
        return new LazyValue(null);
    }

    public static String toHexString(byte[] data) {
        char[] getTotalMemory = new char[data.length << 1];
        int countAndPositions = 0;
        while (countAndPositions < data.length) {
            // Each byte becomes two lowercase hex characters, high nibble first. The mask keeps
            // negative bytes positive, so (byte) -1 gives 255 and yields "ff", and the output is
            // always twice the input length.
            int isMethodEnabled = (data[countAndPositions] & 255) >>> 4;
            int i = countAndPositions << 1;
            char[] getReversedCount = HEX_DIGITS;
            getTotalMemory[i] = getReversedCount[isMethodEnabled];
            int i2 = 1;
            int i3 = (data[countAndPositions] & 15) >>> 0;
            getTotalMemory[i + i2] = getReversedCount[i3];
            countAndPositions += i2;
        }
        return new String(getTotalMemory);
    }

    /**
     * Returns a list of lists of decoded bytes. Key 0 or an empty array gives an empty list. Type
     * 1 entries are references to string arrays, each becoming its own inner list, and zero ids
     * are skipped. Otherwise the key itself is one string array and one list. The TypedArray is
     * recycled even if decoding throws.
     */
    public static List loadBase64Arrays(Resources resources, int metadataKey) {
        if (metadataKey == 0) {
            return Collections.EMPTY_LIST;
        } else {
            TypedArray typedArray = resources.obtainTypedArray(metadataKey);
            try {
                if (typedArray.length() == 0) {
                    return Collections.EMPTY_LIST;
                } else {
                    List signatures = new ArrayList();
                    if (typedArray.getType(0) == 1) {
                        for (int index = 0; index < typedArray.length(); ++index) {
                            int id = typedArray.getResourceId(index, 0);
                            if (id != 0) {
                                String[] array = resources.getStringArray(id);
                                List list = new ArrayList();
                                for (String data : array) {
                                    list.add(Base64.decode(data, 0));
                                }
                                signatures.add(list);
                            }
                        }
                    } else {
                        String[] stringList = resources.getStringArray(metadataKey);
                        List list = new ArrayList();
                        for (String data : stringList) {
                            list.add(Base64.decode(data, 0));
                        }
                        signatures.add(list);
                    }
                    return signatures;
                }
            } finally {
                typedArray.recycle();
            }
        }
    }

    /**
     * Reads either a provider family, when authority and package are both set, or a list of font
     * files. Reaching the end of the document before any start tag throws. A file family with no
     * font children returns null.
     */
    public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int type;
        while ((type = parser.next()) != 2 && type != 1) {
            // advance to the first start tag
        }

        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        } else {
            parser.require(2, (String) null, "font-family");
            String tag = parser.getName();
            if (!tag.equals("font-family")) {
                skipElement(parser);
                return null;
            } else {
                TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), ResourceIdArrays.dimensionAttrIds);
                String authority = array.getString(0);
                String providerPackage = array.getString(5);
                String query = array.getString(6);
                String fallbackQuery = array.getString(2);
                int certsId = array.getResourceId(1, 0);
                int style = array.getInteger(3, 1);
                int weight = array.getInteger(4, 500);
                String variationSettings = array.getString(7);
                // Recycled before the child loop, so the attributes must all be read above.
                array.recycle();
                if (authority != null && providerPackage != null) {
                    List certs = loadBase64Arrays(resources, certsId);
                    List fonts = new ArrayList();

                    while (parser.next() != 3) {
                        if (parser.getEventType() == 2) {
                            String tagName = parser.getName();
                            if (tagName.equals("fallback")) {
                                TypedArray fallbackArray = resources.obtainAttributes(Xml.asAttributeSet(parser), ResourceIdArrays.paddingAttrIds);
                                ProviderFontRequest fallbackRequest;
                                try {
                                    String fallbackAuthority = fallbackArray.getString(0);
                                    String fallbackPackage = fallbackArray.getString(1);
                                    String fallbackQueryAttr = fallbackArray.getString(2);
                                    String message = null;
                                    if (fallbackAuthority == null) {
                                        message = "query attribute must be set in fallback element";
                                    }

                                    if (message != null) {
                                        throw new XmlPullParserException(message);
                                    }

                                    // Any children of the current element are skipped up to its
                                    // end tag.
                                    while (parser.next() != 3) {
                                        skipElement(parser);
                                    }

                                    fallbackRequest = new ProviderFontRequest(authority, providerPackage, fallbackAuthority, certs, fallbackPackage, fallbackQueryAttr);
                                } finally {
                                    fallbackArray.recycle();
                                }
                                fonts.add(fallbackRequest);
                            } else {
                                skipElement(parser);
                            }
                        }
                    }

                    // Fallback children take priority. Without them the query attribute gives a
                    // primary request plus an optional second one from fallbackQuery, and with
                    // neither the family returns null.
                    if (!fonts.isEmpty()) {
                        ProviderFontFamily providerFontFamily = new ProviderFontFamily(fonts, style, weight, variationSettings);
                        return providerFontFamily;
                    } else if (query != null) {
                        ProviderFontRequest primaryRequest = new ProviderFontRequest(authority, providerPackage, query, certs, (String) null, (String) null);
                        fonts.add(primaryRequest);
                        if (fallbackQuery != null) {
                            ProviderFontRequest fallbackRequest = new ProviderFontRequest(authority, providerPackage, fallbackQuery, certs, (String) null, (String) null);
                            fonts.add(fallbackRequest);
                        }

                        ProviderFontFamily fontRequest = new ProviderFontFamily(fonts, style, weight, variationSettings);
                        return fontRequest;
                    } else {
                        Logger3.warn("The provider font XML requires query attribute or fallback children.");
                        return null;
                    }
                } else {
                    List fileList = new ArrayList();

                    while (parser.next() != 3) {
                        if (parser.getEventType() == 2) {
                            String tagName = parser.getName();
                            if (tagName.equals("font")) {
                                TypedArray fontFileAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), ResourceIdArrays.emptyAttrIds);
                                // Each attribute is read from the first index when it has a value,
                                // otherwise from the alternate index.
                                int weightAttribute = fontFileAttrs.hasValue(8) ? 8 : 1;
                                // Font files default to weight 400, while the provider family
                                // defaults to 500.
                                weight = fontFileAttrs.getInt(weightAttribute, 400);
                                int italicAttribute = fontFileAttrs.hasValue(6) ? 6 : 2;
                                boolean isItalic = true == (1 == fontFileAttrs.getInt(italicAttribute, 0));
                                int ttcIndexAttribute = fontFileAttrs.hasValue(9) ? 9 : 3;
                                int resourceIdAttribute = fontFileAttrs.hasValue(7) ? 7 : 4;
                                String fontFileName = fontFileAttrs.getString(resourceIdAttribute);
                                int ttcIndex = fontFileAttrs.getInt(ttcIndexAttribute, 0);
                                int variationSettingsAttribute = fontFileAttrs.hasValue(5) ? 5 : 0;
                                int resourceId = fontFileAttrs.getResourceId(variationSettingsAttribute, 0);
                                String variationSettingsAttr = fontFileAttrs.getString(variationSettingsAttribute);
                                fontFileAttrs.recycle();

                                while (parser.next() != 3) {
                                    skipElement(parser);
                                }

                                FontFile font = new FontFile(weight, ttcIndex, resourceId, variationSettingsAttr, fontFileName, isItalic);
                                fileList.add(font);
                            } else {
                                skipElement(parser);
                            }
                        }

                    }

                    if (fileList.isEmpty()) {
                        return null;
                    } else {
                        FontFamilyFiles fontFilesFamily = new FontFamilyFiles((FontFile[]) fileList.toArray(new FontFile[0]));
                        return fontFilesFamily;
                    }
                }
            }
        }
    }

    public static CallbackFlowBuilder asFlow(PendingTask asFlow) {
        CallbackFlowBuilder builder = new CallbackFlowBuilder();
        builder.headerHeightDp = asFlow;
        TaskCallback result = new TaskCallback(builder, (byte) 2);
        // The listener runs on whichever thread completes the task.
        asFlow.addListener(CallerThreadExecutor.INSTANCE, result);
        return builder;
    }

    /**
     * Maps 0, 1 and 2 to 1, 2 and 3. Any other input, such as -1 or 5, gives 1.
     */
    public static int resolveSwipeEdge(int backEvent) {
        int i;
        int[] edges = {1, 2, 3};
        for (int i_ = 0; i_ < 3; ++i_) {
            i = edges[i_];
            if (i - 1 == backEvent) {
                return i;
            }
        }
        return 1;
    }

    public static BackGestureEvent toBackEventCompat(BackEvent firstFrameTime) {
        float touchX = BackEventAccessors.getTouchX(firstFrameTime);
        float touchY = BackEventAccessors.getTouchY(firstFrameTime);
        float progress = BackEventAccessors.getProgress(firstFrameTime);
        int swipeEdge = BackEventAccessors.getSwipeEdge(firstFrameTime);
        // Frame time is read only on API 36 and above. Earlier versions report 0.
        long frameTime = Build.VERSION.SDK_INT >= 36 ? BackEventTimes.getFrameTime(firstFrameTime) : 0L;
        return new BackGestureEvent(swipeEdge, progress, touchX, touchY, frameTime);
    }

    public static String readStream(FileInputStream stream) {
        String content;
        // "\\A" matches only at the start of input, so next() returns the whole stream. An empty
        // stream gives "". Closing the Scanner also closes the stream.
        try (Scanner s = (new Scanner(stream)).useDelimiter("\\A")) {
            if (s.hasNext()) {
                content = s.next();
            } else {
                content = "";
            }
        }
        return content;
    }

    /**
     * Any one of these build values marks an emulator.
     */
    public static boolean isEmulator() {
        boolean isEmulator = true;
        String product = Build.PRODUCT;
        if (!product.contains("sdk")) {
            String hardware = Build.HARDWARE;
            if (!hardware.contains("goldfish") && !hardware.contains("ranchu")) {
                isEmulator = false;
            }
        }
        return isEmulator;
    }

    /**
     * Bit 1 marks an emulator, bit 2 a rooted device and bit 4 an attached or awaited debugger. A
     * rooted device with a debugger gives 6.
     */
    public static int getDeviceFlags() {
        int i = isEmulator() ? 1 : 0;
        if (isRooted()) {
            i |= 2;
        }
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            i |= 4;
        }
        return i;
    }

    /**
     * test-keys builds and an su binary count only off an emulator. Superuser.apk counts on any
     * device.
     */
    public static boolean isRooted() {
        boolean isEmulator = SharedUtils.isEmulator();
        String buildTags = Build.TAGS;
        if (!isEmulator && buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }
        File suFile = new File("/system/xbin/su");
        return !isEmulator && suFile.exists();
    }

    /**
     * Returns total device memory in bytes.
     */
    public static long getTotalMemory(Context context) {
        long totalMem;
        // Serialized across all callers on the class lock.
        synchronized (SharedUtils.class) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            activityManager.getMemoryInfo(memInfo);
            totalMem = memInfo.totalMem;
        }
        return totalMem;
    }

    /**
     * Ordinals 0 to 2 pick the strategy, and the last two get the default options. Any other mode
     * fails and returns null.
     */
    public static Strategy createStrategy(StrategyMode mode, StrategySource source) {
        StrategyOptions options = StrategyOptions.DEFAULT;
        switch (mode.ordinal()) {
            case 0:
                return new SourceStrategy(source);
            case 1: {
                OptionedStrategy strategy = new OptionedStrategy();
                strategy.source = source;
                strategy.options = options;
                return strategy;
            }
            case 2: {
                AltOptionedStrategy strategy = new AltOptionedStrategy();
                strategy.source = source;
                strategy.options = options;
                return strategy;
            }
            default:
                Unreachable.fail();
                return null;
        }
    }

    /**
     * The compare uses reference identity, under the future's own lock, and replaces the field
     * only when it still holds expect.
     */
    public boolean casListeners(FutureBase future, ListenerNode expect, ListenerNode update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
        }
        return true;
    }

    public boolean casValue(FutureBase future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
        }
        return true;
    }

    public boolean casWaiters(FutureBase future, WaiterNode expect, WaiterNode update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
        }
        return true;
    }

    /**
     * Swaps in the tombstone and returns what was there. Once the tombstone is set, later calls
     * return it and change nothing.
     */
    public ListenerNode gasListeners(FutureBase future) {
        ListenerNode tombstone = ListenerNode.TOMBSTONE;
        ListenerNode previous;
        synchronized (future) {
            previous = future.listeners;
            if (previous != tombstone) {
                future.listeners = tombstone;
            }
        }
        return previous;
    }

    public WaiterNode gasWaiters(FutureBase future) {
        WaiterNode tombstone = WaiterNode.TOMBSTONE;
        WaiterNode previous;
        synchronized (future) {
            previous = future.waiters;
            if (previous != tombstone) {
                future.waiters = tombstone;
            }
        }
        return previous;
    }

    public void putNext(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    public void putThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
