/*
 * Hosts a sequencer grid whose drawing is done by a separate ViewPainter, which shares this view's
 * SequencerState object. The scroll position lives in state.geometryContext, and the framework
 * scrollbars read it through the compute*Scroll methods. A fling runs in the OverScroller and is
 * applied frame by frame in computeScroll. An optional ScrollSync links views: local scrolls are
 * pushed to it and its code 0 events are pulled back in. Each redraw request also sends code 2 to
 * the sync's listeners.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.OverScroller;

import co.seqvence.seqvence2.pad.free.R;

public class ViewSequencer extends View implements observer.EventListener
{

    public interface ScrollAnimationListener
    {
        void onScrollAnimationEnd();
        void onScrollAnimationUpdate();
    }

    public interface ViewSizeListener
    {
        void onViewSizeChanged(int w, int h);
    }

    /**
     * One state object is handed to the painter by setViewPainter, so the setters below change
     * what the painter reads without handing anything over again.
     */
    private SequencerState state = new SequencerState ();

    // helpers
    private OverScroller scroller;
    private ViewPainter viewPainter;
    private ScrollAnimationListener scrollAnimationListener;
    private ViewSizeListener viewSizeListener;
    private ScrollSync viewSync;

    private long startTime;

    public ViewSequencer(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context)
    {
        setBackgroundColor(getResources().getColor(R.color.colorPrimary3));

        scroller = new OverScroller(context);

        startTime = System.currentTimeMillis();
    }

    /**
     * Passes this view as sender to the sync; the float position is truncated, so 12.7 becomes 12.
     */
    public void setScrollPosition(float x, float y)
    {
        state.geometryContext.setScrollX(x);
        state.geometryContext.setScrollY(y);

        awakenScrollBars();

        if (viewSync != null)
            viewSync.setScroll((int) x, (int) y, this);
    }

    /**
     * Extent against range sets the scrollbar thumb: a width of 800 with content 3200 gives a
     * thumb a quarter of the track long.
     */
    @Override
    protected int computeHorizontalScrollExtent()
    {
        return getWidth();
    }

    @Override
    protected int computeHorizontalScrollOffset()
    {
        return (int)state.geometryContext.getScrollX();
    }

    @Override
    protected int computeHorizontalScrollRange()
    {
        return state.geometryContext.getContentWidth();
    }

    /**
     * The framework calls this while drawing. While the scroller is running, each frame applies
     * its position, reports an update and asks for another frame. Once it has finished, the end
     * callback runs on every later call, so it can fire on each redraw and not just once.
     */
    @Override
    public void computeScroll()
    {
        if (scroller.computeScrollOffset())
        {
            setScrollPosition(scroller.getCurrX(), scroller.getCurrY());

            if (scrollAnimationListener != null)
            {
                scrollAnimationListener.onScrollAnimationUpdate();
            }

            postInvalidateOnAnimation();
        }
        else
        {
            if (scrollAnimationListener != null)
            {
                scrollAnimationListener.onScrollAnimationEnd();
            }
        }
    }

    @Override
    protected int computeVerticalScrollExtent()
    {
        return getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset()
    {
        return (int)state.geometryContext.getScrollY();
    }

    @Override
    protected int computeVerticalScrollRange()
    {
        return state.geometryContext.getContentHeight();
    }

    @Override
    public void onEvent (observer.DataSource dataSource, int code, Object data)
    {
        // Only code 0 from the linked sync is handled. It stops any local fling and writes the
        // position straight into the geometry context instead of calling setScrollPosition, which
        // would send the same scroll back to the sync.
        if (dataSource == viewSync && code == 0)
        {
            scroller.forceFinished(true);

            state.geometryContext.setScrollX (viewSync.getScrollPositionX());
            state.geometryContext.setScrollY (viewSync.getScrollPositionY());

            awakenScrollBars();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        return super.getContextMenuInfo();
    }

    @Override
    protected int getHorizontalScrollbarHeight()
    {
        return super.getHorizontalScrollbarHeight();
    }

    public OverScroller getScroller()
    {
        return scroller;
    }

    @Override
    public int getVerticalScrollbarWidth()
    {
        return super.getVerticalScrollbarWidth();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (viewPainter != null)
            viewPainter.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        if (viewSizeListener != null)
            viewSizeListener.onViewSizeChanged(w, h);
    }

    @Override
    public void postInvalidateOnAnimation()
    {
        // Any redraw request, including those from computeScroll and setHighlightedRow, also sends
        // code 2 to the sync's listeners.
        super.postInvalidateOnAnimation();

        if (viewSync != null)
            viewSync.notifyListeners(2, null, this);
    }

    /**
     * This and most setters below only store into the shared state without redrawing; the caller
     * must invalidate for the change to show.
     */
    public void setCellContainer(cells.CellContainer cntr)
    {
        state.cellContainer = cntr;
    }

    public void setCursorVisible(boolean visible)
    {
        state.cursorVisible = visible;
    }

    public void setDragOffsetDisplayType(int type)
    {
        state.dragOffsetDisplayType = type;
    }

    public void setGeometryContext(GeometryContext cntx)
    {
        state.geometryContext = cntx;
    }

    public void setHighlightedRow (int referenceId)
    {
        state.highlightedRow = referenceId;

        postInvalidateOnAnimation();
    }

    public void setInfoController1(info.InfoController controller)
    {
        state.infoController1 = controller;
    }

    public void setInfoControllerComplex(control.ComplexInfoController controller)
    {
        state.infoControllerComplex = controller;
    }

    public void setInfoControllerDrums(control.DrumsInfoController controller)
    {
        state.infoControllerDrums = controller;
    }

    public void setLoopToPoint(int pos)
    {
        state.loopToPoint = pos;
    }

    public void setLoopVisible(boolean visible)
    {
        state.loopVisible = visible;
    }

    public void setMarkedTimeUnit(int timeUnit)
    {
        state.markedTimeUnit = timeUnit;

        // Code 1 goes to the sync first, then the redraw request sends code 2 as well.
        if (viewSync != null)
            viewSync.notifyListeners(1, null, this);

        postInvalidateOnAnimation();
    }

    public void setOnScrollAnimationListener(ScrollAnimationListener listener)
    {
        this.scrollAnimationListener = listener;
    }

    public void setOnViewSizeChangeListener(ViewSizeListener listener)
    {
        this.viewSizeListener = listener;
    }

    public void setScale(music.Scale scale)
    {
        state.scale = scale;
    }

    public void setScaleVisibility(boolean visible)
    {
        state.scaleVisible = visible;
    }

    public void setViewPainter(ViewPainter painter)
    {
        // The painter must be non-null; it gets the shared state straight away.
        this.viewPainter = painter;
        this.viewPainter.setState(state);
    }

    public void setViewSync(ScrollSync viewSync)
    {
        this.viewSync = viewSync;
    }
}
