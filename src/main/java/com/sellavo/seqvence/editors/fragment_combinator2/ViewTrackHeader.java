/*
 * Builds a clickable track header from an inflated layout holding an icon, a title and a MIDI
 * activity indicator, and fails at construction if any of them is missing. The theme's
 * selectable-item background serves as the header's foreground for touch feedback. Callers set the
 * icon and its tint, an upper-cased title, and whether the MIDI indicator is shown. While the
 * indicator is visible, callers can toggle its blink background.
 */
package com.sellavo.seqvence.editors.fragment_combinator2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import java.util.Locale;

import unnamed.ViewTrackHeaderBinding;

/**
 * Header view for Combinator2 tracks.
 * Shows track icon, name, and MIDI activity indicator.
 */
public final class ViewTrackHeader extends ConstraintLayout {
    public final ViewTrackHeaderBinding binding;

    public ViewTrackHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        context.getClass();

        View view = LayoutInflater.from(context).inflate(
                R.layout.view_track_header, this, false);
        addView(view);

        // Id reported if a required child view is missing
        int missingId = 2131296827;
        // Each found view moves missingId to the next lookup, so the exception names the first
        // view that is absent.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296827);
        if (icon != null) {
            missingId = 2131297313;
            TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297313);
            if (title != null) {
                missingId = 2131297466;
                View midiIndicator = ViewBindings.findChildViewById(view, 2131297466);
                if (midiIndicator != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new ViewTrackHeaderBinding(root, icon, title, midiIndicator);

                    setClickable(true);
                    setFocusable(true);

                    TypedValue value = new TypedValue();
                    // Resolves the theme attribute to a drawable resource id, which is then drawn
                    // over the whole header as touch feedback.
                    context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                    setForeground(AppCompatResources.getDrawable(context, value.resourceId));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void setIcon(int iconResId) {
        binding.icon.setImageResource(iconResId);
    }

    public final void setIconTint(int color) {
        binding.icon.setColorFilter(color);
    }

    public final void setTitle(String title) {
        title.getClass();
        TextView textView = binding.title;
        // The ROOT locale keeps upper-casing the same whatever the device language.
        String upperTitle = title.toUpperCase(Locale.ROOT);
        upperTitle.getClass();
        textView.setText(upperTitle);
    }

    public final void setMidiActiveState(boolean visible) {
        if (visible) {
            binding.midiIndicator.setVisibility(VISIBLE);
            // Showing the indicator also resets it to its idle background.
            binding.midiIndicator.setBackgroundResource(2131099738);
        } else {
            // INVISIBLE keeps the indicator's space, so the layout does not shift.
            binding.midiIndicator.setVisibility(INVISIBLE);
        }
    }

    public final void setMidiActivityBlink(boolean blinkState) {
        View indicatorView = binding.midiIndicator;
        View indicator = binding.midiIndicator;
        // Zero is VISIBLE; only a visible indicator switches to the blink background, otherwise it
        // is set back to the idle one.
        if (indicatorView.getVisibility() == 0) {
            if (blinkState) {
                indicator.setBackgroundResource(2131099735);
            } else {
                indicator.setBackgroundResource(2131099738);
            }
        } else {
            indicator.setBackgroundResource(2131099738);
        }
    }
}
