/*
 * Adds only the two-argument constructor that XML inflation calls, passing context and attributes
 * straight to AbstractKnobView.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.AbstractKnobView;

public final class ViewKnobClean extends AbstractKnobView {
    public ViewKnobClean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
