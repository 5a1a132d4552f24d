/*
 * Inflates a two-row chevron layout into this horizontal LinearLayout and checks that its four
 * required children exist. It keeps the label and value TextViews in binding for the getters and
 * setters below. Before each lookup the constructor sets missingId to the id it is about to check,
 * so the error names the first child that is absent. Only when every child is found does it apply
 * the row styling: padding, a 72dp minimum height, click and focus, and a ripple foreground. All
 * dp sizes go through dpToPx.
 */
package com.sellavo.seqvence.editors.feature_super_editors.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import unnamed.ChevronButtonTwoRowsBinding;
import unnamed.MiscUtils2;
import unnamed.TaggedDispatcher;

public final class ViewChevronButtonTwoRows extends LinearLayout {

    public final ChevronButtonTwoRowsBinding binding;

    public ViewChevronButtonTwoRows(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children are added to this view, and the lookups
        // below search this.
        LayoutInflater.from(context).inflate(2131493121, this, true);
        // id of the child view that is reported when a lookup fails
        int missingId = 2131296824;
        // This ImageView, and the LinearLayout checked later, are only tested for presence;
        // binding keeps neither of them.
        if ((ImageView) ViewBindings.findChildViewById(this, 2131296824) != null) {
            missingId = 2131297305;
            TextView label = (TextView) ViewBindings.findChildViewById(this, 2131297305);
            if (label != null) {
                missingId = 2131297306;
                TextView value = (TextView) ViewBindings.findChildViewById(this, 2131297306);
                if (value != null) {
                    missingId = 2131297308;
                    if ((LinearLayout) ViewBindings.findChildViewById(this, 2131297308) != null) {
                        binding = new ChevronButtonTwoRowsBinding(this, label, value);
                        setOrientation(HORIZONTAL);
                        setGravity(Gravity.CENTER_VERTICAL);
                        // setPadding takes left, top, right, bottom, so 8dp goes on the left and
                        // 4dp on the right whatever the layout direction.
                        setPadding(dpToPx(8), 0, dpToPx(4), 0);
                        setMinimumHeight(dpToPx(72));
                        setClickable(true);
                        setFocusable(true);
                        setForeground(getSelectableItemBackground());
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If throwNullPointer returns, throw null still
        // raises a NullPointerException, so construction never completes on this path.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a resource id and loads that
     * drawable, which gives the touch feedback used as the foreground.
     */
    private Drawable getSelectableItemBackground() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        return MiscUtils2.getIconDrawable(getContext(), typedValue.resourceId);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.625, 8dp gives
     * 21.5, stored as 21, and 72dp gives 189.5, stored as 189.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns a String snapshot of the label text, so later edits to the TextView do not change
     * the returned value.
     */
    public String getTextLabel() {
        return binding.label.getText().toString();
    }

    public String getTextValue() {
        return binding.value.getText().toString();
    }

    public void setTextLabel(String text) {
        this.binding.label.setText(text);
    }

    public void setTextValue(String text) {
        this.binding.value.setText(text);
    }
}
