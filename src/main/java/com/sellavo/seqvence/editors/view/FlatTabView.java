/*
 * A tab built from an inflated layout that holds an indicator view and a text label, with a look
 * that follows the active flag. When inactive, the label fades to 0.45 alpha and the indicator
 * hides. The constructor reads the text and initial active state from XML and applies them through
 * refreshAppearance. setActive repeats that only on an actual change.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import unnamed.FlatTabViewBinding;
import unnamed.TaggedDispatcher;

public final class FlatTabView extends LinearLayout {
    // Bindings
    public final FlatTabViewBinding binding;
    // Properties
    public boolean active;

    public FlatTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(2131493128, this);
        // missingId always holds the ID of the lookup in progress, so the error below names
        // whichever view the inflated layout lacks.
        int missingId = 2131296842;
        View indicator = ViewBindings.findChildViewById(this, 2131296842);
        if (indicator != null) {
            missingId = R.id.text;
            TextView label = (TextView) ViewBindings.findChildViewById(this, R.id.text);
            if (label != null) {
                this.binding = new FlatTabViewBinding(this, indicator, label);

                setOrientation(LinearLayout.VERTICAL);
                setGravity(Gravity.CENTER_HORIZONTAL);

                setClickable(true);
                setFocusable(true);

                int[] attributesArray = {android.R.attr.selectableItemBackground};
                // Resolves the theme's selectableItemBackground and sets it as the foreground, so
                // the touch ripple draws over the content.
                TypedArray array = context.obtainStyledAttributes(null, attributesArray, 0, 0);
                Drawable rippleEffect = array.getDrawable(0);
                setForeground(rippleEffect);
                array.recycle();

                array = context.obtainStyledAttributes(attrs, R.styleable.FlatTabView, 0, 0);

                String text = array.getString(1);
                // An absent text attribute gives an empty label rather than null.
                label.setText((text != null ? text : ""));
                active = array.getBoolean(0, false);

                array.recycle();

                refreshAppearance();
                return;
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    public final void refreshAppearance() {
        this.binding.label.setAlpha(active ? 0.87f : 0.45f);
        // INVISIBLE rather than GONE keeps the indicator's space, so switching tabs does not shift
        // the label.
        this.binding.indicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    // Public APIs

    public final CharSequence getText() {
        return binding.label.getText();
    }

    public final void setText(CharSequence text) {
        binding.label.setText(text);
    }

    public final void setActive(boolean active) {
        if (this.active == active) return;

        this.active = active;
        refreshAppearance();
    }
}
