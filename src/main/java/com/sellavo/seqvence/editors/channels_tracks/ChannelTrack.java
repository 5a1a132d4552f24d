/*
 * Inflates a compact channel-row layout into this view, looks up its child views and gives the
 * channel-number and solo views their two background and text-colour choices. Row, add-new,
 * channel-number and solo clicks are all routed to onClick. Row and add-new clicks go to the
 * base-class listener, and the other clicks go to the base class. updateControls uses bit 0x10 of
 * the state flags to switch between the control group and the add-new button.
 */
package com.sellavo.seqvence.editors.channels_tracks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.channels.ChannelTrackBase;

public class ChannelTrack extends ChannelTrackBase {
    private ViewGroup controlsGroup;
    private ImageView addNewButton;

    public ChannelTrack(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below can only run after this line.
        LayoutInflater.from(context).inflate(R.layout.channel_compact_tracks, this);

        titleView = findViewById(R.id.textTitle);
        diodeView = findViewById(R.id.textDiode);
        soloView = findViewById(R.id.textSolo);
        channelNumView = findViewById(R.id.textChanNum);
        channelNumView.setOnClickListener(this);
        soloView.setOnClickListener(this);
        channelNumView.setBackgroundIds(R.drawable.circle_stroke_primary1, R.drawable.circle_stroke_white);
        channelNumView.setTextColorIds(getResources().getColor(R.color.colorPrimary1),
                getResources().getColor(R.color.colorWhite));
        soloView.setBackgroundIds(R.drawable.circle_primary1, R.drawable.circle_secondary3);
        soloView.setTextColorIds(getResources().getColor(R.color.colorPrimary2),
                getResources().getColor(R.color.colorPrimary1));
        controlsGroup = findViewById(R.id.groupControls);
        addNewButton = findViewById(R.id.btnAddNew);
        // The click listener is attached only when the layout has an add-new button.
        if (addNewButton != null) addNewButton.setOnClickListener(this);
        setState(1);
        // The row itself is also a click source, and onClick tells it apart from its children by
        // comparing against this.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    protected void updateControls() {
        // Bit 0x10 marks the row as selected: stateFlags 0x11 shows the controls and refreshes the
        // labels, while 0x01 hides them and shows add-new only when the base class allows it.
        boolean selected = (stateFlags & 0x10) != 0;
        if (selected) {
            controlsGroup.setVisibility(VISIBLE);
            addNewButton.setVisibility(GONE);
            updateLabels();
        } else {
            controlsGroup.setVisibility(GONE);
            if (isAddNewAllowed())
                addNewButton.setVisibility(VISIBLE);
            else addNewButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Channel-number and solo clicks also arrive here and are passed to the base class. With no
        // listener, row and add-new clicks are dropped.
        if (v == this) {
            if (listener != null) listener.onChannelClick(this);
        } else if (v == addNewButton) {
            if (listener != null) listener.onAddNewClick(this, 4);
        } else {
            super.onClick(v);
        }
    }
}
