package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavo.seqvence.editors.feature_super_editors.keyboard.FragmentPadK;
import com.sellavo.seqvence.editors.feature_super_editors.keyboard.ViewKeyboardSetPads;

import unnamed.KeyboardPadTarget;
import unnamed.PadsListener;
import unnamed.ViewPad;
import unnamed.Preconditions2;
import unnamed.PadsKListener;

/**
 * A custom view group that holds 16 pads for keyboard input.
 * <p>
 * Each pad view is assigned a logical pad index (0–15).
 * <p>
 * When a pad is pressed or released, this view sends a note-on or note-off
 * for the note that its {@link PadsKListener} maps to the pad index.
 *
 * @see PadsKListener
 * @see com.sellavo.seqvence.editors.feature_super_editors.keyboard.ViewKeyboardSetPads
 * @see com.sellavo.seqvence.editors.feature_super_editors.keyboard.FragmentPadK
 */
public class ViewPadsK extends FrameLayout implements PadsListener {

    /**
     * Listener that receives pad press and release events.
     */
    public PadsKListener listener;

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
    public final ViewPad[] pads;

    /**
     * Initializes the view, inflates the layout and assigns each pad view
     * its logical index.
     *
     * @param context The context in which the view runs.
     * @param attrs   The attribute set defined in XML.
     */
    public ViewPadsK(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Maps layout order to logical index by reversing rows of four: padIds[0] gets 12,
        // padIds[12] gets 0, so the last layout row holds 0–3.
        final int[] padViewIndices = new int[] { 12, 13, 14, 15, 8, 9, 10, 11, 4, 5, 6, 7, 0, 1, 2, 3 };

        LayoutInflater.from(context).inflate(2131493150, this);
        // Filled by logical index, so pads[k].getIndex() == k. Every slot is set because
        // padViewIndices is a permutation of 0–15.
        pads = new ViewPad[16];

        for (int i = 0; i < padIds.length; i++) {
            // A pad ID missing from the layout makes findViewById return null and fails on the
            // next call.
            ViewPad pad = findViewById(padIds[i]);
            pad.setIndex(padViewIndices[i]);
            pad.setListener(this);
            pads[padViewIndices[i]] = pad;
        }
    }

    /**
     * Called when a pad is pressed; sends a note-on (status 144, velocity 127).
     *
     * @param index The index of the pressed pad (0–15).
     */
    @Override
    public final void onPadPressed(int index) {
        // The listener must be a ViewKeyboardSetPads; any other type fails the cast, and a null
        // listener fails when padNotes is read.
        ViewKeyboardSetPads keyboardPads = (ViewKeyboardSetPads) listener;
        // Indices outside padNotes send nothing, so padNotes may hold fewer than 16 notes.
        if (index >= 0) {
            int[] padNotes = keyboardPads.padNotes;
            if (index < padNotes.length) {
                KeyboardPadTarget padTarget = keyboardPads.padTarget;
                int note = padNotes[index];
                FragmentPadK fragment = (FragmentPadK) padTarget;
                byte[] midiBuffer = fragment.eventBuffer;
                Preconditions2.sendMidiMessage(fragment.arpEngineIndex, note, 144, midiBuffer, 127);
            }
        }
    }

    /**
     * Sets the highlight color of all pads.
     *
     * @param color The color used when a pad is activated.
     */
    public void setActivatedColor(int color) {
        // Relies on the constructor having filled all 16 slots.
        for (int i = 0; i < pads.length; i++) {
            pads[i].setActivatedColor(color);
        }
    }

    /**
     * Sets the listener to receive pad press/release events.
     *
     * @param listener The listener to notify.
     */
    public void setListener(PadsKListener listener) {
        this.listener = listener;
    }

    /**
     * Called when a pad is released; sends a note-off (status 128, velocity 0).
     *
     * @param index The index of the released pad (0–15).
     */
    @Override
    public final void onPadReleased(int index) {
        // The note is looked up again on release, so if padNotes changes while a pad is held, the
        // note-off goes to a different note than the note-on.
        ViewKeyboardSetPads keyboardPads = (ViewKeyboardSetPads) listener;
        if (index >= 0) {
            int[] padNotes = keyboardPads.padNotes;
            if (index < padNotes.length) {
                KeyboardPadTarget padTarget = keyboardPads.padTarget;
                int note = padNotes[index];
                FragmentPadK fragment = (FragmentPadK) padTarget;
                byte[] midiBuffer = fragment.eventBuffer;
                Preconditions2.sendMidiMessage(fragment.arpEngineIndex, note, 128, midiBuffer, 0);
            }
        }
    }
}
