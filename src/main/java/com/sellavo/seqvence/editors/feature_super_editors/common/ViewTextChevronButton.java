/*
 * Inflates a text row with a trailing chevron into this horizontal LinearLayout and checks for the
 * chevron and the text child, in that order. Both are kept in binding. missingId is advanced
 * before each lookup so the error names whichever child is missing. Once both are found, the
 * constructor applies 8dp side padding, a 48dp minimum height, click and focus, and a ripple
 * foreground.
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

import androidx.viewbinding.ViewBindings;

import unnamed.TextChevronButtonBinding;
import unnamed.MiscUtils2;
import unnamed.TaggedDispatcher;

public final class ViewTextChevronButton extends LinearLayout {

    public final TextChevronButtonBinding binding;

    public ViewTextChevronButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the lookups that follow search this view for the inflated
        // children.
        LayoutInflater.from(context).inflate(2131493167, this, true);
        // id of the child view that is reported when a lookup fails
        int missingId = 2131296824;
        ImageView chevron = (ImageView) ViewBindings.findChildViewById(this, 2131296824);
        if (chevron != null) {
            missingId = 2131297353;
            TextView text = (TextView) ViewBindings.findChildViewById(this, 2131297353);
            if (text != null) {
                binding = new TextChevronButtonBinding(this, chevron, text);
                setOrientation(HORIZONTAL);
                setGravity(Gravity.CENTER_VERTICAL);
                setPadding(dpToPx(8), 0, dpToPx(8), 0);
                setMinimumHeight(dpToPx(48));
                setClickable(true);
                setFocusable(true);
                setForeground(getSelectableItemBackground());
                return;
            }
        }
        // Reached only when a lookup returned null. throw null raises a NullPointerException if
        // throwNullPointer returns, so construction always ends in an exception on this path.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Resolves the theme's selectableItemBackground attribute and loads the drawable it names,
     * used as the foreground.
     */
    private Drawable getSelectableItemBackground() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        return MiscUtils2.getIconDrawable(getContext(), typedValue.resourceId);
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 8dp gives 12.5, stored as 12.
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
     * GONE rather than INVISIBLE, so a hidden chevron takes no space in the row.
     */
    public void setChevronVisible(boolean visible) {
        binding.chevron.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setText(CharSequence sequence) {
        binding.text.setText(sequence);
    }
}
