/*
 * An icon button and an indicator view that together show a checked state. When checked, the
 * indicator is visible and the icon is tinted activeColor; otherwise the indicator is GONE and the
 * tint is inactiveColor. Taps go to the optional clickedListener. setChecked re-applies the look
 * on every call, even when the state is unchanged.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.ImageButtonBinding;
import unnamed.TaggedDispatcher;

public final class ImageButtonChecked extends FrameLayout {
    // Bindings
    public final ImageButtonBinding binding;
    // Themes
    public final int activeColor;
    public final int inactiveColor;
    // Properties
    public Function0<Unit> clickedListener;
    public boolean checked;

    private final ImageButtonBinding getBinding() {
        return binding;
    }

    public ImageButtonChecked(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated without attaching and then added, so root is the inflated layout's own top
        // view, which the binding casts to FrameLayout.
        View root = LayoutInflater.from(context).inflate(2131493029, this, false);

        addView(root);

        // Tracks which lookup is in progress, so the error below names the resource of the missing
        // view.
        int missingId = 2131296426;
        ImageButton iconButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296426);
        if (iconButton != null) {
            missingId = 2131297439;
            View indicator = ViewBindings.findChildViewById(root, 2131297439);
            if (indicator != null) {
                binding = new ImageButtonBinding((FrameLayout) root, iconButton, indicator);
                inactiveColor = context.getColor(2131099735);
                // A tap goes to the clicked listener, if one is set.
                getBinding().iconButton.setOnClickListener(v -> {
                    // The listener is read at tap time, so one set after construction still takes
                    // effect.
                    if (clickedListener != null) {
                        clickedListener.invoke();
                    }
                });

                if (attrs != null)
                {
                    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ImageButtonChecked);
                    // Attribute 1 gives the icon resource and attribute 0 the checked color, and
                    // both have resource defaults. With no attribute set at all, no icon is set
                    // and only the default checked color is used.
                    int icon = array.getResourceId(1, 2131099740);
                    activeColor = array.getColor(0, context.getColor(2131099736));
                    getBinding().iconButton.setImageResource(icon);
                    array.recycle();
                }
                else activeColor = context.getColor(2131099736);
                // Runs after the icon is set, so the new drawable receives the tint.
                refreshAppearance();
                return;
            }
        }
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    public final void refreshAppearance()
    {
        int color = checked ? activeColor : inactiveColor;
        getBinding().indicator.setVisibility(checked ? View.VISIBLE : View.GONE);
        Drawable icon = getBinding().iconButton.getDrawable();
        // A button with no drawable only updates the indicator.
        if (icon != null) icon.setTint(color);
    }

    public final Function0<Unit> getClickedListener()
    {
        return clickedListener;
    }

    public final void setClickedListener(Function0<Unit> listener)
    {
        this.clickedListener = listener;
    }

    public final void setChecked(boolean isChecked)
    {
        this.checked = isChecked;
        refreshAppearance();
    }
}
