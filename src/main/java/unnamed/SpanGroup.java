/*
 * The two modes give the shared fields different meanings. In lane mode, views holds Views, and
 * startLine and endLine cache decorated edges, with Integer.MIN_VALUE meaning not yet computed;
 * reset restores that state. In sample mode, views holds Span objects, startLine records the sort
 * order (1 by step, 0 by value, -1 unsorted), endLine is the next step index, freeCount counts
 * pooled Spans and totalLength is the summed weight. appendSpan and getWeightedMedian sort only
 * when the other one sorted last, so calls that alternate sort every time.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Either one lane of views of a StaggeredGridLayoutManager with cached start and end lines, or,
 * when created without a layout manager, a bounded window of weighted samples with a median.
 */
public final class SpanGroup {
    
    /**
     * A five-slot Span pool in sample mode, or the layout manager in lane mode; lane methods cast
     * it to the layout manager, so they work only on lane-mode instances.
     */
    public final Object backing;
    public final ArrayList views;
    public int startLine;
    public int endLine;
    public int totalLength;
    public int freeCount;
    
    public SpanGroup() {
        this.backing = new Span[5];
        this.views = new ArrayList();
        startLine = -1;
    }
    
    public SpanGroup(final StaggeredGridLayoutManager backing, final int freeCount) {
        super();
        this.backing = backing;
        this.views = new ArrayList();
        this.startLine = Integer.MIN_VALUE;
        this.endLine = Integer.MIN_VALUE;
        this.totalLength = 0;
        this.freeCount = freeCount;
    }
    
    /**
     * Requires a non-empty lane, because it reads the last view's decorated end.
     */
    public final void cacheEndLine() {
        final ArrayList views = this.views;
        final View view = (View)views.get(views.size() - 1);
        final LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
        this.endLine = ((StaggeredGridLayoutManager)this.backing).mPrimaryOrientation.getDecoratedEnd(view);
        // getClass() throws on null layout params, so this line acts as a null check after the
        // cast.
        layoutParams.getClass();
    }
    
    /**
     * Returns the lane to its not-computed state and leaves freeCount unchanged.
     */
    public final void reset() {
        this.views.clear();
        this.startLine = Integer.MIN_VALUE;
        this.endLine = Integer.MIN_VALUE;
        this.totalLength = 0;
    }
    
    /**
     * In reverse layout the scan runs from the last view backward, so "first" follows the layout
     * direction rather than list order.
     */
    public final int findFirstVisibleIndex() {
        final boolean reverseLayout = ((StaggeredGridLayoutManager)this.backing).mReverseLayout;
        final ArrayList views = this.views;
        if (reverseLayout) {
            return this.findOneVisibleChild(views.size() - 1, -1);
        }
        return this.findOneVisibleChild(0, views.size());
    }
    
    public final int findLastVisibleIndex() {
        final boolean reverseLayout = ((StaggeredGridLayoutManager)this.backing).mReverseLayout;
        final ArrayList views = this.views;
        if (reverseLayout) {
            return this.findOneVisibleChild(0, views.size());
        }
        return this.findOneVisibleChild(views.size() - 1, -1);
    }
    
    /**
     * Returns the adapter position of the first view between the two indexes that is partly
     * visible, or -1.
     */
    public final int findOneVisibleChild(final int fromIndex, final int toIndex) {
        final Object backing = this.backing;
        final int start = ((StaggeredGridLayoutManager)backing).mPrimaryOrientation.getStartAfterPadding();
        final int end = ((StaggeredGridLayoutManager)backing).mPrimaryOrientation.getEndAfterPadding();
        int step;
        // toIndex is exclusive, and step follows its direction, so (size - 1, -1) walks backward
        // across the whole list.
        if (toIndex > fromIndex) {
            step = 1;
        }
        else {
            step = -1;
        }
        int index = fromIndex;
        while (index != toIndex) {
            final View view = (View)this.views.get(index);
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)backing;
            final int childStart = staggeredGridLayoutManager.mPrimaryOrientation.getDecoratedStart(view);
            final int childEnd = staggeredGridLayoutManager.mPrimaryOrientation.getDecoratedEnd(view);
            boolean startsBeforeEnd;
            if (childStart <= end) {
                startsBeforeEnd = true;
            }
            else {
                startsBeforeEnd = false;
            }
            boolean endsAfterStart;
            if (childEnd >= start) {
                endsAfterStart = true;
            }
            else {
                endsAfterStart = false;
            }
            // Matches a view that overlaps [start, end] but sticks out past at least one edge, and
            // skips views lying fully inside. With start 0 and end 100, a view spanning -20 to 30
            // matches, while one spanning 10 to 90 does not.
            if (startsBeforeEnd && endsAfterStart && (childStart < start || childEnd > end)) {
                return RecyclerUtils.getPosition(view);
            }
            index += step;
        }
        return -1;
    }
    
    /**
     * An empty lane returns defaultValue without caching anything; otherwise the end of the last
     * view is computed once and cached.
     */
    public final int getEndLine(final int defaultValue) {
        final int endLine = this.endLine;
        if (endLine != Integer.MIN_VALUE) {
            return endLine;
        }
        if (this.views.size() == 0) {
            return defaultValue;
        }
        this.cacheEndLine();
        return this.endLine;
    }
    
    /**
     * Walks the lane in the given direction and returns the last focusable view met before
     * reaching the given adapter position, or null.
     */
    public final View findOneFocusableChild(final int position, final int direction) {
        final Object backing = this.backing;
        final ArrayList views = this.views;
        View view = null;
        // Direction -1 walks from the head of the list and any other value from the tail. The walk
        // stops at the first view at or past the target position in layout order, or at the first
        // view with no focusable content, and returns the last view it passed.
        if (direction == -1) {
            for (int index = 0, size = views.size(); index < size; ++index) {
                final View candidate = (View)views.get(index);
                if ((((StaggeredGridLayoutManager)backing).mReverseLayout && RecyclerUtils.getPosition(candidate) <= position) || (!((StaggeredGridLayoutManager)backing).mReverseLayout && RecyclerUtils.getPosition(candidate) >= position) || !candidate.hasFocusable()) {
                    break;
                }
                view = candidate;
            }
            return view;
        }
        for (int index = views.size() - 1; index >= 0; --index) {
            final View candidate = (View)views.get(index);
            if ((((StaggeredGridLayoutManager)backing).mReverseLayout && RecyclerUtils.getPosition(candidate) >= position) || (!((StaggeredGridLayoutManager)backing).mReverseLayout && RecyclerUtils.getPosition(candidate) <= position) || !candidate.hasFocusable()) {
                break;
            }
            view = candidate;
        }
        return view;
    }
    
    /**
     * Returns the start of the first view in this lane, caching it, or defaultValue if the lane
     * is empty.
     */
    public final int getStartLine(final int defaultValue) {
        final int startLine = this.startLine;
        if (startLine != Integer.MIN_VALUE) {
            return startLine;
        }
        final ArrayList views = this.views;
        if (views.size() == 0) {
            return defaultValue;
        }
        final View view = (View)views.get(0);
        final LayoutParams layoutParams = (LayoutParams)view.getLayoutParams();
        this.startLine = ((StaggeredGridLayoutManager)this.backing).mPrimaryOrientation.getDecoratedStart(view);
        layoutParams.getClass();
        return this.startLine;
    }
    
    /**
     * Adds a weighted sample stamped with the next step index, then trims the oldest weight so the
     * total stays at or below 2000.
     */
    public final void appendSpan(final int weight, final float value) {
        final Span[] array = (Span[])this.backing;
        int freeCount = this.freeCount;
        final int startLine = this.startLine;
        final ArrayList views = this.views;
        // Dropping the oldest sample from the front needs step order, so a list that is sorted by
        // value is re-sorted first.
        if (startLine != 1) {
            Collections.sort(views, SortComparator.byStep);
            this.startLine = 1;
        }
        Span span;
        if (freeCount > 0) {
            --freeCount;
            this.freeCount = freeCount;
            span = array[freeCount];
        }
        else {
            span = new Span();
        }
        // endLine serves as the step counter; after three appends, the next sample gets index 3.
        span.index = this.endLine++;
        span.weight = weight;
        span.value = value;
        views.add(span);
        this.totalLength += weight;
        // Trim the oldest samples until the summed weight is at most 2000, recycling removed ones.
        while (true) {
            int excess = this.totalLength;
            if (excess <= 2000) {
                break;
            }
            excess -= 2000;
            final Span oldest = (Span)views.get(0);
            final int oldestWeight = oldest.weight;
            // An oldest sample whose weight fits inside the excess is removed. Otherwise only its
            // weight is cut: a total of 2030 with an oldest weight of 50 leaves that sample at 20
            // and the total at 2000.
            if (oldestWeight <= excess) {
                this.totalLength -= oldestWeight;
                views.remove(0);
                final int recycled = this.freeCount;
                // The pool keeps at most five Spans; any further removed Span is not stored.
                if (recycled < 5) {
                    this.freeCount = recycled + 1;
                    array[recycled] = oldest;
                }
            }
            else {
                oldest.weight = oldestWeight - excess;
                this.totalLength -= excess;
            }
        }
    }
    
    /**
     * Sorts by value when needed, then returns the first value at which the running weight reaches
     * half the total. For values 1, 2 and 5 with weights 10, 10 and 30, half is 25 and the running
     * sums are 10, 20 and 50, so the result is 5.
     */
    public final float getWeightedMedian() {
        final int startLine = this.startLine;
        final ArrayList views = this.views;
        if (startLine != 0) {
            Collections.sort(views, SortComparator.byFloatValue);
            this.startLine = 0;
        }
        int cumulative = 0;
        final float half = (float)this.totalLength * 0.5f;
        int index = 0;
        while (index < views.size()) {
            final Span span = (Span)views.get(index);
            cumulative += span.weight;
            if (cumulative >= half) {
                return span.value;
            }
            ++index;
        }
        // An empty list yields NaN.
        if (views.isEmpty()) {
            return Float.NaN;
        }
        return ((Span)views.get(views.size() - 1)).value;
    }
}
