/*
 * One channel item in the drum strip: a frame inflated from channel_compact_new with a title
 * button, an index label and a fading diode. Selection and activation use the View's own selected
 * and activated states. A separate int state field holds further flags and starts at 1. Taps and
 * long presses on the item, and taps on the title button, go to a ChannelItemListener.
 * setActivated1 and setState both call notifyChanged, which leads to the onStateChanged hook that
 * subclasses can override.
 */
package com.sellavo.seqvence.editors.channels_drums;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.channels.ChannelItem;
import com.sellavo.seqvence.editors.view.TextViewDiode;

public class ChannelDrumsNew extends FrameLayout implements ChannelItem, View.OnClickListener, View.OnLongClickListener {

    public ChannelDrumsNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public boolean isChannelSelected() {
        return isSelected();
    }

    @Override
    public boolean isChannelActive() {
        return isActivated();
    }

    public void blink() {
        // The null check lets a layout leave out the diode.
        if (null != diode) {
            diode.startFade();
        }
    }

    @Override
    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            // Taps on the title button are reported as state 2. Taps on the item itself are
            // reported as channel clicks. Clicks from other views are ignored.
            if (v.getId() == R.id.btnChanTitle) {
                listener.onChannelStateChanged(this, 2);
            } else if (v == this) {
                listener.onChannelClick(this);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != listener) {
            if (v == this) {
                listener.onChannelLongClick(this);
            }
        }

        return true;
    }

    /**
     * Calls notifyChanged after the change, which setSelected1 does not do.
     */
    @Override
    public void setActivated1(boolean activated) {
        setActivated(activated);
        notifyChanged();
    }

    /**
     * The label is 1-based: index 0 is shown as "1".
     */
    public void setIndex(int index) {
        this.index = index;
        updateIndexText();
    }

    public void setListener(ChannelItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelected1(boolean selected) {
        setSelected(selected);
    }

    public void setState(int state) {
        this.state = state;
        notifyChanged();
    }

    public void setTitle(String title) {
        titleButton.setText(title);
    }

    public void setPan(float pan) {

    }

    public void setVolume(int volume) {

    }

    /**
     * The only route to onStateChanged, used by both setActivated1 and setState.
     */
    protected void notifyChanged() {
        onStateChanged();
    }

    protected void onStateChanged() {
        
    }

    protected Button titleButton;
    protected TextViewDiode diode;
    protected TextView indexView;

    protected ChannelItemListener listener;
    protected int index;
    protected int state;

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.channel_compact_new, this);

        titleButton = (Button) findViewById(R.id.btnChanTitle);
        titleButton.setOnClickListener(this);

        diode = (TextViewDiode) findViewById(R.id.textDiode);
        indexView = (TextView) findViewById(R.id.textIndex);

        // Sets the starting state of 1, before any listener is attached.
        setState(1);

        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    private void updateIndexText() {
        if (null != indexView) {
            indexView.setText(Integer.toString(index + 1));
        }
    }
}
