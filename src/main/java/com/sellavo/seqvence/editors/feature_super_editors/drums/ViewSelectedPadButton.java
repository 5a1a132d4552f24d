/*
 * Builds a non-interactive pad tile: a vertical, centred LinearLayout that inflates a label
 * TextView and a number TextView and draws a rounded, transparent-filled border behind them. The
 * constructor throws if either text view is absent from the inflated layout. Setters keep padLabel
 * and padNumber in step with the text views. The colour setters restyle the text, the border, or
 * both, and they redraw after any border change.
 */
package com.sellavo.seqvence.editors.feature_super_editors.drums;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import unnamed.TaggedDispatcher;
import unnamed.ViewSelectedPadButtonBinding;

/**
 * The tile never shrinks below 32 by 48 dp and takes neither clicks nor focus.
 */
public final class ViewSelectedPadButton extends LinearLayout {

    public final ViewSelectedPadButtonBinding views;
    public String padNumber;
    public String padLabel;
    /**
     * A single drawable serves as the background; the border setters change its stroke in place
     * rather than replacing it.
     */
    public final GradientDrawable borderDrawable;

    public ViewSelectedPadButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Inflated with this view as parent, so the layout's children are added directly inside
        // it.
        LayoutInflater.from(context).inflate(2131493159, this);
        // missingId follows the id being checked, so the error names the first text view not
        // found.
        int missingId = 2131297325;
        TextView labelView = (TextView) ViewBindings.findChildViewById(this, 2131297325);
        if (labelView != null) {
            missingId = 2131297326;
            TextView numberView = (TextView) ViewBindings.findChildViewById(this, 2131297326);
            if (numberView != null) {
                this.views = new ViewSelectedPadButtonBinding(this, labelView, numberView);
                GradientDrawable drawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE, which the corner radius below rounds.
                drawable.setShape(0);
                int colorTransparent = 0x00000000;
                drawable.setColor(colorTransparent);
                // Sizes are converted from dp so the border scales with screen density; for
                // example, 4 dp is 8 px at density 2.0.
                int radius = dpToPx(4);
                drawable.setCornerRadius(radius);
                int strokeWidth = dpToPx(1);
                int defaultBlue = 0xFF6EA8FF;
                drawable.setStroke(strokeWidth, defaultBlue);
                this.borderDrawable = drawable;
                // These defaults are stored but not written to the text views, so the getters
                // return them until a setter runs.
                this.padNumber = "1";
                this.padLabel = "Pad";
                int vertical = 1;
                this.setOrientation(vertical);
                int centerGravity = 17;
                this.setGravity(centerGravity);
                int minW = dpToPx(32);
                int minH = dpToPx(48);
                this.setMinimumWidth(minW);
                this.setMinimumHeight(minH);
                this.setBackground(this.borderDrawable);
                this.setClickable(false);
                this.setFocusable(false);
                return;
            }
        }
        TaggedDispatcher.throwNullPointer(
            "Missing required view with ID: " + getResources().getResourceName(missingId));
        throw null;
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.625 gives 2.625 + 0.5 = 3.125, which
     * truncates to 3 px.
     */
    public final int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final String getPadLabel() {
        return this.padLabel;
    }

    public final String getPadNumber() {
        return this.padNumber;
    }

    /**
     * Resets the width to 1 dp, whatever setBorderWidthDp set earlier.
     */
    public final void setBorderColor(int color) {
        int w = dpToPx(1);
        this.borderDrawable.setStroke(w, color);
        this.invalidate();
    }

    /**
     * Takes its colour from the number text, so it should run after setPadNumberColor if the
     * border is meant to match it.
     */
    public final void setBorderWidthDp(int widthDp) {
        int px = dpToPx(widthDp);
        ViewSelectedPadButtonBinding binding = this.views;
        TextView numberView = binding.number;
        int color = numberView.getCurrentTextColor();
        this.borderDrawable.setStroke(px, color);
        this.invalidate();
    }

    public final void setPadLabel(String label) {
        // getClass throws on a null label before any state changes.
        label.getClass();
        this.padLabel = label;
        ViewSelectedPadButtonBinding binding = this.views;
        TextView labelView = binding.label;
        labelView.setText(label);
    }

    public final void setPadLabelColor(int color) {
        ViewSelectedPadButtonBinding binding = this.views;
        TextView labelView = binding.label;
        labelView.setTextColor(color);
    }

    public final void setPadNumber(String number) {
        number.getClass();
        this.padNumber = number;
        ViewSelectedPadButtonBinding binding = this.views;
        TextView numberView = binding.number;
        numberView.setText(number);
    }

    public final void setPadNumberColor(int color) {
        ViewSelectedPadButtonBinding binding = this.views;
        TextView numberView = binding.number;
        numberView.setTextColor(color);
    }

    /**
     * Colours both texts but leaves the border alone, unlike setPrimaryColor.
     */
    public final void setPadTextColor(int color) {
        ViewSelectedPadButtonBinding binding = this.views;
        TextView textView = binding.label;
        textView.setTextColor(color);
        textView = binding.number;
        textView.setTextColor(color);
    }

    /**
     * Applies one colour to both texts and to a 1 dp border.
     */
    public final void setPrimaryColor(int color) {
        ViewSelectedPadButtonBinding binding = this.views;
        TextView textView = binding.label;
        textView.setTextColor(color);
        textView = binding.number;
        textView.setTextColor(color);
        int w = dpToPx(1);
        this.borderDrawable.setStroke(w, color);
        this.invalidate();
    }
}
