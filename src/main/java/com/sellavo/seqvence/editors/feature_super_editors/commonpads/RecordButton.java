/*
 * A FrameLayout button that shows either record or stop, depending on state. The constructor
 * inflates the layout and checks the container, icon and text in order, naming the first missing
 * one in the error. It then starts in RecordState.REC and applies a background, click and focus, a
 * ripple foreground and a 56dp minimum height before drawing the initial look. setState changes
 * state and refreshes the icon, label and content description through updateAppearance. setEnabled
 * also passes the enabled flag to the inner container.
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

import kotlin.NoWhenBranchMatchedException;

import unnamed.MiscUtils2;
import unnamed.RecordButtonBinding;
import unnamed.RecordState;
import unnamed.TaggedDispatcher;

public final class RecordButton extends FrameLayout {

    public final RecordButtonBinding binding;

    /**
     * Set to REC in the constructor. Change it through setState rather than by assignment, since
     * assigning the field alone does not refresh the icon or text.
     */
    public RecordState state;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(2131493156, this, true);

        // id of the child view that is reported when a lookup fails
        int missingId = 2131296663;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(this, 2131296663);
        if (container != null) {
            missingId = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(this, R.id.icon);
            if (icon != null) {
                missingId = R.id.text;
                TextView text = (TextView) ViewBindings.findChildViewById(this, R.id.text);
                if (text != null) {
                    binding = new RecordButtonBinding(this, container, icon, text);

                    // Must be assigned before updateAppearance below, which reads it.
                    state = RecordState.REC;

                    setBackground(context.getDrawable(2131230863));
                    setClickable(true);
                    setFocusable(true);
                    setForeground(getSelectableItemBackground());

                    // Truncated rather than rounded: at density 2.625, 56dp gives 147.0, stored as
                    // 147; at density 1.5 it gives 84.
                    float minHeight = context.getResources().getDisplayMetrics().density * 56;

                    setMinimumHeight((int) minHeight);

                    // Draws the REC icon, text and content description for the first frame; the
                    // state assignment alone changes nothing on screen.
                    updateAppearance();
                    return;
                }
            }
        }
        // Reached only when a lookup returned null. throw null raises a NullPointerException if
        // throwNullPointer returns, so construction never completes here.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Loads the drawable named by the theme's selectableItemBackground attribute, used as the
     * touch-feedback foreground.
     */
    private Drawable getSelectableItemBackground() {
        TypedValue typedValue = new TypedValue();

        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        return MiscUtils2.getIconDrawable(getContext(), typedValue.resourceId);
    }

    public void updateAppearance() {
        // Cases follow the declaration order of RecordState; reordering its constants swaps the
        // icons and labels, and any added constant throws. A null state throws
        // NullPointerException here.
        switch (state.ordinal()) {
            case 0:
                binding.icon.setImageResource(2131230928);
                binding.text.setText("REC");
                setContentDescription("Record");
                break;
            case 1:
                binding.icon.setImageResource(2131231019);
                binding.text.setText("STOP");
                setContentDescription("Stop recording");
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public RecordState getState() {
        return state;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // super.setEnabled does not pass the flag on to child views, so the container is updated
        // here to match.
        binding.container.setEnabled(enabled);
    }

    public void setState(RecordState state) {
        // Setting the current state again does nothing and skips a redundant refresh.
        if (this.state == state) return;

        this.state = state;
        updateAppearance();
    }
}
