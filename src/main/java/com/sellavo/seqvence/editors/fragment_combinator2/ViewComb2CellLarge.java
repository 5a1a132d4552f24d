/*
 * A large combinator cell: it inflates its own layout and, after handing every click to the base
 * handler, reports taps on its body button to the listener as a body click carrying this cell's
 * index.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import co.seqvence.seqvence2.pad.free.R;

public class ViewComb2CellLarge extends ViewComb2CellBase {

    private Button bodyButton;

    public ViewComb2CellLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    private void initView(Context context) {

        inflateLayout(context, R.layout.view_comb2_cell_large);


        bodyButton = findViewById(R.id.btnBody);
        bodyButton.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (listener != null) {
            // Only the body button, matched by id, triggers onCellBodyClick; clicks are dropped
            // while no listener is set.
            if (view.getId() == bodyButton.getId()) listener.onCellBodyClick(cellIndex);
        }


    }

}
