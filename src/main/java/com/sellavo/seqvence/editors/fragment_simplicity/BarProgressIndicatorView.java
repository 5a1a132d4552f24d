/*
 * Draws a row of up to four rounded, numbered cells and lets a tap pick one of them. totalBars
 * decides how many cells are drawn; at one or fewer the view draws nothing and passes touches to
 * the default View handling. The selectedBar cell uses the highlight stroke and text paints, and
 * the playingBar cell gets a small dot near its bottom. When a finger lifts over a different cell,
 * selectedBar changes and, if a listener is set, the clamped index is written to the
 * MixerController's selectedBar LiveData, followed by a loadTrack call for the selected track.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.BarProgressListener;
import kotlin.ranges.RangesKt;
import androidx.lifecycle.MutableLiveData;
import unnamed.MixerController;

public final class BarProgressIndicatorView extends View {

    public final Paint strokePaint;
    public final Paint selectedStrokePaint;
    public final Paint dotPaint;
    public final Paint textPaint;
    public final Paint selectedTextPaint;
    public int trackColor;

    /**
     * Pixels per dp; every size below is a dp amount multiplied by this.
     */
    public final float density;
    /**
     * Gap between neighbouring cells; it is also used as the corner radius.
     */
    public final float spacing;
    public final float barWidth;
    /**
     * Each cell's square slot is shrunk by this amount on every side before it is drawn.
     */
    public final float inset;
    public final float cornerRadius;
    public final float dotRadius;
    public final float dotOffset;

    /**
     * One rectangle reused for every cell in each onDraw pass, so drawing allocates no RectF.
     */
    public final RectF bar = new RectF();

    /**
     * Zero-based; the setters keep it within 0..totalBars-1.
     */
    public int selectedBar;
    /**
     * Starts at 1, so the view stays blank until setTotalBars is given a larger count.
     */
    public int totalBars = 1;
    public int playingBar;

    public BarProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        density = getResources().getDisplayMetrics().density;

        spacing = 4f * density;
        barWidth = 36f * density;
        inset = 1f * density;
        cornerRadius = spacing;
        dotRadius = 2f * density;
        dotOffset = 3f * density;

        trackColor = context.getColor(2131099723);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);

        selectedStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedStrokePaint.setStyle(Paint.Style.STROKE);
        selectedStrokePaint.setStrokeWidth(1.5f * density);
        selectedStrokePaint.setColor(context.getColor(2131099735));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.5f * density);
        strokePaint.setColor(context.getColor(2131099738));

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setColor(context.getColor(2131099735));
        selectedTextPaint.setTextSize(12f * density);
        selectedTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getColor(2131099738));
        textPaint.setTextSize(12f * density);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {

        // Always sized for four slots, whatever totalBars is: at density 2 that is 3*8 + 4*72 =
        // 312 px wide and 72 px high.
        int desiredWidth = (int) (spacing * 3 + barWidth * 4);
        int desiredHeight = (int) (barWidth);

        // resolveSize follows the spec: EXACTLY takes the spec size, AT_MOST takes the smaller of
        // the two, UNSPECIFIED takes the desired size.
        int measuredWidth = resolveSize(desiredWidth, widthSpec);
        int measuredHeight = resolveSize(desiredHeight, heightSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A single bar gives nothing to choose between, so nothing is drawn.
        if (totalBars <= 1) return;

        for (int i = 0; i < totalBars; i++) {

            // Worked example at density 2: cell i=2 starts at 2*(8+72)+2 = 162, and its rectangle
            // spans 162..230 horizontally and 2..70 vertically.
            float left = i * (spacing + barWidth) + inset;
            bar.set(left, inset, left + barWidth - inset * 2, barWidth - inset);

            boolean isSelected = i == selectedBar;
            boolean isPlaying = i == playingBar;

            Paint borderPaint = isSelected ? selectedStrokePaint : strokePaint;
            canvas.drawRoundRect(bar, cornerRadius, cornerRadius, borderPaint);

            Paint currentTextPaint = isSelected ? selectedTextPaint : textPaint;
            // Subtracting half of (descent + ascent) from centerY puts the middle of the glyphs on
            // the cell's centre line; the text is then moved a further 2 dp up.
            float textY = bar.centerY() - (currentTextPaint.descent() + currentTextPaint.ascent()) / 2f - 2 * density;
            // Labels are one-based, so cell 0 shows "1".
            canvas.drawText(String.valueOf(i + 1), bar.centerX(), textY, currentTextPaint);

            if (isPlaying) {

                // The dot's colour uses the same colour resources as the cell's border paint, so a
                // selected playing cell gets the highlight colour.
                int dotColor = isSelected ? getContext().getColor(2131099735) : getContext().getColor(2131099738);
                dotPaint.setColor(dotColor);
                canvas.drawCircle(bar.centerX(), bar.bottom - dotOffset, dotRadius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With one bar or none, the default View handling deals with the gesture.
        if (totalBars <= 1) return super.onTouchEvent(event);

        // Returning true for ACTION_DOWN and the moves keeps the gesture coming to this view, so
        // the final ACTION_UP arrives; only ACTION_UP selects a cell.
        if (event.getAction() != MotionEvent.ACTION_UP) return true; // блокируем все кроме UP

        float x = event.getX();
        for (int i = 0; i < totalBars; i++) {
            // Hit slots start at i*(spacing+barWidth) and are barWidth wide. At density 2, x=150
            // falls in cell 1 (80..152), while x=155 lands in the gap before 160 and matches no
            // cell.
            float totalBarWidth = spacing + barWidth;
            float leftX = i * totalBarWidth;
            float rightX = leftX + barWidth;

            if (x >= leftX && x <= rightX) {
                // Tapping the cell that is already selected skips the listener but still counts as
                // a click below.
                if (selectedBar != i) {
                    setSelectedBar(i);
                    BarProgressListener listener = this.listener;
                    if (listener != null) {
                        // The listener must be the FragmentSimplicity; any other listener fails
                        // this cast.
                        MixerController viewModel = ((FragmentSimplicity) listener).getViewModel();
                        MutableLiveData selectedBarChannel = viewModel.selectedBar;
                        Integer barCount = (Integer) viewModel.barCount.getValue();
                        // The index is clamped against the controller's barCount, and a null
                        // barCount counts as 1, which gives index 0. A barCount of 0 or less makes
                        // the range empty, and coerceIn throws IllegalArgumentException.
                        int clampedBar = RangesKt.coerceIn(i, 0, (barCount != null ? barCount.intValue() : 1) - 1);
                        Integer currentBar = (Integer) selectedBarChannel.getValue();
                        // The LiveData is written and loadTrack is called only when the stored
                        // value really changes.
                        if (currentBar == null || currentBar.intValue() != clampedBar) {
                            selectedBarChannel.setValue(clampedBar);
                            Integer track = (Integer) viewModel.selectedTrack.getValue();
                            // When no track is selected yet, track 0 is used.
                            viewModel.loadTrack(track != null ? track.intValue() : 0);
                        }
                    }
                }
                // View.performClick runs any OnClickListener and sends the accessibility click
                // event.
                super.performClick();
                return true;
            }
        }
        // Touches in the gaps or past the last cell are still consumed.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    // === API ===

    public BarProgressListener listener;
    public BarProgressListener getListener() {
        return listener;
    }

    public void setListener(BarProgressListener listener) {
        this.listener = listener;
    }

    public int getPlayingBar() {
        return playingBar;
    }

    public void setPlayingBar(int playingBar) {
        // The value is clamped to the drawn cells, and the view is redrawn only when it changes.
        playingBar = RangesKt.coerceIn(playingBar, 0, totalBars - 1);
        if (this.playingBar != playingBar) {
            this.playingBar = playingBar;
            invalidate();
        }
    }

    public int getSelectedBar() {
        return selectedBar;
    }

    public void setSelectedBar(int selectedBar) {
        // Worked example: with totalBars 3, setSelectedBar(5) stores 2.
        selectedBar = RangesKt.coerceIn(selectedBar, 0, totalBars - 1);
        if (this.selectedBar != selectedBar) {
            this.selectedBar = selectedBar;
            invalidate();
        }
    }

    public int getTotalBars() {
        return totalBars;
    }

    public void setTotalBars(int totalBars) {
        // Clamped to 1..4, which matches the four slots that onMeasure reserves; setTotalBars(6)
        // stores 4.
        totalBars = RangesKt.coerceIn(totalBars, 1, 4);
        if (this.totalBars != totalBars) {
            this.totalBars = totalBars;
            // Shrinking the count pulls the selection back inside it: if bar 3 is selected and the
            // count becomes 2, bar 1 is selected.
            if (selectedBar >= totalBars) setSelectedBar(totalBars - 1);
            invalidate();
        }
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

}
