package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A single comparator class whose behaviour is picked by kind. Each named constant runs the case
 * matching the kind number it is built with, not its field name.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator byMaxLayer;
    public static final SortComparator byBounds;
    public static final SortComparator byFirstX;
    public static final SortComparator byIndex;
    public static final SortComparator byStep;
    public static final SortComparator byFirstTop;
    public static final SortComparator byWeight;
    public static final SortComparator byArea;
    public static final SortComparator byCount;
    public static final SortComparator byTimestamp;
    public static final SortComparator byName;
    public static final SortComparator byFloatValue;
    public static final SortComparator byPriority;
    public static final SortComparator byLayerOrder;
    public static final SortComparator byLength;
    public static final SortComparator byTieBreak;
    public static final SortComparator byRank;
    public static final SortComparator byBitCount;
    public final byte kind;

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object p0, Object p1) {
        byte k = this.kind;
        switch (k) {
            case 0: {
                return Comparisons.compareValues(((ScoredItem) p0).score, ((ScoredItem) p1).score);
            }
            case 1: {
                return Comparisons.compareValues(((NoteEvent) p0).position, ((NoteEvent) p1).position);
            }
            case 2: {
                View first = (View) p0;
                View second = (View) p1;
                return first.getTop() - second.getTop();
            }
            case 3: {
                return Comparisons.compareValues(((NoteEvent) p0).position, ((NoteEvent) p1).position);
            }
            case 4: {
                return ((LayerInfo) p0).depth - ((LayerInfo) p1).depth;
            }
            case 5: {
                List second = (List) p1;
                // Compares the largest element of each list. An empty list makes Collections.max
                // throw NoSuchElementException.
                return ((RankedOption) Collections.max((List) p0)).compareRank((RankedOption) Collections.max(second));
            }
            case 6: {
                List second = (List) p1;
                // Only the first element of each list counts, and an empty list throws.
                PositionedOption firstItem = (PositionedOption) ((List) p0).get(0);
                PositionedOption secondItem = (PositionedOption) second.get(0);
                return Integer.compare(firstItem.position, secondItem.position);
            }
            case 7: {
                List second = (List) p1;
                return ((RatedOption) ((List) p0).get(0)).compareRating((RatedOption) second.get(0));
            }
            case 8: {
                List second = (List) p1;
                List first = (List) p0;
                // Ordered by the chosen extents first, then by list size, then by a second pair of
                // extents. Every max needs a non-empty list.
                return ComparatorChain.of(Extent.compareForward((Extent) Collections.max(first, byCount), (Extent) Collections.max(second, byWeight)))
                        .thenCompareSize(first.size(), second.size())
                        .thenCompareValue((Extent) Collections.max(first, byLayerOrder), (Extent) Collections.max(second, byPriority), byTieBreak)
                        .finish();
            }
            case 9: {
                // -1 sorts before every other value
                Integer second = (Integer) p1;
                Integer first = (Integer) p0;
                if (first.intValue() == -1) {
                    return second.intValue() == -1 ? 0 : -1;
                }
                if (second.intValue() == -1) {
                    return 1;
                }
                return first.intValue() - second.intValue();
            }
            case 10: {
                return Extent.compareForward((Extent) p0, (Extent) p1);
            }
            case 11: {
                int firstType = BufferMath.typeOf(p0);
                int secondType = BufferMath.typeOf(p1);
                if (firstType == secondType) {
                    // Same type: compared by its natural order, where kind 0 is Boolean, 1 String,
                    // 2 Long and 3 Double. Any other kind throws NullPointerException.
                    switch (HashUtils.kindIndex(firstType)) {
                        case 0: {
                            return ((Boolean) p0).compareTo((Boolean) p1);
                        }
                        case 1: {
                            return ((String) p0).compareTo((String) p1);
                        }
                        case 2: {
                            return ((Long) p0).compareTo((Long) p1);
                        }
                        case 3: {
                            return ((Double) p0).compareTo((Double) p1);
                        }
                        default: {
                            throw null;
                        }
                    }
                }
                // Different types are ordered by type number. Type 0 cannot be mixed with anything
                // and throws.
                if (firstType == 0 || secondType == 0) {
                    throw null;
                }
                return firstType - secondType;
            }
            case 12: {
                return Extent.compareReverse((Extent) p0, (Extent) p1);
            }
            case 13: {
                return Extent.compareReverse((Extent) p0, (Extent) p1);
            }
            case 14: {
                return ((String) ((Map.Entry) p0).getKey()).compareTo((String) ((Map.Entry) p1).getKey());
            }
            case 15: {
                return Extent.compareReverse((Extent) p0, (Extent) p1);
            }
            case 16: {
                return Extent.compareForward((Extent) p0, (Extent) p1);
            }
            case 17: {
                return Float.compare(((Span) p0).weight, ((Span) p1).weight);
            }
            case 18: {
                return ((Span) p0).start - ((Span) p1).start;
            }
            case 19: {
                return Integer.compare(((Placement) p0).anchor.order, ((Placement) p1).anchor.order);
            }
            case 20: {
                return Long.compare(((Timed) p0).timestamp, ((Timed) p1).timestamp);
            }
            case 21: {
                byte[] first = (byte[]) p0;
                byte[] second = (byte[]) p1;
                return first.length - second.length;
            }
            case 22: {
                KeyPath first = (KeyPath) p0;
                KeyPath second = (KeyPath) p1;
                int firstIndex = 0;
                int secondIndex = 0;
                while (true) {
                    int length = first.parts.length;
                    // When either path runs out, the shorter path sorts first, so a prefix comes
                    // before its extensions.
                    if (firstIndex >= length || secondIndex >= second.parts.length) {
                        return Integer.compare(length, second.parts.length);
                    }
                    int result = Integer.compare(KeyPath.sortKey(first.partAt(firstIndex)), KeyPath.sortKey(second.partAt(secondIndex)));
                    if (result != 0) {
                        return result;
                    }
                    firstIndex++;
                    secondIndex++;
                }
            }
            case 23: {
                IndexedItem first = (IndexedItem) p0;
                IndexedItem second = (IndexedItem) p1;
                int diff = first.layer - second.layer;
                // Equal layers fall back to sequence, so insertion order decides ties.
                return diff == 0 ? Long.compare(first.sequence, second.sequence) : diff;
            }
            case 24: {
                // top first, then left, then the larger area
                BoundsRect first = (BoundsRect) p0;
                BoundsRect second = (BoundsRect) p1;
                float top = first.top;
                float otherTop = second.top;
                if (!(top < otherTop)) {
                    if (!(top > otherTop)) {
                        float left = first.left;
                        float otherLeft = second.left;
                        if (left < otherLeft) {
                            return -1;
                        }
                        if (!(left > otherLeft)) {
                            float height = first.bottom - top;
                            float width = first.right - left;
                            float otherHeight = second.bottom - otherTop;
                            float otherWidth = second.right - otherLeft;
                            float area = height * width;
                            float otherArea = otherHeight * otherWidth;
                            if (area > otherArea) {
                                return -1;
                            }
                            // Equal top, left and area compare as equal.
                            if (!(area < otherArea)) {
                                return 0;
                            }
                        }
                    }
                    return 1;
                }
                return -1;
            }
            case 25: {
                // higher magnitude first, then older first
                Sample second = (Sample) p1;
                Sample first = (Sample) p0;
                int result = Double.compare(second.magnitude, first.magnitude);
                return result == 0 ? Long.compare(first.created, second.created) : result;
            }
            case 26: {
                return ((Comparable) p0).compareTo(((Comparable) p1));
            }
            case 27: {
                Long second = (Long) p1;
                return Long.compare((Long) p0, second);
            }
            case 28: {
                String second = (String) p1;
                String first = (String) p0;
                List order = OrderTable.order;
                // A name missing from the order list gets index -1, so it sorts before every
                // listed name.
                return order.indexOf(first) - order.indexOf(second);
            }
            default: {
                Integer second = (Integer) p1;
                Integer first = (Integer) p0;
                // Reversed operands put values with more set bits first.
                return Integer.bitCount(second) - Integer.bitCount(first);
            }
        }
    }

    static {
// Kinds without a named constant here are only reachable through new SortComparator(kind).
byMaxLayer = new SortComparator((byte) 5);
byFirstX = new SortComparator((byte) 6);
byFirstTop = new SortComparator((byte) 7);
byBounds = new SortComparator((byte) 8);
byIndex = new SortComparator((byte) 9);
byWeight = new SortComparator((byte) 10);
byLayerOrder = new SortComparator((byte) 12);
byPriority = new SortComparator((byte) 13);
byTieBreak = new SortComparator((byte) 15);
byCount = new SortComparator((byte) 16);
byFloatValue = new SortComparator((byte) 17);
byStep = new SortComparator((byte) 18);
byTimestamp = new SortComparator((byte) 19);
byLength = new SortComparator((byte) 20);
byArea = new SortComparator((byte) 25);
byRank = new SortComparator((byte) 27);
byName = new SortComparator((byte) 28);
byBitCount = new SortComparator((byte) 29);
    }
}
