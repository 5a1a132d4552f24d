/*
 * Inflates a track sound selector, a name button with previous, next, mute and solo buttons plus
 * title and subtitle labels, into this frame. It then wires every clickable child to a
 * SoundSelectorClickListener. The constructor finds each required child in a fixed order and fails
 * at the first one that is missing. All children are kept in a SoundSelectorBinding. setTrackColor
 * tints the background of one bound view.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import unnamed.SoundSelectorClickListener;
import unnamed.SoundSelectorListener;
import unnamed.TaggedDispatcher;
import unnamed.SoundSelectorBinding;

/**
 * Sound selector: pill-style name button + nav buttons.
 */
public final class SimplicitySoundSelectorView extends FrameLayout {

    /**
     * This field is set only through setListener and read through getListener. No code here calls
     * it directly.
     */
    public SoundSelectorListener listener;
    public final SoundSelectorBinding binding;

    /**
     * The constructor always either finishes with every child bound and every listener set, or
     * throws before returning.
     */
    public SimplicitySoundSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attach still creates layout params that fit this frame. addView then
        // attaches the view once.
        View root = inflater.inflate(R.layout.view_simplicity_sound_selector, this, false);
        addView(root);

        // Look up the child views; a missing one is reported by its resource name
        int missingId = 2131296512;
        View btnMute = (ImageButton) ViewBindings.findChildViewById(root, 2131296512);
        if (btnMute != null) {
            missingId = 2131296514;
            View btnNext = (ImageButton) ViewBindings.findChildViewById(root, 2131296514);
            if (btnNext != null) {
                missingId = 2131296539;
                View btnPrev = (ImageButton) ViewBindings.findChildViewById(root, 2131296539);
                if (btnPrev != null) {
                    missingId = 2131296540;
                    View btnSolo = (ImageButton) ViewBindings.findChildViewById(root, 2131296540);
                    if (btnSolo != null) {
                        missingId = 2131296578;
                        View nameButton = (TextView) ViewBindings.findChildViewById(root, 2131296578);
                        if (nameButton != null) {
                            missingId = 2131297304;
                            TextView titleLabel = (TextView) ViewBindings.findChildViewById(root, 2131297304);
                            if (titleLabel != null) {
                                missingId = 2131297331;
                                TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(root, 2131297331);
                                if (subtitleLabel != null) {
                                    // The root must be a LinearLayout
                                    LinearLayout rootLayout = (LinearLayout) root;
                                    binding = new SoundSelectorBinding(btnMute, btnNext, btnPrev, btnSolo, nameButton, titleLabel, subtitleLabel);

                                    // Five clicks share one listener class. The byte argument, 0
                                    // to 4, is the only thing that tells the instances apart:
                                    // name, previous, mute, solo and next.
                                    nameButton.setOnClickListener(new SoundSelectorClickListener(this, (byte) 0));
                                    btnPrev.setOnClickListener(new SoundSelectorClickListener(this, (byte) 1));
                                    btnMute.setOnClickListener(new SoundSelectorClickListener(this, (byte) 2));
                                    btnSolo.setOnClickListener(new SoundSelectorClickListener(this, (byte) 3));
                                    btnNext.setOnClickListener(new SoundSelectorClickListener(this, (byte) 4));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message. The throw
        // null after it ensures the constructor never completes normally.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    // -- public API

    public void setTrackColor(@ColorInt int color) {
        ((TextView) binding.trackTypeText).setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /**
     * Returns whatever listener was set last, which may be null.
     */
    public SoundSelectorListener getListener() {
        return listener;
    }

    public void setListener(@Nullable SoundSelectorListener listener) {
        this.listener = listener;
    }
}
