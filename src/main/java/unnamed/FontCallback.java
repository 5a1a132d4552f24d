package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.module_defines.Address;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;
import com.google.firebase.database.collection.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class FontCallback implements SdkConfigSource, StreamOpener {

    public static long defaultTimeoutMs = 30000;
    public static int retryCount = 3;
    public static volatile boolean enabled = true;

    public static final int zeroValue = 0;
    public static long pollIntervalMs = 3000L;
    public static final ByteCodecHelper hashSeed = new ByteCodecHelper((byte) 9);
    public static final int[] themeAttrs = new int[]{2130968877};
    public static final int[] textAppearanceAttrs = new int[]{2130968884};
    public static final ByteArrayPool signalState = new ByteArrayPool((byte) 29);
    public static final CounterBox gateState = new CounterBox((byte) 18);

    /**
     * Returns true if either axis needs wrapping. A value of 1 or 2 always counts, and 4 counts
     * unless that axis's outer value is 2. For example, (2, 0, 4, 0) gives false.
     */
    public static boolean needsWrapping(int outerHorizontal, int outerVertical, int horizontal, int vertical) {
        boolean flag1 = (horizontal == 1 ||
                horizontal == 2 ||
                (horizontal == 4 && outerHorizontal != 2));

        boolean flag2 = (vertical == 1 ||
                vertical == 2 ||
                (vertical == 4 && outerVertical != 2));

        return flag1 || flag2;
    }

    /**
     * Picks the narrowest element type that holds the size: up to 256 gives byte[], up to 65536
     * gives short[], larger gives int[]. For example, 256 gives byte[256] and 512 gives
     * short[512]. Sizes that are not a power of two, or fall outside 2..2^30, go to
     * Failures.illegalArgument.
     */
    public static Object createPrimitiveArray(int size) {
        String error;
        if (size >= 2 && size <= (1 << 30) && Integer.highestOneBit(size) == size) {
            if (size <= (1 << 8)) { // byte
                return new byte[size];
            } else if (size <= (1 << 16)) { // short
                return new short[size];
            } else { // int
                return new int[size];
            }
        } else {
            error = ("must be power of 2 between 2^1 and 2^30: " + size);
            Failures.illegalArgument(error);
            return null;
        }
    }

    /**
     * Falls back to the app's own package name if the library string resource is missing.
     */
    public static String resourcePackageName(Context context) {
        try {
            return context.getResources()
                    .getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }

    /**
     * Byte and short values are masked so they read back unsigned: a stored (byte) 0xFF gives 255,
     * not -1. Any other array is cast to int[], so an unexpected type throws ClassCastException.
     */
    public static int getPackedElement(int index, Object array) {
        if (array instanceof byte[]) {
            return ((byte[]) array)[index] & 0xFF;
        } else if (array instanceof short[]) {
            return ((short[]) array)[index] & 0xFFFF;
        } else {
            return ((int[]) array)[index];
        }
    }

    public static final InputStream openStream(StreamRequest request) {
        BackendInputStream backendStream = ((StreamBackend) request.backend).openForRead((Uri) request.uri);
        ArrayList arrayList = new ArrayList();
        arrayList.add(backendStream);
        Iterable iterable = (Iterable) request.monitors;
        if (!((ArrayList) iterable).isEmpty()) {
            int marker = MonitoredInputStream.marker;
            ArrayList arrayList2 = new ArrayList();
            Iterator it = iterable.iterator();
            if (it.hasNext()) {
                throw InlineHelpers.unexpectedElement(it);
            }
            MonitoredInputStream monitored = !arrayList2.isEmpty() ? new MonitoredInputStream(backendStream, arrayList2) : null;
            if (monitored != null) {
                arrayList.add(monitored);
            }
        }
        Iterator it2 = ((TransformList) request.transforms).iterator();
        if (!it2.hasNext()) {
            // After reversing, index 0 is the stream added last, so a monitoring wrapper, when
            // present, is returned instead of the raw stream.
            Collections.reverse(arrayList);
            return (InputStream) arrayList.get(0);
        } else {
            Object next = it2.next();
            if (next == null) {
                InputStream inputStream = (InputStream) ListHelpers.pick(arrayList);
                throw null;
            } else {
                ComponentDispatcher.throwClassCastException();
                return null;
            }
        }
    }

    /**
     * Narrows value to the element width, so values must fit the array chosen by
     * createPrimitiveArray. For example, 300 stored into a byte[] reads back as 44.
     */
    public static void setPackedElement(int index, int value, Object array) {
        if (array instanceof byte[]) {
            ((byte[]) array)[index] = (byte) value;
        } else if (array instanceof short[]) {
            ((short[]) array)[index] = (short) value;
        } else {
            ((int[]) array)[index] = value;
        }
    }

    /**
     * Unlinks the first entry matching key (and value, unless values is null) from its bucket
     * chain and returns its index, or -1 if there is none. Bucket heads in hashTable and links in
     * nextWriteIndex hold index+1, so 0 ends a chain. insertionHead is used as the bucket mask.
     * The keys and values arrays are not cleared.
     */
    public static int removeFromHashTable(Object key, Object value, int insertionHead, Object hashTable, int[] nextWriteIndex, Object[] keys, Object[] values) {
        int hash = HashMixer.mix(key);
        int bucketIndex = (hash & insertionHead);
        int slot = getPackedElement(bucketIndex, hashTable);

        if (slot == 0) {
            return -1;
        }

        int prevSlot = -1;
        // Each nextWriteIndex entry packs the hash bits above the mask with the next link below
        // it, so only the upper hash bits can be compared.
        int maskedHash = (hash & (~insertionHead));
        do {
            // Links are stored one-based, so the stored 3 means index 2.
            int currentSlot = slot - 1;
            int combined = nextWriteIndex[currentSlot];
            // From here on slot is the successor link, and 0 stops the loop.
            slot = (combined & insertionHead);

            if ((combined & (~insertionHead)) == maskedHash && Objects.equals(key, keys[currentSlot])
                    && (values == null || Objects.equals(value, values[currentSlot]))) {
                // Removing a chain head rewrites the bucket. Otherwise the predecessor's hash bits
                // are kept and only its link is replaced.
                if (prevSlot == -1) {
                    setPackedElement(bucketIndex, slot, hashTable);
                } else {
                    nextWriteIndex[prevSlot] = (nextWriteIndex[prevSlot] & (~insertionHead)) | (slot & insertionHead);
                }

                return currentSlot;
            }

            prevSlot = currentSlot;
        } while (slot != 0);

        return -1;
    }

    /**
     * Lists shorter than 64 entries are left untouched. The indices must match readEffectParams,
     * and index 39 is never written.
     */
    public static void writeParamsToList(EffectParams params, ArrayList list) {
        if (list.size() < 64) return;

        list.set(32, params.x);
        list.set(33, params.y);
        list.set(34, params.rotation);
        list.set(35, params.scaleX);
        list.set(36, params.scaleY);
        list.set(37, params.transparency);
        list.set(38, params.offset);
        list.set(40, params.loopMode);
    }

    /**
     * Needs entries up to index 38. A shorter list returns default parameters. Entries 32 to 38
     * must be Numbers, or the cast throws. Index 40 is optional and defaults to 0.
     */
    public static EffectParams readEffectParams(ApiEffectState effect) {
        if (38 >= effect.params.size()) {
            return new EffectParams();
        }

        Number objX = (Number) effect.params.get(32);
        float x = objX.floatValue();

        Number objY = (Number) effect.params.get(33);
        float y = objY.floatValue();

        Number objRot = (Number) effect.params.get(34);
        float rotation = objRot.floatValue();

        Number objScaleX = (Number) effect.params.get(35);
        float scaleX = objScaleX.floatValue();

        Number objScaleY = (Number) effect.params.get(36);
        float scaleY = objScaleY.floatValue();

        Number objTransparency = (Number) effect.params.get(37);
        float transparency = objTransparency.floatValue();

        Number objOffset = (Number) effect.params.get(38);
        float offset = objOffset.floatValue();

        List<Float> params = effect.params;
        Float rawLoopMode = (Float) CollectionsUtil.getOrNull(40, params);
        float loopMode = (rawLoopMode != null) ? rawLoopMode.floatValue() : 0.0f;

        return new EffectParams(x, y, rotation, scaleX, scaleY, transparency, offset, loopMode);
    }

    /**
     * Index 1 of THEME_ENFORCEMENT turns on the extra check. That check runs when the theme
     * attribute does not resolve or resolves to boolean false. The AppCompat check always runs.
     */
    public static void checkThemeAttributes(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes =
                context.obtainStyledAttributes(set, StyleableAttrs.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);

        boolean hasEnableType = obtainStyledAttributes.getBoolean(1, false);
        // Recycled before the theme lookups, because a TypedArray must not be used after recycle.
        obtainStyledAttributes.recycle();

        if (hasEnableType) {
            TypedValue typedValue = new TypedValue();
            if (!context.getTheme().resolveAttribute(2130969280, typedValue, true)
                    || (typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data == 0)) {
                checkStyleAttributes(context, textAppearanceAttrs, "Theme.MaterialComponents");
            }
        }

        checkStyleAttributes(context, themeAttrs, "Theme.AppCompat");
    }

    /**
     * Runs only when index 2 of THEME_ENFORCEMENT is true. With no indices given, only index 0
     * must name a resource. Otherwise every listed index of expectedAttributes must resolve, and
     * the first missing one fails.
     */
    public static void checkTextAppearance(
            Context context,
            AttributeSet set,
            int[] expectedAttributes,
            int defStyleAttr,
            int defStyleRes,
            int... checkTheseAttributes
    ) {
        TypedArray mainAttrs = context.obtainStyledAttributes(set, StyleableAttrs.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);

        boolean strictMode = mainAttrs.getBoolean(2, false);
        if (!strictMode) {
            // Recycled on the early return as well.
            mainAttrs.recycle();
            return;
        }

        boolean hasAppearance;
        if (checkTheseAttributes.length == 0) {
            // No attributes to check → check textAppearance directly
            int textAppearanceId = mainAttrs.getResourceId(0, -1);
            hasAppearance = (textAppearanceId != -1);
        } else {
            // Check specific attributes in expectedAttributes
            TypedArray localAttrs = context.obtainStyledAttributes(
                    set,
                    expectedAttributes,
                    defStyleAttr,
                    defStyleRes
            );

            hasAppearance = true;

            for (int attr : checkTheseAttributes) {
                if (localAttrs.getResourceId(attr, -1) == -1) {
                    hasAppearance = false;
                    break;
                }
            }

            localAttrs.recycle();
        }

        mainAttrs.recycle();

        if (!hasAppearance) {
            Failures.illegalArgument(
                    "This component requires that you specify a valid TextAppearance attribute. "
                            + "Update your app theme to inherit from "
                            + "Theme.MaterialComponents (or a descendant)."
            );
        }
    }

    /**
     * Every attribute must have a value in the current theme. The scan stops at the first gap, and
     * the array is recycled before the failure is reported.
     */
    public static void checkStyleAttributes(Context context, int[] requiredAttributes, String themeName) {
        TypedArray styledAttributes = context.obtainStyledAttributes(requiredAttributes);

        boolean isValid = true;

        for (int i = 0; i < requiredAttributes.length; i++) {
            if (!styledAttributes.hasValue(i)) {
                isValid = false;
                break;
            }
        }

        styledAttributes.recycle();

        if (!isValid) {
            Failures.illegalArgument(
                    "The style on this component requires your app theme to be " +
                            themeName +
                            " (or a descendant)."
            );
        }
    }

    /**
     * visitedFlag selects the axis: 0 means horizontal ids and left/right anchors, 1 means
     * vertical. A group id of -1 means unassigned.
     */
    public static ConstraintGroup assignConstraintGroup(LayoutWidget widget, int visitedFlag, ArrayList<ConstraintGroup> out, ConstraintGroup incomingGroup) {
        int property;

        // 1. Try to get existing link id
        if (visitedFlag == 0) {
            property = widget.horizontalGroupId;
        } else {
            property = widget.verticalGroupId;
        }

        if (property != -1) {
            if (incomingGroup != null && property == incomingGroup.id) {
                return incomingGroup; // fast path
            }

            // search in out
            for (int i = 0; i < out.size(); i++) {
                ConstraintGroup g = out.get(i);
                if (g.id == property) {
                    if (incomingGroup != null) {
                        // The widget already belongs to another group, so the incoming group is
                        // merged into it and dropped from out.
                        incomingGroup.moveWidgetsTo(visitedFlag, g);
                        out.remove(incomingGroup);
                    }
                    incomingGroup = g;
                    break;
                }
            }
        }

        // 2. If no group found, reuse the group of one of the container's widgets
        if (incomingGroup == null) {
            if (widget instanceof WidgetContainer) {
                WidgetContainer parent = (WidgetContainer) widget;

                int parentProperty = -1;
                for (int i = 0; i < parent.widgetCount; i++) {
                    LayoutWidget child = parent.widgets[i];

                    if (visitedFlag == 0) {
                        parentProperty = child.horizontalGroupId;
                        if (parentProperty != -1) break;
                    }
                    if (visitedFlag == 1) {
                        parentProperty = child.verticalGroupId;
                        if (parentProperty != -1) break;
                    }
                }

                if (parentProperty != -1) {
                    for (int i = 0; i < out.size(); i++) {
                        ConstraintGroup g = out.get(i);
                        if (g.id == parentProperty) {
                            incomingGroup = g;
                            break;
                        }
                    }
                }
            }

            // 3. If still none, create new group
            if (incomingGroup == null) {
                incomingGroup = new ConstraintGroup();
                incomingGroup.widgets = new ArrayList<>();
                incomingGroup.results = null;
                incomingGroup.moveTo = -1;

                // Ids come from a shared static counter, so every new group gets a distinct id.
                incomingGroup.id = ConstraintGroup.count++;
                incomingGroup.orientation = (byte) visitedFlag;
            }

            out.add(incomingGroup);
        }

        // 4. If widget already belongs → stop
        if (incomingGroup.widgets.contains(widget)) {
            return incomingGroup;
        }

        // 5. Add widget to group
        incomingGroup.widgets.add(widget);

        // 6. Follow the guide widget's anchor
        if (widget instanceof GuideWidget) {
            GuideWidget guide = (GuideWidget) widget;
            // A guide follows its anchor on the axis opposite its orientation: orientation 0 walks
            // direction 1.
            int dirIndex = (guide.orientation == 0) ? 1 : 0;

            guide.anchor.collectDependents(
                    dirIndex,
                    incomingGroup,
                    out
            );
        }

        // 7. Assign group id
        int assignedId = incomingGroup.id;

        if (visitedFlag == 0) {
            widget.horizontalGroupId = assignedId;
            widget.left.collectDependents(visitedFlag, incomingGroup, out);
            widget.right.collectDependents(visitedFlag, incomingGroup, out);
        } else {
            widget.verticalGroupId = assignedId;
            widget.top.collectDependents(visitedFlag, incomingGroup, out);
            widget.baseline.collectDependents(visitedFlag, incomingGroup, out);
            widget.bottom.collectDependents(visitedFlag, incomingGroup, out);
        }

        // 8. Center anchor, for both orientations
        widget.center.collectDependents(visitedFlag, incomingGroup, out);

        return incomingGroup;
    }

    /**
     * Both theme checks run before the attributes are obtained. The caller must recycle the
     * returned array.
     */
    public static TypedArray obtainCheckedAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes, int... checkTheseAttributes) {
        checkThemeAttributes(context, set, defStyleAttr, defStyleRes);
        checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, checkTheseAttributes);
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void setMode(int mode);

    public abstract void applyTypeface(Typeface tf, boolean update);

    public abstract void setSelection(int index);

    public abstract void setVisibleState(boolean visible);

    public abstract void setEnabledState(boolean enabled);

    public abstract void reset();

    public abstract void release();

    public abstract boolean isActive();
}
