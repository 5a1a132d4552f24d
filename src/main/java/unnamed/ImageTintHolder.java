package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.widget.ImageView;

import com.sellavo.seqvence.audioprocess.NativeApi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * kind records which constructor built the object and so how primary, secondary and size are read.
 */
public final class ImageTintHolder implements GestureListener, TimestampSearcher, ByteTransform {
    public static boolean active;
    // Keeps the pooled byte arrays ordered for the sorted free list
    public static final SortComparator byteArrayComparator = new SortComparator((byte) 21);
    // The remaining fields are used differently for each kind.
    public byte kind;
    public Object primary;
    public Object secondary;
    public int size;

    public ImageTintHolder(ImageView view) {
        this.kind = 1;
        this.size = 0;
        this.primary = view;
    }

    public ImageTintHolder(Shader shader, ColorStateList colorStateList, int i) {
        this.kind = 2;
        this.primary = shader;
        this.secondary = colorStateList;
        this.size = i;
    }

    public ImageTintHolder(PianoRollEditor pianoRollEditor) {
        this.kind = 3;
        this.primary = pianoRollEditor;
        // -1 means no note is held; the 8 bytes are the MIDI message buffer.
        this.size = -1;
        this.secondary = new byte[8];
    }

    public ImageTintHolder(CallbackTarget target) {
        this.kind = 4;
        this.secondary = ScriptUtils.createScriptFunction(150, new MultiCallbackHandler(this, (byte) 9));
        this.primary = target;
    }

    public ImageTintHolder(byte b) {
        this.kind = b;
        switch (b) {
            case 5:
                this.size = -1;
                // 16 slots, all false and empty strings, so no slot is ever null.
                Boolean[] boolArr = new Boolean[16];
                int i = 0;
                for (int i2 = 0; i2 < 16; i2++) {
                    boolArr[i2] = false;
                }
                this.primary = boolArr;
                String[] strArr = new String[16];
                while (i < 16) {
                    strArr[i] = "";
                    i++;
                }
                this.secondary = strArr;
                break;
            case 13:
                this.primary = new Object();
                this.secondary = new LinkedList();
                break;
            case 17:
                // 8 slots hold 4 key/value pairs.
                this.primary = new Object[4 << 1];
                this.size = 0;
                break;
            default:
                this.primary = new ArrayList();
                this.secondary = new ArrayList(64);
                this.size = 0;
                break;
        }
    }

    public ImageTintHolder(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * The first byte goes into size; read returns -1 on an empty stream. The header gives the
     * payload length, and a zero length reads nothing more.
     */
    public ImageTintHolder(ByteArrayInputStream byteArrayInputStream) {
        this.kind = (byte) 7;
        try {
            this.size = byteArrayInputStream.read();
            ChunkHeader header = new ChunkHeader(byteArrayInputStream);
            this.primary = header;
            int i = header.length;
            byte[] bArr = new byte[i];
            this.secondary = bArr;
            if (i > 0) {
                byteArrayInputStream.read(bArr);
            }
        } catch (Throwable th) {
            // Checked exceptions escape unchanged without being declared.
            throw rethrowUnchecked(th);
        }
    }

    public ImageTintHolder(int i, String str, ArrayList arrayList, ArrayList arrayList2) {
        this.kind = 16;
        this.size = i;
        this.secondary = str;
        this.primary = arrayList;
    }

    public ImageTintHolder(int i, byte b) {
        this.kind = b;
        switch (b) {
            case 17:
                // Room for i entries, two slots each.
                this.primary = new Object[i << 1];
                this.size = 0;
                break;
            default:
                this.primary = new Object[i << 1];
                this.size = 0;
                break;
        }
    }

    public ImageTintHolder(TrackSelectListener trackSelectListener) {
        this.kind = (byte) 12;
        // -1 matches no block index, so the first readByte fills the block.
        this.size = -1;
        this.primary = new byte[8];
        this.secondary = trackSelectListener;
    }

    public ImageTintHolder(int i, PtsConverter converter) {
        this.kind = (byte) 11;
        this.size = i;
        this.primary = converter;
        this.secondary = new PacketBuffer();
    }

    public ImageTintHolder(HttpProtocol protocol, int i, String str) {
        this.kind = (byte) 10;
        this.primary = protocol;
        this.size = i;
        this.secondary = str;
    }

    public ImageTintHolder(PayloadSource source, byte[] bArr) {
        this.kind = (byte) 14;
        this.secondary = source;
        this.primary = bArr;
    }

    public static ImageTintHolder inflateGradientColor(int id, Resources.Theme theme, Resources resources) throws IOException, XmlPullParserException {
        XmlResourceParser xmlResourceParser = resources.getXml(id);
        AttributeSet attrs = Xml.asAttributeSet(xmlResourceParser);
        // Skips to the first start tag (2); reaching end of document (1) first means the resource
        // has no root element.
        while (true) {
            int next = xmlResourceParser.next();
            if (2 == next) {
                break;
            } else if (1 == next) {
                throw new XmlPullParserException("No start tag found");
            }
        }
        String name = xmlResourceParser.getName();
        name.getClass();
        if (!name.equals("gradient")) {
            if (!name.equals("selector")) {
                throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": unsupported complex color tag " + name);
            }
            // A selector becomes a plain color holder with no shader; its default color goes in
            // size.
            ColorStateList colorStateList = ColorListInflater.inflate(resources, xmlResourceParser, attrs, theme);
            return new ImageTintHolder(null, colorStateList, colorStateList.getDefaultColor());
        }

        String name2 = xmlResourceParser.getName();
        if (name2.equals("gradient")) {

            TypedArray obtainAttributes = AttributeHelper.obtainAttributes(resources, theme, attrs, ResourceIdArrays.placeholderAttrIds);

            // Each attribute is read only if the android namespace declares it; otherwise it stays
            // 0.
            float startX = 0.0f;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) {
                startX = obtainAttributes.getFloat(8, 0.0f);
            }
            float startY = 0.0f;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
                startY = obtainAttributes.getFloat(9, 0.0f);
            }
            float endX = 0.0f;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) {
                endX = obtainAttributes.getFloat(10, 0.0f);
            }
            float endY = 0.0f;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) {
                endY = obtainAttributes.getFloat(11, 0.0f);
            }
            float centerX = 0.0f;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
                centerX = obtainAttributes.getFloat(3, 0.0f);
            }
            float centerY = 0.0f;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
                centerY = obtainAttributes.getFloat(4, 0.0f);
            }
            int type = 0;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
                type = obtainAttributes.getInt(2, 0);
            }
            int startColor = 0;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
                startColor = obtainAttributes.getColor(0, 0);
            }
            // The center color adds a third stop whenever the attribute is present, even if its
            // value is 0.
            int hasCenterColor = xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null ? 1 : 0;
            int centerColor = 0;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                centerColor = obtainAttributes.getColor(7, 0);
            }
            int endColor = 0;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
                endColor = obtainAttributes.getColor(1, 0);
            }
            int tileModeValue = 0;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
                tileModeValue = obtainAttributes.getInt(6, 0);
            }
            float radius = 0.0f;
            if (xmlResourceParser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                radius = obtainAttributes.getFloat(5, 0.0f);
            }
            obtainAttributes.recycle();
            // Items are read only as children of this gradient. The loop stops at the gradient's
            // own end tag (3) or at end of document.
            int depth = xmlResourceParser.getDepth() + 1;
            XmlPullParser parser = xmlResourceParser;
            ArrayList<Float> offsets = new ArrayList<>(20);
            ArrayList<Integer> colors = new ArrayList<>(20);
            while (true) {
                int next2 = parser.next();
                if (1 == next2) {
                    break;
                }
                int depth2 = parser.getDepth();
                if (depth2 < depth && 3 == next2) {
                    break;
                } else if (2 == next2 && depth2 <= depth && parser.getName().equals("item")) {
                    TypedArray obtainAttributes2 = AttributeHelper.obtainAttributes(resources, theme, attrs, ResourceIdArrays.sizeAttrIds);
                    boolean hasValue = obtainAttributes2.hasValue(0);
                    boolean hasValue2 = obtainAttributes2.hasValue(1);
                    // Each item needs both color and offset.
                    if (!hasValue || !hasValue2) {
                        throw new XmlPullParserException(parser.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                    }
                    int color = obtainAttributes2.getColor(0, 0);
                    float offset = obtainAttributes2.getFloat(1, 0.0f);
                    obtainAttributes2.recycle();
                    colors.add(color);
                    offsets.add(offset);
                }
            }
            ApplicationContext stops = null;
            // Any item stops replace the start, center and end colors.
            if (colors.size() > 0) {
                stops = new ApplicationContext(colors, offsets);
            }
            if (stops == null) {
                if (hasCenterColor != 0) {
                    stops = new ApplicationContext(startColor, centerColor, endColor);
                } else {
                    stops = new ApplicationContext(startColor, endColor);
                }
            }
            Shader shader;
            // Type 1 is radial and needs a positive radius, type 2 is sweep and ignores tileMode,
            // and anything else is linear. Tile mode 1 repeats, 2 mirrors, and every other value
            // clamps.
            if (type != 1) {
                if (type != 2) {
                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                    switch (tileModeValue) {
                        case 1:
                            tileMode = Shader.TileMode.REPEAT;
                            break;
                        case 2:
                            tileMode = Shader.TileMode.MIRROR;
                            break;
                    }
                    shader = new LinearGradient(startX, startY, endX, endY, (int[]) stops.colors, (float[]) stops.offsets, tileMode);
                } else {
                    shader = new SweepGradient(centerX, centerY, (int[]) stops.colors, (float[]) stops.offsets);
                }
            } else {
                if (radius <= 0.0f) {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                Shader.TileMode tileMode2 = Shader.TileMode.CLAMP;
                switch (tileModeValue) {
                    case 1:
                        tileMode2 = Shader.TileMode.REPEAT;
                        break;
                    case 2:
                        tileMode2 = Shader.TileMode.MIRROR;
                        break;
                }
                shader = new RadialGradient(centerX, centerY, radius, (int[]) stops.colors, (float[]) stops.offsets, tileMode2);
            }
            return new ImageTintHolder(shader, null, 0);
        } else {
            throw new XmlPullParserException(xmlResourceParser.getPositionDescription() + ": invalid gradient color tag " + name2);
        }
    }

    /**
     * Entries are interleaved: entry n has its key at 2n and value at 2n + 1. With size 3 the new
     * pair goes to slots 6 and 7, and the array grows when (size + 1) * 2 exceeds its length.
     */
    public final void appendEntry(Object obj, Object obj2) {
        int i = this.size + 1;
        Object[] objArr = (Object[]) this.primary;
        int length = objArr.length;
        int i2 = i << 1;
        if (i2 > length) {
            this.primary = Arrays.copyOf(objArr, ArrayCapacity.expandedCapacity(length, i2));
        }
        SharedUtils.checkEntryNotNull(obj, obj2);
        Object[] objArr2 = (Object[]) this.primary;
        int i3 = this.size;
        int i4 = i3 << 1;
        objArr2[i4] = obj;
        objArr2[i4 + 1] = obj2;
        this.size = i3 + 1;
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void applyTint() {
        ImageView imageView = (ImageView) this.primary;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
            RenderFuture tintInfo = (RenderFuture) this.secondary;
            if (tintInfo != null) {
                int[] drawableState = imageView.getDrawableState();
                PorterDuff.Mode mode = TintDefaults.DEFAULT_MODE;
                DrawableResolver.tintDrawable(drawable, tintInfo, drawableState);
            }
        }
    }

    public final CompactImmutableMap buildImmutable() {
        return build(true);
    }

    public final CompactImmutableMap build(boolean z) {
        if (z) {
            DuplicateEntryRecord duplicate = (DuplicateEntryRecord) this.secondary;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        // create receives this builder, so secondary is checked again afterwards to catch a
        // duplicate recorded during the build. Passing false skips both checks.
        CompactImmutableMap map = CompactImmutableMap.create(this.size, (Object[]) this.primary, this);
        if (z) {
            DuplicateEntryRecord duplicate2 = (DuplicateEntryRecord) this.secondary;
            if (duplicate2 != null) {
                throw duplicate2.toException();
            }
        }
        return map;
    }

    /**
     * Hands out the first pooled array in secondary's order that holds at least i bytes, so it may
     * be longer than i. It is removed from both lists and from the byte total. If none fits, a new
     * array of exactly i bytes is made.
     */
    public final byte[] takeBuffer(int i) {
        synchronized (this) {
            for (int i2 = 0; i2 < ((ArrayList) this.secondary).size(); i2++) {
                byte[] bArr = (byte[]) ((ArrayList) this.secondary).get(i2);
                if (bArr.length >= i) {
                    this.size -= bArr.length;
                    ((ArrayList) this.secondary).remove(i2);
                    ((ArrayList) this.primary).remove(bArr);
                    return bArr;
                }
            }
            return new byte[i];
        }
    }

    /**
     * Holds at most 10 items: a full queue drops its oldest entry before adding. Locks are taken
     * as primary, then item.lock.
     */
    public final void enqueue(QueuedItem item) {
        synchronized (this.primary) {
            LinkedList queue = (LinkedList) this.secondary;
            if (queue.size() >= 10) {
                int queueSize = queue.size();
                // 30 is the length of the fixed message text, plus the digits of the size.
                int capacity = String.valueOf(queueSize).length() + 30;
                String message = new StringBuilder(capacity).append("Queue is full, current size = ").append(queueSize).toString();
                int level = AdLog.LOG_LEVEL;
                AdLog.warn(message);
                queue.remove(0);
            }
            // size is a running counter that stamps each item's order. It is never decremented by
            // removals.
            item.order = this.size++;
            synchronized (item.lock) {
                int count = item.count;
                int order = item.order;
                int score = item.baseWeight;
                if (!item.fixedScore) {
                    // Unless fixedScore is set, score = order * baseWeight + count * countWeight.
                    // For order 4, weight 3, count 2 and countWeight 5 that is 22. maxScore only
                    // ever rises.
                    score = order * score + count * item.countWeight;
                }
                if (score > item.maxScore) {
                    item.maxScore = score;
                }
            }
            queue.add(item);
        }
    }

    /**
     * Only the color form, with no shader, can be stateful.
     */
    public final boolean hasStatefulColor() {
        ColorStateList colorStateList;
        if (((Shader) this.primary) == null && (colorStateList = (ColorStateList) this.secondary) != null) {
            return colorStateList.isStateful();
        }
        return false;
    }

    /**
     * size mirrors the last native recorder state seen. It is updated before the callback runs, so
     * a callback that calls back in sees the new state. Repeating the same state, or any pair not
     * listed, changes nothing.
     */
    public final void onRecorderStateChanged() {
        int j = NativeApi.GetRecorderState();

        switch (this.size) {
            case 0:
                if (j == 1) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onStart();
                    return;
                }
                if (j == 2) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onPause();
                    return;
                }
                break;
            case 1:
                if (j == 2) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onPause();
                    return;
                }
                if (j == 0) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onStop();
                    return;
                }
                break;
            case 2:
                // Going from 2 to 1 is only logged; no callback fires, but the state is still
                // taken.
                if (j == 1) {
                    this.size = j;
                    Log.w("SessionRecording", "onPeriodicRecordingFsm: invalid transition");
                    return;
                } else if (j == 0) {
                    this.size = j;
                    ((LifecycleCallbacks) this.secondary).onStop();
                    return;
                }
                break;
            default:
        }
    }

    public final void loadAttributes(AttributeSet attributeSet, int i) {
        ImageView imageView = (ImageView) this.primary;
        Context context = imageView.getContext();
        int[] styleable = EmojiStyleables.imageViewAttrs;
        ExecutorService2 tintArray = ExecutorService2.obtain(i, 0, context, attributeSet, styleable);
        TypedArray obtainStyledAttributes = (TypedArray) tintArray.wrapped;
        ViewCompatHelper.saveAttributeData(imageView, imageView.getContext(), styleable, attributeSet, (TypedArray) tintArray.wrapped, i);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                // The source resource is used only when the view has no drawable yet; -1 means
                // none was given.
                int resourceId = obtainStyledAttributes.getResourceId(1, -1);
                if (resourceId != -1) {
                    drawable = MiscUtils2.getIconDrawable(imageView.getContext(), resourceId);
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            // Tint list and mode are applied only when set, so the view's existing values stay
            // otherwise. The attributes are recycled even if this throws.
            if (obtainStyledAttributes.hasValue(2)) {
                imageView.setImageTintList(tintArray.getColorStateList(2));
            }
            if (obtainStyledAttributes.hasValue(3)) {
                imageView.setImageTintMode(DrawableHelper.parseTintMode(obtainStyledAttributes.getInt(3, -1), null));
            }
        } finally {
            tintArray.recycle();
        }
    }

    @Override
    public final void onStarted(GestureContext pointerContext) {

    }

    /**
     * Maps the pointer into scene space and flips y, because rows count down from the top while
     * notes count up from noteStart. With noteStart 36 and noteRange 24, y 5.5 gives 54, and y 0
     * gives 60, which is clamped to 59.
     */
    public final int computeIndex(GestureContext pointerContext) {
        float currX = pointerContext.currX;
        float currY = pointerContext.currY;
        ChartLayout transformation = pointerContext.sceneTransformation;
        PatternDisplayInfo displayInfo = ((PianoRollEditor) this.primary).editContext;
        transformation.getClass();
        displayInfo.getClass();
        float[] fArr = {currX, currY};
        transformation.mapPoints(fArr, 2);
        // Rows are counted from the top, notes from the bottom
        fArr[1] = displayInfo.noteStart + displayInfo.noteRange - fArr[1];
        return Math.min(Math.max((int) fArr[1], displayInfo.noteStart), (displayInfo.noteStart + displayInfo.noteRange) - 1);
    }

    @Override
    public final void onStopped(GestureContext pointerContext) {

    }

    /**
     * Stops the held note and marks that none is held.
     */
    @Override
    public final void release(GestureContext gesture) {
        int note = this.size;
        UiUtils.sendMidiMessage(((PianoRollEditor) this.primary).editContext.destId, note, 128, (byte[]) this.secondary, 0);
        this.size = -1;
    }

    /**
     * size holds the sounding note, or -1 for none. 144 is a MIDI note-on at velocity 127 and 128
     * a note-off. If a note is already held, only its note-off is sent here.
     */
    @Override
    public final void acquire(GestureContext gesture) {
        byte[] bArr = (byte[]) this.secondary;
        int t = computeIndex(gesture);
        int i = this.size;
        PianoRollEditor pianoRollEditor = (PianoRollEditor) this.primary;
        if (i != -1) {
            UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, i, 128, bArr, 0);
            return;
        }
        UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, t, 144, bArr, 127);
        this.size = t;
    }

    /**
     * Removes at most one other queued item with the same key as item; item itself never matches.
     * Settings pick signature or alternateSignature. With second-key matching on but disabled,
     * nothing is removed.
     */
    public final void removeFromQueue(QueuedItem item) {
        synchronized (this.primary) {
            Iterator iterator = ((LinkedList) this.secondary).iterator();
            while (iterator.hasNext()) {
                QueuedItem next = (QueuedItem) iterator.next();
                AppContext appContext = AppContext.instance;
                if (!appContext.settingsHolder.getSettings().matchBySecondKey()) {
                    if (!item.equals(next) && next.signature.equals(item.signature)) {
                        iterator.remove();
                        return;
                    }
                } else if (!appContext.settingsHolder.getSettings().disableSecondKeyMatch() && !item.equals(next) && next.alternateSignature.equals(item.alternateSignature)) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    @Override
    public final void onMetadata(ScaleEvent scaleEvent) {
    }

    @Override
    public final void onEvent(ScaleEvent scaleEvent) {

    }

    public final void put(Object obj, Object obj2) {
        int i = this.size + 1;
        Object[] objArr = (Object[]) this.primary;
        Object[] objArr2 = objArr;
        int length = objArr2.length;
        int i2 = i << 1;
        if (i2 > length) {
            this.primary = Arrays.copyOf(objArr2, BuilderCapacity.expandedCapacity(objArr2.length, i2));
        }
        // The array may already have grown before a null key or value is rejected. With a null
        // value, nothing is stored.
        if (obj != null) {
            if (obj2 != null) {
                Object[] objArr3 = (Object[]) this.primary;
                int i3 = this.size;
                int i4 = i3 << 1;
                objArr3[i4] = obj;
                objArr3[i4 + 1] = obj2;
                this.size = i3 + 1;
                return;
            }
            String keyText = String.valueOf(obj);
            Failures.nullPointer(SizedConcat.concat(keyText.length() + 26, "null value in entry: ", keyText, "=null"));
            return;
        }
        StringBuilder sb2 = new StringBuilder(24);
        sb2.append("null key in entry: null=");
        sb2.append(obj2);
        throw new NullPointerException(sb2.toString());
    }

    public final void putAll(Set set) {
        if (!(set == null)) {
            int size = this.size + set.size();
            Object[] objArr = (Object[]) this.primary;
            int length = objArr.length;
            // Grows once for the whole set, so the following appends do not copy repeatedly.
            int i = size << 1;
            if (i > length) {
                this.primary = Arrays.copyOf(objArr, ArrayCapacity.expandedCapacity(length, i));
            }
        }
        for (Object item : set) {
            Map.Entry entry = (Map.Entry) item;
            appendEntry(entry.getKey(), entry.getValue());
        }
    }

    public final void putAllMap(ArrayImmutableMap map) {
        Set entrySet = map.entrySet();
        // Pre-sizes for all incoming entries, then adds each through put, which rejects nulls.
        int i = this.size + ((EntrySetView) entrySet).size;
        Object[] objArr = (Object[]) this.primary;
        Object[] objArr2 = objArr;
        int length = objArr2.length;
        int i2 = i << 1;
        if (i2 > length) {
            this.primary = Arrays.copyOf(objArr2, BuilderCapacity.expandedCapacity(objArr2.length, i2));
        }
        ReadOnlyIterator it = ((EntrySetView) entrySet).entryIterator();
        while (true) {
            ArrayEntryIterator entryIterator = (ArrayEntryIterator) it;
            if (!entryIterator.hasNext()) {
                return;
            }
            Map.Entry entry = (Map.Entry) entryIterator.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final void reset() {
        byte[] empty = ByteConstants.EMPTY;
        int length = empty.length;
        ((PacketBuffer) this.secondary).reset(empty, 0);
    }

    public final ArrayImmutableMap buildMap(boolean z) {
        if (z) {
            DuplicateKeyRecord duplicate = (DuplicateKeyRecord) this.secondary;
            if (duplicate != null) {
                throw duplicate.toException();
            }
        }
        // Checked again after create for the same reason as in build.
        ArrayImmutableMap map = ArrayImmutableMap.create(this.size, (Object[]) this.primary, this);
        if (z) {
            DuplicateKeyRecord duplicate2 = (DuplicateKeyRecord) this.secondary;
            if (duplicate2 != null) {
                throw duplicate2.toException();
            }
        }
        return map;
    }

    /**
     * The copy shares the listener but gets its own block cache.
     */
    @Override
    public final ByteTransform newInstance() {
        return new ImageTintHolder((TrackSelectListener) this.secondary);
    }

    @Override
    public final ByteSequence copyRange(ByteSequence sequence, int i, int i2) {
        // Requires 0 <= i <= i2 <= length, which also keeps readByte away from negative indexes. i
        // == i2 yields an empty sequence.
        if (i >= 0 && i <= i2 && i2 <= sequence.bytes.length) {
            byte[] bArr = new byte[i2 - i];
            for (int i3 = 0; i3 < bArr.length; i3++) {
                bArr[i3] = readByte(sequence, i + i3);
            }
            return ByteSequence.of(bArr);
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final byte readByte(ByteSequence sequence, int i) {
        int i2 = i >>> 3;
        int i3 = this.size;
        // size starts at -1, so the first read always fills a block.
        if (i2 != i3) {
            ((TrackSelectListener) this.secondary).fillBlock((byte[]) this.primary, i2);
            this.size = i2;
        }
        byte[] bArr = (byte[]) this.primary;
        // Bytes are read in blocks of 8: i >>> 3 is the block index and size caches the block now
        // in primary, so fillBlock runs only when the block changes. For i = 19 that is block 2,
        // byte 3. The shift pair sign-extends the XORed low byte.
        return (byte) (((bArr[i % 8] ^ ((int) sequence.byteAt(i))) << 24) >> 24);
    }

    /**
     * primary lists pooled arrays oldest first and secondary keeps the same arrays in comparator
     * order. size is their total length. Arrays over 4096 bytes, and null, are not pooled.
     */
    public final void returnBuffer(byte[] bArr) {
        synchronized (this) {
            if (bArr != null && bArr.length <= 4096) {
                ((ArrayList) this.primary).add(bArr);
                ArrayList arrayList = (ArrayList) this.secondary;
                int binarySearch = Collections.binarySearch(arrayList, bArr, byteArrayComparator);
                if (binarySearch < 0) {
                    binarySearch = -binarySearch - 1;
                }
                arrayList.add(binarySearch, bArr);
                this.size += bArr.length;
                synchronized (this) {
                    // Evicts oldest arrays until the total is at most 4096. With 3000 bytes
                    // pooled, returning a 2000-byte array gives 5000, and the oldest arrays go
                    // until the total fits.
                    while (this.size > 4096) {
                        byte[] bArr2 = (byte[]) ((ArrayList) this.primary).remove(0);
                        ((ArrayList) this.secondary).remove(bArr2);
                        this.size -= bArr2.length;
                    }
                }
            }
        }
    }

    @Override
    public final ReadResult create(SeekableInput input, long j) {
        long position = input.position;
        // Peeks at most 112800 bytes (600 packets of 188) from the current position without
        // consuming input. Near the end it peeks only what is left.
        int min = (int) Math.min(112800L, input.length - position);
        PacketBuffer buffer = (PacketBuffer) this.secondary;
        buffer.reset(min);
        input.peekFully(buffer.data, 0, min, false);
        int limit = buffer.limit;
        long lastPacketEnd = -1L;
        long packetStart = -1L;
        // -9223372036854775807L is the unset sentinel for both PCR values and times.
        long lastTime = -9223372036854775807L;
        while (buffer.bytesLeft() >= 188) {
            byte[] bArr = buffer.data;
            int start;
            // Find the next sync byte of a transport stream packet
            for (start = buffer.position; start < limit && bArr[start] != 71; start++) {}
            int end = start + 188;
            // When no sync byte is found, start becomes limit and the scan stops here.
            if (end > limit) {
                break;
            }
            long pcr = SharedUtils.readPcrFromPacket(buffer, start, this.size);
            if (pcr != -9223372036854775807L) {
                long time = ((PtsConverter) this.primary).convert(pcr);
                // A first timestamp already past j returns -1 with that time. Otherwise the last
                // packet at or before j is returned.
                if (time > j) {
                    if (lastTime == -9223372036854775807L) {
                        return new ReadResult(-1, time, position);
                    }
                    return new ReadResult(0, -9223372036854775807L, position + packetStart);
                }
                lastTime = time;
                packetStart = start;
                // A timestamp within 100000 of j is close enough, so this packet is returned at
                // once.
                if (100000L + lastTime > j) {
                    return new ReadResult(0, -9223372036854775807L, position + packetStart);
                }
            }
            buffer.setPosition(end);
            lastPacketEnd = end;
        }
        // Every timestamp in the window was too early, so -2 reports the last time and the offset
        // after the last packet scanned. With no timestamps at all, NOT_FOUND is returned.
        if (lastTime != -9223372036854775807L) {
            return new ReadResult(-2, lastTime, position + lastPacketEnd);
        }
        return ReadResult.NOT_FOUND;
    }

    public final void setImageResource(int resId) {
        ImageView imageView = (ImageView) this.primary;
        // 0 clears the image. Tint is reapplied so a new drawable picks it up.
        if (resId != 0) {
            Drawable drawable = MiscUtils2.getIconDrawable(imageView.getContext(), resId);
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        applyTint();
    }

    /**
     * Acts only when the cached and native states agree: from 0 it starts a new recording, from 1
     * it stops one. size is not changed here; onRecorderStateChanged updates it.
     */
    public final void startRecording() {
        int j = NativeApi.GetRecorderState();

        switch (this.size) {
            case 0:
                if (j == 0) {
                    ((LifecycleCallbacks) this.secondary).onResume();
                    String dirPath = BuilderConcat.appendTwo(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)), File.separator, "Groovebox/Recordings");
                    File timbreDir = new File(dirPath);
                    if (!(timbreDir.getParentFile().exists())) {
                        timbreDir.getParentFile().mkdirs();
                    }
                    if (!(timbreDir.exists())) {
                        timbreDir.mkdir();
                    }
                    // Picks the first free name from rec01.wav upwards. If rec01 and rec02 exist
                    // it uses rec03.wav. %02d pads only to two digits, so rec100 follows rec99.
                    int i = 1;
                    while (true) {
                        String s = "rec".concat(String.format("%02d", Integer.valueOf(i)));
                        String candidate = BuilderConcat.appendThree(new StringBuilder(dirPath), File.separator, s, ".wav");
                        if (!(new File(candidate)).exists()) {
                            String fileName = s.concat(".wav");
                            File record = new File(timbreDir, fileName);
                            String pathname = record.getAbsolutePath();
                            // The chosen path is kept in primary for later use.
                            this.primary = pathname;
                            NativeApi.StartSampleRecording1(pathname);
                            return;
                        }
                        i++;
                    }
                }
                break;
            case 1:
                if (j == 1) {
                    NativeApi.StopSampleRecording();
                    return;
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void update(GestureContext pointerContext) {
        byte[] bArr = (byte[]) this.secondary;
        PianoRollEditor pianoRollEditor = (PianoRollEditor) this.primary;
        int t = computeIndex(pointerContext);
        int i = this.size;
        // Moving onto another row stops the old note before starting the new one, so at most one
        // note sounds.
        if (t != i) {
            UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, i, 128, bArr, 0);
            UiUtils.sendMidiMessage(pianoRollEditor.editContext.destId, t, 144, bArr, 127);
            this.size = t;
        }
    }

    @Override
    public final String toString() {
        byte b = this.kind;
        switch (b) {
            case 10:
                StringBuilder sb = new StringBuilder();
                // Any protocol other than HTTP_1_0 prints as HTTP/1.1, followed by the code and
                // message.
                if (((HttpProtocol) this.primary) != HttpProtocol.HTTP_1_0) {
                    sb.append("HTTP/1.1");
                } else {
                    sb.append("HTTP/1.0");
                }
                sb.append(' ');
                sb.append(this.size);
                sb.append(' ');
                sb.append((String) this.secondary);
                return sb.toString();
            default:
                return super.toString();

        }
    }
}
