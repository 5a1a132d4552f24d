/*
 * A horizontal spinner control: two image buttons on either side of a value text, all looked up
 * from an inflated layout and held in binding. The first button calls listener.onSpinnerLeft and
 * the second onSpinnerRight, each with this view. The view keeps no value of its own; the shown
 * text changes only through setDisplayText or the TextView from getTextView.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import unnamed.SpinnerBinding;
import unnamed.SpinnerListener;
import unnamed.TaggedDispatcher;

public final class ViewSpinnerHorizontal extends FrameLayout {
    public final SpinnerBinding binding;

    private final SpinnerBinding getBinding() {
        return binding;
    }
    public SpinnerListener listener;

    public final SpinnerListener getListener() {
        return listener;
    }

    public final void setListener(SpinnerListener listener) { this.listener = listener; }

    public ViewSpinnerHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated without attaching and then added as the single child, so root stays the
        // layout's own top view.
        View root = LayoutInflater.from(context).inflate(2131493164, this, false);

        addView(root);

        // missingId follows each lookup in turn, so the error names the first of the three views
        // the layout lacks.
        int missingId = 2131296483;
        ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296483);
        if (firstButton != null) {
            missingId = 2131296582;
            ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296582);
            if (secondButton != null) {
                missingId = 2131297310;
                TextView valueText = (TextView) ViewBindings.findChildViewById(root, 2131297310);
                if (valueText != null) {
                    // The inflated root is expected to be a LinearLayout
                    LinearLayout layout = (LinearLayout) root;
                    this.binding = new SpinnerBinding(firstButton, secondButton, valueText);
                    // listener is checked at click time, so taps before setListener are ignored
                    // and a later listener is picked up without rewiring.
                    getBinding().firstButton.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onSpinnerLeft(this);
                        }
                    });
                    getBinding().secondButton.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onSpinnerRight(this);
                        }
                    });
                    // The text listener is built with no reference to this view: a tap on the
                    // text does nothing.
                    getBinding().valueText.setOnClickListener(v -> {
                    });
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the missing ID goes into
        // the message.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Exposes the label itself, so callers can change more than its text.
     */
    public final TextView getTextView()
    {
        return getBinding().valueText;
    }

    public final void setDisplayText(String text) {
        getBinding().valueText.setText(text);
    }
}
