/*
 * A small combinator cell that adds nothing to the base except inflating the small cell layout
 * right after the base constructor runs.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.content.Context;
import android.util.AttributeSet;

import co.seqvence.seqvence2.pad.free.R;

public class ViewComb2CellSmall extends ViewComb2CellBase {

    public ViewComb2CellSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {

        inflateLayout(context, R.layout.view_comb2_cell_small);
    }


}
