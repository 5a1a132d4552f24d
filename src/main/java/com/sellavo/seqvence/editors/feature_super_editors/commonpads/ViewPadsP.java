package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavo.seqvence.editors.feature_super_editors.drums.FragmentPadP;

import java.util.Locale;

import unnamed.AutomationTrackViewModel;
import unnamed.PadsListener;
import unnamed.Preconditions2;
import unnamed.PadsPListener;
import unnamed.SequencerUtils;
import unnamed.Success;

/**
 * A custom view group that holds 16 pads for the drum editor.
 *
 * <p>
 * Pads are arranged in a vertical layout, and each pad view is assigned
 * a logical pad index (0–15) and a number label.
 * </p>
 *
 * <p>
 * When a pad is pressed or released, this view sends a note-on or note-off
 * through its {@link PadsPListener}.
 * </p>
 *
 * @see PadsPListener
 * @see FragmentPadP
 */
public class ViewPadsP extends LinearLayout implements PadsListener {

    /**
     * Listener that receives pad press and release events.
     */
    public PadsPListener listener;

    /**
     * Resource IDs of the pad views, in layout order.
     */
    public final int[] padIds = new int[] {
            2131297088, 2131297089, 2131297096, 2131297097, 2131297098, 2131297099, 2131297100,
            2131297101, 2131297102, 2131297103, 2131297090, 2131297091, 2131297092, 2131297093, 2131297094, 2131297095
    };

    /**
     * Array of padView instances, indexed by their logical position (0–15).
     */
    public final ViewPadP[] pads;

    /**
     * Initializes the view, inflates the layout and assigns each pad view
     * its logical index and number label.
     *
     * @param context The context in which the view runs.
     * @param attrs   The attribute set defined in XML.
     */
    public ViewPadsP(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Same row reversal as the keyboard pads: the first layout row gets indices 12–15 and the
        // last gets 0–3.
        final int[] padViewIndices = new int[] { 12, 13, 14, 15, 8, 9, 10, 11, 4, 5, 6, 7, 0, 1, 2, 3 };

        LayoutInflater.from(context).inflate(2131493151, this);
        pads = new ViewPadP[16];

        for (int i = 0; i < padIds.length; i++) {
            ViewPadP pad = findViewById(padIds[i]);
            pad.setIndex(padViewIndices[i]);
            pad.setListener(this);
            pads[padViewIndices[i]] = pad;

            // The number label is 1-based and uses default-locale digits: logical index 0 shows
            // "1" and index 15 shows "16".
            String numberId = String.format(Locale.getDefault(), "%d", padViewIndices[i] + 1);
            pads[padViewIndices[i]].setNumberId(numberId);
        }

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Called when a pad is pressed.
     * Sends a note-on for the pad (notes start at 36) and makes it the
     * active pad when the track allows it.
     * @param index The index of the pressed pad (0–15).
     */
    @Override
    public final void onPadPressed(int index) {
        // The listener must be a FragmentPadP. The note is index + 36, so pad 0 sends 36 and pad
        // 15 sends 51.
        FragmentPadP fragment = (FragmentPadP) listener;
        byte[] midiBuffer = fragment.midiBuffer;
        Preconditions2.sendMidiMessage(fragment.trackIndex, index + 36, 144, midiBuffer, 127);
        AutomationTrackViewModel viewModel = (AutomationTrackViewModel) fragment.viewModel.getValue();
        // The note is always sent; the active pad changes only when the track's pattern has its
        // notes lane.
        if (SequencerUtils.buildPatternDisplayInfo(viewModel.trackIndex, viewModel.slotIndex, 0) instanceof Success) {
            viewModel.automationValue.setValue(index);
        }
    }

    /**
     * Returns the index of the first activated pad in index order, or -1 when none is activated.
     */
    public int getActivatedPad() {
        for (int i = 0; i < pads.length; i++) {
            ViewPadP pad = pads[i];
            if (pad.isActivated())   return pad.getIndex();
        }
        return -1;
    }

    public int getNumPads() {
        return pads.length;
    }

    /**
     * Sets the highlight color of all pads.
     *
     * @param color The color used when a pad is activated.
     */
    public void setActivatedColor(int color) {
        for (int i = 0; i < pads.length; i++) {
            pads[i].setActivatedColor(color);
        }
    }

    /**
     * Activates the pad with this index and clears any other. An index that matches no pad leaves
     * every pad deactivated.
     */
    public void setActivatedPad(int index) {
        for (int i = 0; i < pads.length; i++) {
            ViewPadP pad = pads[i];

            if (pad.getIndex() == index) {
                pad.setActivated(true);
            } else if (pad.isActivated()) {
                pad.setActivated(false);
            }

            // Every background is redrawn, including pads whose state did not change.
            pad.padBackground.postInvalidateOnAnimation();
        }
    }

    /**
     * Sets the listener to receive pad press/release events.
     *
     * @param listener The listener to notify.
     */
    public void setListener(PadsPListener listener) {
        this.listener = listener;
    }

    /**
     * Called when a pad is released; sends a note-off for the pad.
     * @param index The index of the released pad (0–15).
     */
    @Override
    public final void onPadReleased(int index) {
        FragmentPadP fragment = (FragmentPadP) listener;
        byte[] midiBuffer = fragment.midiBuffer;
        // Uses the same index + 36 mapping as the press, so the note-off matches the note-on.
        Preconditions2.sendMidiMessage(fragment.trackIndex, index + 36, 128, midiBuffer, 0);
    }
}
