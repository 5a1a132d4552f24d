/*
 * Implements a colour that varies with view state, built either from a builder or from an XML
 * resource whose root is a "selector" of "item" elements. Each item pairs a state spec with a
 * ColorValue. A lookup takes the first spec matching the given states, then the first item
 * requiring no state, then the default. Up to four optional ColorAttribute tints are layered onto
 * the chosen colour for the same state set. toBuilder copies the item arrays into a new builder.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.Xml;

import java.io.IOException;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateListColor implements ComplexColor {
    /**
     * Only the first count entries of stateSpecs and stateValues are items. Each spec lists
     * positive ids for states that must be set and negated ids for states that must be absent; the
     * two arrays share indices.
     */
    public final int[][] stateSpecs;
    public final ColorValue[] stateValues;
    public final int count;
    public final ColorValue defaultValue;

    /**
     * Optional tint overrides; when any of them is non-null, lookups rebuild the chosen colour
     * with the tint values for the same state set.
     */
    public final ColorAttribute mainTint;
    public final ColorAttribute secondaryTint;
    public final ColorAttribute strokeTint;
    public final ColorAttribute overlayTint;

    /**
     * Takes the builder's arrays by reference, in the order needed for count to stay consistent
     * with them.
     */
    public StateListColor(StateListColorBuilder builder) {
            this.count = builder.count;
            this.defaultValue = (ColorValue) builder.defaultValue;
            this.stateSpecs = (int[][]) builder.stateSpecs;
            this.stateValues = (ColorValue[]) builder.stateValues;
            this.mainTint = (ColorAttribute) builder.mainTint;
            this.secondaryTint = (ColorAttribute) builder.secondaryTint;
            this.strokeTint = (ColorAttribute) builder.strokeTint;
            this.overlayTint = (ColorAttribute) builder.overlayTint;

    }

    /**
     * Returns null when the attribute holds no resource id or points at a non-XML resource;
     * otherwise it always returns a built value, even when parsing fails.
     */
    public static StateListColor fromResources(Context context, TypedArray typedArray, int index) {
        int resourceId = typedArray.getResourceId(index, 0);
        if (resourceId == Resources.ID_NULL || !Objects.equals(context.getResources().getResourceTypeName(resourceId), "xml")) {
            return null;
        } else {
            StateListColorBuilder builder = new StateListColorBuilder((byte) 1);
            builder.reset();
            try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
                AttributeSet attributeSet = Xml.asAttributeSet(parser);
                // Skips to the first start tag. Only a root named "selector" gets parsed, and any
                // other root yields an empty builder.
                while (true) {
                    int type = parser.next();
                    if (type == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("selector")) {
                            parseItems(builder, context, parser, attributeSet, context.getTheme());
                        }
                        break;
                    } else if (type == XmlPullParser.END_DOCUMENT) {
                        throw new XmlPullParserException("No start tag found");
                    }
                }
            } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
                builder.reset();
            }
            return builder.build();
        }
    }

    public static void parseItems(StateListColorBuilder builder, Context context, XmlResourceParser parser, AttributeSet attributes, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Items must be direct children of the selector, one level below its depth; deeper
        // elements are skipped.
        int depth = parser.getDepth() + 1;
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int currentDepth = parser.getDepth();
            // Reaching an end tag above item depth means the selector has closed.
            if (currentDepth < depth && eventType == XmlPullParser.END_TAG) {
                break;
            }
            if (eventType == XmlPullParser.START_TAG && currentDepth <= depth && parser.getName().equals("item")) {
                Resources resources = context.getResources();
                // With no theme, attributes resolve without theme references.
                TypedArray typedArray = theme == null ? resources.obtainAttributes(attributes, ColorStyleable.ITEM_ATTRS) : theme.obtainStyledAttributes(attributes, ColorStyleable.ITEM_ATTRS, 0, 0);
                var colorRes = typedArray.getResourceId(0, 0);
                var tintRes = typedArray.getResourceId(1, 0);
                ColorValue colorValue = ColorValue.of(context, colorRes, tintRes).build();
                typedArray.recycle();
                int count = attributes.getAttributeCount();
                int[] stateSpecs = new int[count];
                int index = 0;
                for (int i = 0; i < count; i++) {
                    int attributeResource = attributes.getAttributeNameResource(i);
                    switch (attributeResource) {
                        // the two item attributes read above are not state flags
                        case 2130969767:
                        case 2130969778:
                            break;

                        default:
                            // Each remaining attribute becomes a state entry, with its resource id
                            // kept when the value is true and negated when false;
                            // state_pressed="true" with state_enabled="false" gives [pressed,
                            // -enabled].
                            stateSpecs[index++] = attributes.getAttributeBooleanValue(i, false) ? attributeResource : -attributeResource;
                            break;
                    }
                }
                // The spec array was sized for every attribute, so it is trimmed to the index
                // entries actually filled.
                builder.addItem(StateSet.trimStateSet(stateSpecs, index), colorValue);
            }
        }
    }

    /**
     * The new arrays have the full capacity of the old ones. Only count entries are copied into
     * them, and the inner spec arrays are shared with this instance.
     */
    public final StateListColorBuilder toBuilder() {
        StateListColorBuilder builder = new StateListColorBuilder((byte) 1);

            builder.count = this.count;
            builder.defaultValue = this.defaultValue;
            builder.stateSpecs = new int[this.stateSpecs.length][];
            builder.stateValues = new ColorValue[this.stateValues.length];
            System.arraycopy(this.stateSpecs, 0, builder.stateSpecs, 0, this.count);
            System.arraycopy(this.stateValues, 0, builder.stateValues, 0, builder.count);
            builder.mainTint = this.mainTint;
            builder.secondaryTint = this.secondaryTint;
            builder.strokeTint = this.strokeTint;
            builder.overlayTint = this.overlayTint;

        return builder;
    }

    @Override
    public final boolean isStateful() {
            boolean stateful;
        if (this.count <= 1 && (this.mainTint == null || this.mainTint.count <= 1) && (this.secondaryTint == null || this.secondaryTint.count <= 1) && (this.strokeTint == null || this.strokeTint.count <= 1) && (this.overlayTint == null || this.overlayTint.count <= 1)) {
            stateful = false;
        } else {
            stateful = true;
        }
        return stateful;
    }

    @Override
    public final ColorValue[] getColors() {
        return this.stateValues;
    }

    @Override
    public final ColorValue getDefaultColor() {
        return getBaseColor();
    }

    @Override
    public final ColorValue getColorForState(int[] stateSet) {
            var index = -1;
        for (var i = 0; i < this.count; i++) {
            if (StateSet.stateSetMatches(this.stateSpecs[i], stateSet)) {
                index = i;
                break;
            }
        }

        // Second pass: the first item that matches the empty wildcard set, meaning one that
        // requires no state to be set; this can pick an item that failed the first pass because of
        // a negated state.
        if (index < 0) {
            var ofState = StateSet.WILD_CARD;
            for (var i = 0; i < this.count; i++) {
                if (StateSet.stateSetMatches(this.stateSpecs[i], ofState)) {
                    index = i;
                    break;
                }
            }
        }
            boolean tintsAvailable = this.mainTint != null
                    || this.secondaryTint != null
                    || this.strokeTint != null
                    || this.overlayTint != null;

        // The chosen colour, or the default when no item matched, is rebuilt with each present
        // tint resolved for the same state set; tints that are null keep the colour's own values.
        if (tintsAvailable) {
            var colorBuilder = (index < 0 ? this.defaultValue : this.stateValues[index]).toBuilder();

                if (this.mainTint != null) {
                    colorBuilder.mainTint = this.mainTint.getValueForState(stateSet);
                }
                if (this.secondaryTint != null) {
                    colorBuilder.secondaryTint = this.secondaryTint.getValueForState(stateSet);
                }
                if (this.strokeTint != null) {
                    colorBuilder.strokeTint = this.strokeTint.getValueForState(stateSet);
                }
                if (this.overlayTint != null) {
                    colorBuilder.overlayTint = this.overlayTint.getValueForState(stateSet);
                }

            return colorBuilder.build();
        }
        return index < 0 ? this.defaultValue : this.stateValues[index];
    }

    @Override
    public final ColorValue withAlpha(float alpha) {
        return getBaseColor().withAlpha(alpha);
    }

    @Override
    public final ColorValue withTheme(ColorAdjustment adjustment) {
        return getBaseColor().withTheme(adjustment);
    }

    /**
     * Returns the default value, overlaid with each present tint's default. getDefaultColor,
     * withAlpha and withTheme all start from this result.
     */
    public final ColorValue getBaseColor() {
        var colorValue = this.defaultValue;
        var ovTint = this.overlayTint;
        var sTint = this.strokeTint;
        var sTint2 = this.secondaryTint;
        var mTint = this.mainTint;
        boolean tintsAvailable = mTint != null
                || sTint2 != null
                || sTint != null
                || ovTint != null;

        if (tintsAvailable) {
            var builder = colorValue.toBuilder();

            if (mTint != null) {
                builder.mainTint = mTint.defaultValue;
            }
            if (sTint2 != null) {
                builder.secondaryTint = sTint2.defaultValue;
            }
            if (sTint != null) {
                builder.strokeTint = sTint.defaultValue;
            }
            if (ovTint != null) {
                builder.overlayTint = ovTint.defaultValue;
            }

            return builder.build();

        } else {

            return this.defaultValue;
        }
    }
}
