package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class StringUtils {
    public static ExecutorService backgroundExecutor;
    public static final int[] nonMultiplesOfThree = {1, 2, 4, 5, 7, 8, 10, 11, 13, 14};
    public static final int[] multiplesOfThree = {3, 6};
    public static final int[] nonMultiplesOfThreeBelowTen = {1, 2, 4, 5, 7, 8};
    public static final String[] motionPhotoAttributeNames = {"Camera:MotionPhoto", "GCamera:MotionPhoto",
            "Camera:MicroVideo", "GCamera:MicroVideo"};
    public static final String[] presentationTimestampAttributeNames = {"Camera:MotionPhotoPresentationTimestampUs",
            "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs",
            "GCamera:MicroVideoPresentationTimestampUs"};
    public static final String[] microVideoOffsetAttributeNames = {"Camera:MicroVideoOffset",
            "GCamera:MicroVideoOffset"};
    public static final SharedHandler sharedHandler = new SharedHandler((byte) 20);
    public static final ApiFeature commitToConfigurationFeature =
            new ApiFeature("commit_to_configuration_v2_api", -1, 1L, true);
    public static final ApiFeature registerFlagUpdateListenerFeature;
    public static final ApiFeature getStorageInfoFeature;
    public static final ApiFeature[] apiFeatures;

    static {
        // commitToConfigurationFeature is set at its declaration, which runs before this block in
        // textual order, so features[0] is never null.
        ApiFeature[] features = new ApiFeature[9];
        ApiFeature getServingVersion = new ApiFeature("get_serving_version_api", -1, 1L, true);
        ApiFeature getExperimentTokens = new ApiFeature("get_experiment_tokens_api", -1, 1L, true);
        registerFlagUpdateListenerFeature = new ApiFeature("register_flag_update_listener_api", -1, 2L, true);
        ApiFeature syncAfter = new ApiFeature("sync_after_api", -1, 1L, true);
        ApiFeature syncAfterForApplication = new ApiFeature("sync_after_for_application_api", -1, 1L, true);
        ApiFeature setAppWideProperties = new ApiFeature("set_app_wide_properties_api", -1, 1L, true);
        ApiFeature setRuntimeProperties = new ApiFeature("set_runtime_properties_api", -1, 1L, true);
        getStorageInfoFeature = new ApiFeature("get_storage_info_api", -1, 1L, true);
        features[0] = commitToConfigurationFeature;
        features[1] = getServingVersion;
        features[2] = getExperimentTokens;
        features[3] = registerFlagUpdateListenerFeature;
        features[4] = syncAfter;
        features[5] = syncAfterForApplication;
        features[6] = setAppWideProperties;
        features[7] = setRuntimeProperties;
        features[8] = getStorageInfoFeature;
        apiFeatures = features;
    }

    /**
     * Returns {earliest start, lowest pitch, latest end, highest pitch} over note-ons, or null for
     * an empty list. With no note-on, {MAX_VALUE, MAX_VALUE, 0, 0} comes back.
     */
    public static int[] computeBounds(int noteDurationMs, ArrayList<NoteEvent> noteEvents) {
        if (noteEvents.isEmpty()) return null;

        int[] bounds = new int[]{
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                0,
                0
        };

        for (NoteEvent event : noteEvents) {
            if (event.status != 144) continue;

            int startTimeMs = event.startTime;
            bounds[0] = Math.min(startTimeMs, bounds[0]);
            bounds[1] = Math.min(event.pitch, bounds[1]);
            // The end is inclusive: start 100 with duration 24 ends at 123.
            bounds[2] = Math.max(startTimeMs + noteDurationMs - 1, bounds[2]);
            bounds[3] = Math.max(event.pitch, bounds[3]);
        }

        return bounds;
    }

    /**
     * Here a note ends where its note-off starts, or 24 after its own start if it has none, with
     * no minus one.
     */
    public static int[] computeBoundsWithEnds(ArrayList<NoteEvent> events) {
        if (events.isEmpty()) return null;
        int noteDurationMs = 24;

        int[] bounds = new int[]{
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                0,
                0
        };

        for (NoteEvent event : events) {
            if (event.status != 144) continue;

            // first later note-off (128) with the same pitch
            NoteEvent next = null;
            // indexOf finds the first element equal to event, and the search starts right after
            // it.
            int pos = events.indexOf(event) + 1;
            for (int i = pos, sz = events.size(); i < sz; i++) {
                NoteEvent e = events.get(i);
                if (e.pitch != event.pitch || e.status != 128) continue;
                next = e;
                break;
            }

            int endTimeMs = next == null
                    ? event.startTime + noteDurationMs
                    : next.startTime;
            bounds[0] = Math.min(event.startTime, bounds[0]);
            bounds[1] = Math.min(event.pitch, bounds[1]);
            bounds[2] = Math.max(endTimeMs, bounds[2]);
            bounds[3] = Math.max(event.pitch, bounds[3]);
        }

        return bounds;
    }

    /**
     * For each note-on (144) with the given pitch, takes the first same-pitch event in list order
     * with a strictly later start, of any status. The pair is added only if it ends at or after s
     * and starts at or before e.
     */
    public static void pairNotes(
            int s,
            int pitch,
            int e,
            ArrayList<NoteEvent> events,
            List<NoteEvent> result
    ) {
        ArrayList<NoteEvent> notes = new ArrayList<>();

        for (int i = 0, sz = events.size(); i < sz; i++) {
            NoteEvent event = events.get(i);
            if (event.pitch != pitch) continue;
            notes.add(event);
        }

        if (notes.isEmpty()) return;

        if (notes.size() > 1) {
            NoteUtils.sort(notes, new NoteStartComparator((byte) 1));
        }

        for (NoteEvent note : notes) {
            if (note.status != 144) continue;

            int pairedTick = note.startTime;
            int pitch2 = note.pitch;

            NoteEvent pairedEvent = null;
            for (int i = 0, sz = notes.size(); i < sz; i++) {
                NoteEvent event = notes.get(i);
                if (event.pitch != pitch2) continue;
                if (event.startTime <= pairedTick) continue;
                pairedEvent = event;
                break;
            }

            if (pairedEvent == null) continue;

            if (s <= pairedEvent.startTime && note.startTime <= e) {
                result.add(note);
                result.add(pairedEvent);
            }
        }
    }

    /**
     * Draws a dark base over the whole block, then a gradient from progressY down to bottom, an
     * optional melody glow at the top of that part, and an optional outline. The paint is reset on
     * entry and left with fill style, no shader and full alpha.
     */
    public static final void drawNoteBlock(
            Canvas canvas,
            float s,
            float top,
            float e,
            float bottom,
            float progressY,
            int color,
            Paint paint,
            float alpha,
            boolean fadeIn,
            boolean drawStroke,
            boolean isMelody
    ) {
        paint.reset();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF292929);
        canvas.drawRect(s, top, e, bottom, paint);

        // Clamping means a progressY above top lights the whole block and one below bottom lights
        // none.
        float progressTop = ClampUtils.clampFloat(progressY, top, bottom);
        float height = bottom - progressTop;

        if (height > .5f) {
            int colorBottom = blendColor(color, isMelody ? .35f : .2f, 0xFFFFFFFF);
            int colorMiddle = color;
            int colorTop = blendColor(color, .35f, 0xFF000000);
            int colorBas = fadeIn ? 145 : 255;
            paint.setShader(new LinearGradient(
                s, progressTop,
                s, bottom,
                new int[]{
                    withAlpha(colorBottom, colorBas),
                    withAlpha(colorMiddle, colorBas),
                    withAlpha(colorTop, colorBas)
                },
                new float[]{
                    0f,
                    .38f,
                    1f
                },
                Shader.TileMode.CLAMP
            ));
            canvas.drawRect(s, progressTop, e, bottom, paint);
            paint.setShader(null);

            if (isMelody) {
                // The glow is 9 units tall per unit of alpha and never taller than the lit part.
                float glowHeight = Math.min(9f * alpha, height);
                paint.setShader(new LinearGradient(
                        s, progressTop,
                        s, progressTop + glowHeight,
                        new int[]{
                                withAlpha(0xFFFFFFFF, 110),
                                withAlpha(colorBottom, 55),
                                withAlpha(colorBottom, 0)
                        },
                        null,
                        Shader.TileMode.CLAMP
                ));
                canvas.drawRect(s, progressTop, e, progressTop + glowHeight, paint);
                paint.setShader(null);
            }
        }

        if (drawStroke) {
            float strokeWidth = Math.max(alpha, 1f);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(withAlpha(color, 115));

            // Insetting by half the stroke width keeps the outline inside the block, so a 2-wide
            // stroke sits 1 in from each edge.
            float off = strokeWidth / 2f;
            canvas.drawRect(s + off, top + off, e - off, bottom - off, paint);
        }

        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
    }

    public static final int blendColor(int colorMid, float texture, int targetColor) {
        texture = ClampUtils.clampFloat(texture, 0f, 1f);

        return Color.argb(
                blendChannel(Color.alpha(colorMid), texture, Color.alpha(targetColor)),
                blendChannel(Color.red(colorMid), texture, Color.red(targetColor)),
                blendChannel(Color.green(colorMid), texture, Color.green(targetColor)),
                blendChannel(Color.blue(colorMid), texture, Color.blue(targetColor))
        );
    }

    /**
     * Steps linearly from view toward target, then truncates and clamps to 0-255: view 100, target
     * 255 and texture 0.35 give 154.
     */
    public static final int blendChannel(int view, float texture, int target) {
        return ClampUtils.clampInt(
                (int) (view + (target - view) * texture),
                0,
                255
        );
    }

    /**
     * Replaces the alpha byte, so withAlpha(0xFF112233, 115) gives 0x73112233.
     */
    public static final int withAlpha(int pos, int colorReference) {
        return (pos & 0x00FFFFFF) |
                (ClampUtils.clampInt(colorReference, 0, 255) << 24)
        ;
    }

    /**
     * A Throwable from the block becomes a FailureResult and goes through resumeWith like any
     * value. The suspension marker is returned untouched.
     */
    public static final Object runSuspend(CoroutineJob continuation, CoroutineJob state, Callback block) {
        Object obj;
        try {

            if (block != null) {
                CommonUtils.checkFunction(2, block);
                obj = block.invoke(state, continuation);
            } else {
                obj = CoroutineIntrinsics.invokeSuspend(block, state, continuation);
            }

        } catch (Throwable th) {
            obj = new FailureResult(th, false);
        }
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;

        if (obj != obj2) {
            Object obj3 = continuation.resumeWith(obj);
            // UNSET means resumeWith gave no value, so the suspension marker is returned. A
            // FailureResult is rethrown with its cause.
            if (obj3 != CoroutineUtils.UNSET) {
                if (obj3 instanceof FailureResult) {
                    Throwable th2 = ((FailureResult) obj3).cause;
                    throw rethrow(th2);
                } else {
                    return CoroutineUtils.toResult(obj3);
                }
            }
        }
        return obj2;
    }

    public static void initProxyNotification(Context context) {
        if (CoroutineUtils.defaultPrefs(context).getBoolean("proxy_notification_initialized", false)) return;

        // Delegation stays on when the meta-data key is absent or the package lookup fails.
        boolean delegationEnabled = true;
        try {
            Context appContext = context.getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (pm != null) {
                ApplicationInfo info = pm.getApplicationInfo(
                        appContext.getPackageName(),
                        PackageManager.GET_META_DATA
                );
                if (info != null
                        && info.metaData != null
                        && info.metaData.containsKey("firebase_messaging_notification_delegation_enabled")
                ) {
                    delegationEnabled = info.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {}

        // From API 29 the initializer runs on the calling thread. Older versions complete with
        // null at once.
        if (Build.VERSION.SDK_INT >= 29) {
            ResultHolder h = new ResultHolder();
            new ProxyNotificationInitializer(context, delegationEnabled, h).run();
        } else BaseFragment2.complete(null);
    }

    public static String lastSegment(String path) {
        int i = path.lastIndexOf('/');
        // With a trailing slash or no slash the whole path comes back: "a/b/" stays as it is,
        // while "a/b" gives "b".
        return i >= 0 && i < path.length() - 1 ? path.substring(i + 1) : path;
    }

    public static String extension(String path) {
        int i = path.lastIndexOf('.');
        // A dot at index 0 is not taken as an extension, so ".nomedia" gives "". Unlike this,
        // stripExtension turns ".nomedia" into "".
        return i > 0 ? path.substring(i + 1) : "";
    }

    public static String stripExtension(String file) {
        if (file == null) return null;

        int i = file.lastIndexOf('.');
        return i >= 0 ? file.substring(0, i) : file;
    }

    /**
     * A longer string keeps newLen chars plus "...", so the result is newLen + 3 long.
     */
    public static final String truncate(int newLen, String it) {
        if (it.length() <= newLen) {
            return it.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(it, 0, newLen).append("...");
            return builder.toString();
        }
    }

    public static int toIntChecked(long value) {
        // The cast keeps the low 32 bits; 4294967301L gives 5, and the condition passed is false.
        int result = (int) value;
        Preconditions2.logUnlessLong(
                value,"Out of range: %s", result == value
        );
        return result;
    }

    public static boolean isStartElement(XmlPullParser parser, String startTag) {
        try {
            return parser.getEventType() == 2 && parser.getName().equals(startTag);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static boolean isEndElement(XmlPullParser parser, String endTag) {
        try {
            return parser.getEventType() == 3 && parser.getName().equals(endTag);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static String findAttribute(XmlPullParser parser, String name) {
        for (int i = 0, n = parser.getAttributeCount(); i < n; ++i) {
            if (parser.getAttributeName(i).equals(name)) return parser.getAttributeValue(i);
        }
        return null;
    }

    /**
     * Collects Item elements until the Directory end tag. The parser advances before each check,
     * so the event it stands on at entry is never read as an item.
     */
    public static ParsedItems parseMotionPhotoItems(
            XmlPullParser parser,
            String directoryPrefix,
            String containerPrefix
    ) throws IOException, XmlPullParserException {
        ItemIterator emptyIterator = ItemLists.EMPTY_ITERATOR;
        Checks.checkNonnegative(4, "initialCapacity");
        Object[] items = new Object[4];
        int count = 0;
        String itemTag;
        do {
            itemTag = directoryPrefix.concat(":Item");
            parser.next();
            if (!isStartElement(parser, itemTag)) continue;

            String mimeAttribute = containerPrefix.concat(":Mime");
            String semanticAttribute = containerPrefix.concat(":Semantic");
            String lengthAttribute = containerPrefix.concat(":Length");
            String paddingAttribute = containerPrefix.concat(":Padding");

            String mime = findAttribute(parser, mimeAttribute);
            String semantic = findAttribute(parser, semanticAttribute);
            String length = findAttribute(parser, lengthAttribute);
            String padding = findAttribute(parser, paddingAttribute);

            // One item lacking Mime or Semantic discards all items so far.
            if (mime == null || semantic == null) return ParsedItems.EMPTY;

            // An absent Length or Padding counts as 0. A non-numeric value throws
            // NumberFormatException out of the method.
            long lengthValue = length == null ? 0 : Long.parseLong(length);
            long paddingValue = padding == null ? 0 : Long.parseLong(padding);

            MotionPhotoItem pparser = new MotionPhotoItem(
                    lengthValue,
                    paddingValue,
                    mime
            );

            int capacity = items.length;
            int needed = count + 1;
            int newCapacity = CapacityUtils.expandedCapacity(capacity, needed);
            if (newCapacity > capacity) {
                items = Arrays.copyOf(items, newCapacity);
            }
            items[count] = pparser;
            count = needed;
        } while (!isEndElement(parser, directoryPrefix.concat(":Directory")));
        return ItemLists.fromArray(items, count);
    }

    public static Integer parseIntOrNull(String value) {
        Long parsed = null;
        parse:
        if (!value.isEmpty()) {
            char first = value.charAt(0);
            int index = first == '-' ? 1 : 0;
            if (index == value.length()) break parse;

            char c = value.charAt(index++);
            byte digit = c < '\u0080' ? CharDigits.VALUES[c] : -1;
            if (digit < 0 || digit >= 10) break parse;

            // accumulate negatively so that Long.MIN_VALUE fits
            long accum = -digit;
            while (index < value.length()) {
                c = value.charAt(index++);
                digit = c < '\u0080' ? CharDigits.VALUES[c] : -1;
                // The bound is Long.MIN_VALUE / 10; below it the multiply would overflow.
                if (digit < 0 || digit >= 10 || accum < -922337203685477580L) break parse;
                accum *= 10L;
                if (accum < Long.MIN_VALUE + digit) break parse;
                accum -= digit;
            }

            // "-9223372036854775808" keeps its value, but the positive text of the same magnitude
            // cannot be negated and gives null.
            if (first == '-') {
                parsed = accum;
            } else if (accum != Long.MIN_VALUE) {
                parsed = -accum;
            }
        }

        // Only values that survive the long-to-int round trip are returned, so "2147483648" gives
        // null. An empty string, a lone "-" or a non-digit also gives null.
        if (parsed != null && parsed.longValue() == parsed.intValue()) {
            return parsed.intValue();
        }
        return null;
    }

    public static final JsonDecoder asJsonDecoder(ModelDecoder value) {
        JsonDecoder result = value instanceof JsonDecoder ? (JsonDecoder) value : null;
        if (result != null) {
            return result;
        } else {
            IllegalStateHandler.reportError(
                    ClassReflection.kotlinClassOf(value.getClass()),
                    "This serializer can be used only with Json format."+
                            "Expected Decoder to be JsonDecoder, got "
            );
            return null;
        }
    }

    public static final void checkJsonEncoder(ModelEncoder encoder) {
        ModelEncoder checked = encoder instanceof ModelEncoder ? encoder : null;
        if (checked != null) {
            return;
        }
        IllegalStateHandler.reportError(
                ClassReflection.kotlinClassOf(encoder.getClass()), "This serializer can be used only with Json format."+
                "Expected Encoder to be JsonEncoder, got "
        );
    }

    public static final void appendTwoDigits(StringBuilder target, StringBuilder value, int number) {
        if (number < 10) {
            target.append('0');
        }
        value.append(number);
    }

    public static final InstantParseException parseError(String input, String message) {
        return new InstantParseException(
                (new StringBuilder(message)).append(" when parsing an Instant from \"")
                .append(truncate(64, input))
                .append('"').toString(), input
        );
    }

    public static final InstantParseException expectChar(String str, String expected, int position, ActionCallback predicate) {
        char actual = str.charAt(position);
        // Returns null when the predicate accepts the char. Otherwise the exception is returned,
        // not thrown.
        return !(Boolean) predicate.test(actual) ? parseError(
                str, (new StringBuilder()).append(
                        "Expected " + expected + ", but got '"
                ).append(actual).append("' at position ").append(position).toString()
        ) : null;
    }

    public static final int parseTwoDigits(int position, String str) {
        // Subtracts '0' (48) from each char without checking for a digit: "07" gives 7.
        return 10*(str.charAt(position) - 48) + (str.charAt(position + 1) - 48);
    }

    public static Executor getBackgroundExecutor() {
        // The class lock makes concurrent first calls share one executor, and its single thread
        // runs tasks in submission order.
        synchronized(StringUtils.class) {
            if (backgroundExecutor == null)
                backgroundExecutor = Executors.newSingleThreadExecutor(
                        new NamedThreadFactory("ExoPlayer:BackgroundExecutor", (byte) 1));

            return backgroundExecutor;
        }
    }

    public static void recordEvent(EventRecorder recorder, EventTag tag, String... extras) {
        if (tag == null) {
            return;
        }
        recorder.record(tag, SystemClock.elapsedRealtime(), extras);
    }

    /**
     * Index i holds 10^i. 10^9 is the largest power of ten that fits in an int.
     */
    public static final int[] powersOfTen = new int[]{1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    public static int saturatedCast(long value) {
        if (value > (long)2147483647) {
            return Integer.MAX_VALUE;
        } else {
            return value < (long)-2147483648 ? Integer.MIN_VALUE : (int)value;
        }
    }

    public static int[] toIntArray(AbstractCollection array) {
        if (array instanceof IntArrayList) {
            IntArrayList list = (IntArrayList)array;
            return Arrays.copyOfRange(list.values, list.start, list.end);
        } else {
            Object[] elements = array.toArray();
            int[] result = new int[elements.length];

            for (int i = 0; i < elements.length; ++i) {
                Object element = elements[i];
                result[i] = ((Number)element).intValue();
            }
            return result;
        }
    }

    public static List asIntList(int... vararg) {
        return vararg.length == 0 ? Collections.emptyList() : (List)(new IntArrayList(0, vararg.length, vararg));
    }

    public static int packBytes(
            byte byte3,
            byte byte2,
            byte byte1,
            byte byte0
    ) {
        // byte3 needs no mask because the shift by 24 drops its sign-extended bits. The others are
        // masked so that a negative byte cannot set higher bits: (0x01, 0xFF, 0x00, 0x80) gives
        // 0x01FF0080.
        return byte3 << 24 | (byte2 & 255) << 16 | (byte1 & 255) << 8 | byte0 & 255;
    }

    /**
     * Counts UTF-8 bytes without encoding. The count starts at one byte per char and adds the
     * extra bytes: "é" (U+00E9) adds 1 for 2 bytes, "€" (U+20AC) adds 2 for 3 bytes, and a
     * surrogate pair adds 2 on top of its two chars for 4 bytes.
     */
    public static int utf8Length(String str) {
        int length = str.length();
        int slowLength = 0;

        int index;
        for (index = 0; index < length && str.charAt(index) < 0x80; index++) {}

        int encodedLength = length;
        while (index < length) {
            char c = str.charAt(index);
            if (c < 0x800) {
                // 0x7f - c is negative exactly when c is above 0x7f, so the unsigned shift gives 1
                // for a two-byte char and 0 for ASCII.
                encodedLength += 0x7f - c >>> 31;
                index++;
                continue;
            }
            // characters needing three or four bytes, with surrogate pairs checked
            try {
                // From the first char at or above 0x800, the rest of the string is counted in this
                // single pass, and then the outer loop is left.
                int total = str.length();
                for (; index < total; index++) {
                    char ch = str.charAt(index);
                    if (ch < 0x800) {
                        slowLength += 0x7f - ch >>> 31;
                    } else {
                        slowLength += 2;
                        if (ch >= '\ud800' && ch <= '\udfff') {
                            // A surrogate that does not form a code point above U+FFFF is
                            // unpaired, and the exception leads to the fallback below.
                            if (Character.codePointAt(str, index) < 0x10000) {
                                throw new UnpairedSurrogateException(
                                        "Unpaired surrogate at index " + index + " of " + total);
                            }
                            // Skips the low half of the pair, whose extra bytes were already
                            // counted with the high half.
                            index++;
                        }
                    }
                }
            } catch (UnpairedSurrogateException e) {
                return str.getBytes(StandardCharsets.UTF_8).length;
            }
            encodedLength += slowLength;
            break;
        }
        // The count can pass int range only by wrapping, which leaves it below the char count;
        // adding 2^32 reports the true total.
        if (encodedLength < length) {
            long overflowed = encodedLength + 4294967296L;
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + overflowed);
        }
        return encodedLength;
    }

    public static void ensureParentDirs(File out) {
        try {
            File parent = out.getCanonicalFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
                // mkdirs returns false when the directories already exist, so the outcome is
                // judged by isDirectory instead.
                if (!parent.isDirectory())
                    throw new IOException("Unable to create parent directories of " + out);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static boolean isValidFrameHeader(
            BitReader reader,
            FrameHeader header,
            int synchCode,
            PositionHolder scratch
    ) {
        int startOffset = reader.position;

        long frameStartBytes = reader.readLong();
        // Everything above the low 16 bits must equal synchCode. Its lowest bit is the
        // blocking-strategy flag read next.
        long frameStartBits = frameStartBytes >>> 16;
        if (frameStartBits != (long)synchCode) return false;


        boolean hasVariableBlockSize = (frameStartBits & (long)1) == (long)1;
        // From high to low, the low 16 bits hold the block size key (4 bits), the sample rate key
        // (4), the channel assignment (4), the sample size key (3) and one reserved bit that must
        // be zero.
        int blockSizeKey = (int)(frameStartBytes >> 12 & (long)15);
        int sampleRateKey = (int)(frameStartBytes >> 8 & (long)15);
        frameStartBits = frameStartBytes >> 4;
        int channelAssignmentKey = (int)(frameStartBits & (long)15);
        int bitsPerSampleKey = (int)(frameStartBytes >> 1 & (long)7);
        boolean reservedBit = (frameStartBytes & (long)1) == (long)1;
        // Keys 0-7 mean key + 1 independent channels. Keys 8-10 are stereo modes that need exactly
        // two channels, and 11-15 are reserved.
        if (channelAssignmentKey <= 7) { if (channelAssignmentKey != header.channels - 1)
            return false;
        } else if (channelAssignmentKey <= 10) {
            if (header.channels != 2) return false;
        } else return false;

        // Sample size key 0 means the size comes from the stream header, so only nonzero keys are
        // compared.
        if (bitsPerSampleKey != 0 && bitsPerSampleKey != header.bitDepth || reservedBit)
            return false;

        long blockIndexOrSampleIndex;
        try {
            blockIndexOrSampleIndex = reader.readCodedNumber();
        } catch (NumberFormatException e) {
            return false;
        }

        // A fixed-blocksize frame carries a frame number, so frame 3 with 4096-sample blocks
        // starts at sample 12288.
        long sampleIndex = hasVariableBlockSize ? blockIndexOrSampleIndex : blockIndexOrSampleIndex * (long)header.maxBlockSize;
        long totalSamples = header.sampleCount;
        // A total of 0 means the sample count is unknown, so no upper bound applies.
        if (totalSamples != 0L && sampleIndex > totalSamples) return false;
        else {
            scratch.position = sampleIndex;

            // This may read extra header bytes, so it must run after the coded number and before
            // the sample rate bytes.
            int blockSize = getBlockSize(blockSizeKey, reader);
            totalSamples = header.sampleCount;
            // only the last block may be shorter than the minimum block size
            if (blockSize != -1
                    && (totalSamples == 0L || sampleIndex + (long)blockSize >= totalSamples || blockSize >= header.minBlockSize)) {
                if (blockSize <= header.maxBlockSize) {
                    int expectedSampleRate = header.sampleRate;
                    if (sampleRateKey != 0) {
                        // Keys 1-11 are coded rates compared with the stream's code. Key 12 reads
                        // kHz from one byte, 13 reads Hz and 14 tens of Hz from two bytes, so 4410
                        // under key 14 means 44100 Hz. Key 15 is invalid.
                        if (sampleRateKey <= 11) {
                            if (sampleRateKey != header.sampleRateCode) return false;
                        } else {
                            int sampleRate;
                            if (sampleRateKey <= 12) {
                                sampleRate = reader.readUnsignedByte() * 1000;
                                if (sampleRate != expectedSampleRate) return false;
                            } else if (sampleRateKey <= 14) {
                                sampleRate = reader.readUnsignedShort();
                                sampleRate = sampleRateKey == 14 ? sampleRate * 10 : sampleRate;
                                if (sampleRate != expectedSampleRate) return false;
                            } else return false;
                        }
                    }

                    // The last header byte is a CRC-8 over every header byte before it, computed
                    // below from startOffset up to but excluding that byte.
                    int crc = reader.readUnsignedByte();
                    int endOffset = reader.position;
                    byte[] frameBuffer = reader.data;
                    int expectedCrc = 0;

                    int currentOffset;
                    for(currentOffset = startOffset; currentOffset < endOffset - 1; ++currentOffset) {
                        expectedCrc = VersionInfo.crcTable[(expectedCrc ^ frameBuffer[currentOffset] & 255)];
                    }

                    if (crc == expectedCrc) {
                        if (reader.readBitValue() != 0) {
                            int subframeHeader = reader.readByteValue();
                            // The first bit of a subframe header is a zero pad bit.
                            if ((subframeHeader & 128) != 0) return false;

                            // The next six bits give the subframe type; reserved types 2-7 and
                            // 13-31 reject the frame.
                            int subframeType = (subframeHeader & 126) >> 1;
                            if (subframeType >= 2 && subframeType <= 7 || subframeType >= 13 && subframeType <= 31) {
                                PopupLayout.warn(
                                        "FlacFrameReader",
                                        "Ignoring frame where first subframe has a reserved type: " + subframeType
                                );
                                return false;
                            }
                        }

                        return true;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Maps the 4-bit block size key to a sample count, or -1 for the reserved key 0. Keys 2-5 give
     * 576 << (key - 2), so key 4 gives 2304. Keys 8-15 give 256 << (key - 8), so key 12 gives
     * 4096. Keys 6 and 7 read the size minus one from the next 8 or 16 bits.
     */
    public static int getBlockSize(int bits, BitReader reader) {
        switch (bits) {
            case 0:
            default:
                return -1;
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << bits - 2;
            case 6:
                return reader.readUnsignedByte() + 1;
            case 7:
                return reader.readUnsignedShort() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << bits - 8;
        }
    }

    /**
     * Throws the throwable unchanged, checked or not, without declaring it, since the cast to T is
     * erased. The return type lets callers write "throw rethrow(e)" so the compiler sees the path
     * end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
