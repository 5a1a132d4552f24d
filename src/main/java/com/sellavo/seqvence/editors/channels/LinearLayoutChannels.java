/*
 * A LinearLayout for channel rows that can be inflated from XML; its onMeasure only defers to
 * LinearLayout, so it measures like a plain one.
 */
package com.sellavo.seqvence.editors.channels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearLayoutChannels extends LinearLayout {

    public LinearLayoutChannels(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
