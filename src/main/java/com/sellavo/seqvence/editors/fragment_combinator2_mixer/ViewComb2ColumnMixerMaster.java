/*
 * Builds the master column of the combinator mixer as a vertical LinearLayout. It inflates the
 * master layout into itself, sets the column background, and fills inherited fields with the
 * header button, volume seek bar, VU meters and mini progress view. Header clicks and seek-bar
 * changes are routed back to this view's handlers.
 */
package com.sellavo.seqvence.editors.fragment_combinator2_mixer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import co.seqvence.seqvence2.pad.free.R;

public class ViewComb2ColumnMixerMaster extends ViewComb2ColumnMixerBase {

    public ViewComb2ColumnMixerMaster(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    protected void setupViews(Context context) {

        inflate(context, R.layout.view_comb2_column_mixer_master, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.drawable.box_comb2_column);

        headerButton = findViewById(R.id.btnHeader);
        headerButton.setOnClickListener(this);


        volumeSeekBar = findViewById(R.id.seekVolume);
        volumeSeekBar.setOnSeekBarChangeListener(this);

        // The meters and progress view are only looked up; no listener is attached to them here.
        vuMeters = findViewById(R.id.viewVuMeters);
        progressMini = findViewById(R.id.viewProgressMini);


    }


}
