/*
 * An editor view holding a fixed strip of 16 drum channel items inflated from a layout, each
 * located through ChannelIndexMapper's view id for its index. Each item reports clicks, long
 * clicks and state changes back here. Clicks and long clicks first pass through the
 * ChannelSelectionHandler with this view, then all three are forwarded by channel index to an
 * optional ChannelsListener. Selection and activation live in the items' own view states, and the
 * query methods scan the array in index order to count them or to find the first. initChannels
 * runs in the constructor, so the array is filled before any other method is called.
 */
package com.sellavo.seqvence.editors.channels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.channels_drums.ChannelDrumsNew;
import com.sellavo.seqvence.editors.view.EditorView;

import channelselection.ChannelIndexMapper;
import channelselection.ChannelSelectionHandler;
import channelselection.DefaultChannelSelectionHandler;

import java.util.Arrays;

public class ViewChannelsNew extends EditorView implements ChannelItem.ChannelItemListener {

    public ViewChannelsNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChannels(context);
    }

    public interface ChannelsListener {
        void onChannelLongPress(int channelIndex);
        void onStateChange(int channel, int state);
        void onChannelPress(int channelIndex);
    }

    @Override
    public void onChannelLongClick(ChannelItem ci) {
        // The selection handler is called before the listener is told.
        selectionHandler.handleLongClick(this, ci);
        
        if (null != listener) {
            listener.onChannelLongPress(ci.getIndex());
        }
    }

    @Override
    public void onChannelStateChanged(ChannelItem ci, int state) {
        if (null != listener) {
            listener.onStateChange(ci.getIndex(), state);
        }
    }

    @Override
    public void onChannelClick(ChannelItem ci) {
        selectionHandler.handleClick(this, ci);

        if (null != listener) {
            listener.onChannelPress(ci.getIndex());
        }
    }

    public void deactivateAll() {
        for (int i = 0; i < channels.length; i++) {
            channels[i].setActivated1(false);
        }
    }

    public void deselectAll() {
        for (int i = 0; i < channels.length; i++) {
            channels[i].setSelected1(false);
        }
    }

    /**
     * Out-of-range channel numbers are ignored, as in setActivatedChannel.
     */
    public void pulse(int chan) {
        if (0 <= chan && chan < channels.length) {
            channels[chan].blink();
        }
    }

    /**
     * Returns the lowest active index, or INVALID_POSITION (-1) when no channel is active.
     */
    public int getActivatedItemPosition() {
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].isChannelActive()) {
                return i;
            }
        }

        return AdapterView.INVALID_POSITION;
    }

    public int getNumActivated() {
        int num = 0;
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].isChannelActive()) {
                ++num;
            }
        }

        return num;
    }

    public int getNumChannels() {
        return numChannels;
    }

    public int getNumSelected() {
        int num = 0;
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].isChannelSelected()) {
                ++num;
            }
        }

        return num;
    }

    /**
     * Collects selected indexes in ascending order, then trims the array to the count. For
     * example, with channels 2 and 5 selected, num ends at 2 and the result is [2, 5]; with none
     * selected it is empty.
     */
    public int[] getSelectedChannels() {
        int num = 0;
        int[] channelIndexes = new int[channels.length];
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].isChannelSelected()) {
                channelIndexes[num++] = i;
            }
        }

        return Arrays.copyOf(channelIndexes, num);
    }

    public int getSelectedItemPosition() {
        for (int i = 0; i < channels.length; i++) {
            if (channels[i].isChannelSelected()) {
                return i;
            }
        }

        return AdapterView.INVALID_POSITION;
    }

    public void setChannelTitle(int channelIndex, String text) {
        // Unlike pulse, the index is not range-checked here.
        channels[channelIndex].setTitle(text);
    }

    public void setActivatedChannel(int channelIndex) {
        if (0 <= channelIndex && channelIndex < channels.length) {
            channels[channelIndex].setActivated1(true);
        }
    }

    public void setChannelsMuteSoloState(int muteSoloState[]) {
        // Only the first min(length) channels change, and any extra entries are ignored.
        int numItems = Math.min(muteSoloState.length, channels.length);
        for (int i = 0; i < numItems; i++) {
            // the low four bits of the state hold the mute/solo flags
            int newState = channels[i].getState();
            // Clears the low four bits and ORs in the given value unchanged, keeping the higher
            // bits. For example, a state of 0x21 and an input of 0x3 give (0x21 & ~0xf) | 0x3 =
            // 0x23.
            newState &= ~0xf;
            newState |= muteSoloState[i];
            channels[i].setState(newState);
        }
    }

    public void setListener(ChannelsListener listener) {
        this.listener = listener;
    }

    private void initChannels(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated layout must contain, for each index 0 to 15, a ChannelDrumsNew at the id
        // that indexMapper returns, or the cast below fails.
        inflater.inflate(R.layout.view_drum_channels_16_new, this);
        
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);

        numChannels = 16;
        channels = new ChannelDrumsNew[16];

        for (int i = 0; i < numChannels; i++) {
            int rid = indexMapper.getViewId(i);
            ChannelDrumsNew chan = channels[i] = (ChannelDrumsNew) findViewById(rid);
            // Each item stores its index and sends its events back to this view, so the callbacks
            // can report ci.getIndex().
            chan.setIndex(i);
            chan.setListener(this);
        }
    }
    
    private ChannelsListener listener;
    private ChannelDrumsNew[] channels;
    private int numChannels;

    private ChannelSelectionHandler selectionHandler = new DefaultChannelSelectionHandler();
    private ChannelIndexMapper indexMapper = new ChannelIndexMapper();

}
