/*
 * Inflates a sample selector row into this horizontal LinearLayout, checks its chevron, start icon
 * and text children in that order, and stores them in binding. missingId is set before each
 * lookup, so the error names the first absent child. Only when all three exist does the
 * constructor apply padding, a 48dp minimum height, click and focus, and a ripple foreground.
 * Callers can then change the text, its colour, the start icon and whether the chevron shows.
 */
package com.sellavo.seqvence.editors.feature_super_editors.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import androidx.viewbinding.ViewBindings;

import unnamed.SampleSelectorButtonBinding;
import unnamed.MiscUtils2;
import unnamed.TaggedDispatcher;

public final class ViewSampleSelectorButton extends LinearLayout {

    public final SampleSelectorButtonBinding binding;

    public ViewSampleSelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the children become part of this view, and findChildViewById
        // searches this.
        LayoutInflater.from(context).inflate(2131493157, this, true);

        // id of the child view that is reported when a lookup fails
        int missingId = 2131296824;
        ImageView chevron = (ImageView) ViewBindings.findChildViewById(this, 2131296824);
        if (chevron != null) {
            missingId = 2131296835;
            ImageView startIcon = (ImageView) ViewBindings.findChildViewById(this, 2131296835);
            if (startIcon != null) {
                missingId = 2131297353;
                TextView text = (TextView) ViewBindings.findChildViewById(this, 2131297353);
                if (text != null) {
                    binding = new SampleSelectorButtonBinding(this, chevron, startIcon, text);

                    setOrientation(HORIZONTAL);
                    setGravity(Gravity.CENTER_VERTICAL);
                    // Equal 8dp padding on the left and right, converted through dpToPx.
                    setPadding(dpToPx(8), 0, dpToPx(8), 0);
                    setMinimumHeight(dpToPx(48));
                    setClickable(true);
                    setFocusable(true);

                    setForeground(getSelectableItemBackground());
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. throw null raises a NullPointerException if
        // throwNullPointer returns, so the constructor never completes here.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Loads the drawable that the theme's selectableItemBackground attribute points to, for use as
     * touch feedback.
     */
    private Drawable getSelectableItemBackground() {
        TypedValue typedValue = new TypedValue();

        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);

        return MiscUtils2.getIconDrawable(getContext(), typedValue.resourceId);
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: at density 3, 48dp gives
     * 144.5, stored as 144.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public CharSequence getText() {
        CharSequence text = binding.text.getText();
        return text;
    }

    /**
     * GONE frees the chevron's layout space instead of only hiding it.
     */
    public void setChevronVisible(boolean visible) {
        binding.chevron.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setStartIcon(Drawable icon) {
        binding.startIcon.setImageDrawable(icon);
    }

    public void setText(CharSequence sequence) {
        binding.text.setText(sequence);
    }

    public void setTextColor(@ColorInt int color) {
        binding.text.setTextColor(color);
    }
}
