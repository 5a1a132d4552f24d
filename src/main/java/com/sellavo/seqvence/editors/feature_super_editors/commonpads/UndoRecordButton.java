/*
 * A FrameLayout button for undoing a recording. The constructor inflates its layout and checks
 * that the container, icon and text exist, naming the first missing one in the error. It keeps
 * this view and the container in binding, then sets the background, click and focus, a ripple
 * foreground and a content description. setEnabled copies the enabled state onto the container.
 */
package com.sellavo.seqvence.editors.feature_super_editors.commonpads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import unnamed.MiscUtils2;
import unnamed.MultiCallbackHandler;
import unnamed.TaggedDispatcher;

public final class UndoRecordButton extends FrameLayout {

    public final MultiCallbackHandler binding;

    public UndoRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2131493172, this, true);
        // id of the child view that is reported when a lookup fails
        int missingId = 2131296663;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(this, 2131296663);
        if (container != null) {
            missingId = R.id.icon;
            // The icon and text are only checked for presence; no reference to either is kept.
            if ((ImageView) ViewBindings.findChildViewById(this, R.id.icon) != null) {
                missingId = R.id.text;
                if ((TextView) ViewBindings.findChildViewById(this, R.id.text) != null) {
                    // binding.target is the container, which setEnabled updates.
                    binding = new MultiCallbackHandler(this, container);

                    setBackground(context.getDrawable(2131230868));
                    setClickable(true);
                    setFocusable(true);
                    setForeground(getSelectableItemBackground());
                    setContentDescription("Undo recording");
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. throw null raises a NullPointerException if
        // throwNullPointer returns, so the constructor never completes on this path.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Resolves the theme's selectableItemBackground attribute to a drawable, used as touch
     * feedback over the background.
     */
    private Drawable getSelectableItemBackground() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        return MiscUtils2.getIconDrawable(getContext(), typedValue.resourceId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled does not pass the flag on to child views, so the next line sets it on
        // the container. The cast relies on target holding the LinearLayout stored in the
        // constructor.
        super.setEnabled(enabled);
        ((LinearLayout) binding.target).setEnabled(enabled);
    }
}
