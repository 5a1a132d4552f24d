/*
 * Shows six buttons over a ViewRangeBk and reports which button was tapped as an index from 0 to
 * 5. Tapping does not move the bar itself. The listener decides what the new range is and pushes
 * it back through setRange, which also schedules a redraw.
 */
package com.sellavo.seqvence.editors.fragment_song_ableton;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import co.seqvence.seqvence2.pad.free.R;

public class ViewRangePicker extends FrameLayout implements View.OnClickListener {

    private ViewRangeBk rangeView;
    private final int[] buttonIds = {
            R.id.btnRangeCell0,
            R.id.btnRangeCell1,
            R.id.btnRangeCell2,
            R.id.btnRangeCell3,
            R.id.btnRangeCell4,
            R.id.btnRangeCell5,
    };

    private RangeListener listener;
    /**
     * Maps each button view id to its position in buttonIds, so a click can be turned back into a
     * cell index.
     */
    private SparseArray buttonIndexes;

    public ViewRangePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_range_picker, this);
        rangeView = (ViewRangeBk) findViewById(R.id.viewRangeBk);

        buttonIndexes = new SparseArray();
        for (int i = 0; i < buttonIds.length; i++) {
            ((Button) findViewById(buttonIds[i])).setOnClickListener(this);
            buttonIndexes.put(buttonIds[i], i);
        }
    }

    public void setRange(int rangeFrom, int rangeTo) {
        rangeView.setRangeFrom(rangeFrom);
        rangeView.setRangeTo(rangeTo);
        // Needed because the ViewRangeBk setters do not redraw the view themselves.
        rangeView.postInvalidateOnAnimation();
    }

    @Override
    public void onClick(View v) {
        // Ids not in the map return the default -1 and are ignored.
        int cell = (int) buttonIndexes.get(v.getId(), -1);
        if (cell != -1) {
            if (listener != null) {
                listener.onRangeSelected(this, cell);
            }
        }
    }

    public void setListener(RangeListener listener) {
        this.listener = listener;
    }

    public interface RangeListener {
        /**
         * cell is the 0-based index of the tapped button.
         */
        void onRangeSelected(ViewRangePicker picker, int cell);
    }
}
