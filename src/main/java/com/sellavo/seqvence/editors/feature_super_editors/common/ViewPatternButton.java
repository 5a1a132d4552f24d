/*
 * Wraps an inflated pattern button in a FrameLayout: a Button, an icon, a progress spinner, a
 * title and a ViewRoundedBackground, all reached through binding. The constructor checks each
 * child in order and records the id it is about to look up, so a missing child is named in the
 * error. It then wires clicks on the inner Button to clickedCallback. The setters change what is
 * shown: setPlaying swaps the icon for the spinner, setBkColor recolours the rounded background,
 * and the others change the title text, the title colour and the icon image.
 */
package com.sellavo.seqvence.editors.feature_super_editors.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.PatternButtonBinding;
import unnamed.TaggedDispatcher;

public final class ViewPatternButton extends FrameLayout {

    /**
     * Read at the moment of each click, so it can be set or replaced after construction. While it
     * is null, clicks do nothing.
     */
    public Function0<Unit> clickedCallback;

    public final PatternButtonBinding binding;


    public ViewPatternButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added by hand, so the lookups below search
        // inside the inflated root rather than this FrameLayout.
        View view = LayoutInflater.from(context).inflate(2131493152, this, false);
        this.addView(view);
        // id of the child view that is reported when a lookup fails
        int missingId = 2131296426;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131296426);
        if (button != null) {
            missingId = 2131296831;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131296831);
            if (icon != null) {
                missingId = 2131297143;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, 2131297143);
                if (progress != null) {
                    missingId = 2131297327;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, 2131297327);
                    if (title != null) {
                        missingId = 2131297439;
                        ViewRoundedBackground background = (ViewRoundedBackground) ViewBindings.findChildViewById(view, 2131297439);
                        if (background != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new PatternButtonBinding(button, icon, progress, title, background);

                            // The listener sits on the inner Button rather than on this
                            // FrameLayout, so clickedCallback fires for taps that the Button
                            // receives.
                            getBinding().button.setOnClickListener(v -> {
                                if (clickedCallback != null) {
                                    clickedCallback.invoke();
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a child lookup returned null. If throwNullPointer returns, throw null
        // raises a NullPointerException, so the constructor never finishes on this path.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Throws NullPointerException rather than returning null, so every setter below fails at once
     * if binding is unset.
     */
    private PatternButtonBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    /**
     * While playing, the icon is made INVISIBLE, so it keeps its layout space and the spinner
     * shows in its place. When stopped, the spinner is GONE and takes no space.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            getBinding().icon.setVisibility(INVISIBLE);
            getBinding().progress.setVisibility(VISIBLE);
        } else {
            getBinding().icon.setVisibility(VISIBLE);
            getBinding().progress.setVisibility(GONE);
        }
    }

    public Function0<Unit> getClickedCallback() {
        return clickedCallback;
    }

    public void setBkColor(@ColorInt int color) {
        getBinding().background.setColor(color);
    }

    public void setClickedCallback(Function0<Unit> clickedCallback) {
        this.clickedCallback = clickedCallback;
    }

    public void setImageResourceId(@DrawableRes int id) {
        getBinding().icon.setImageResource(id);
    }

    /**
     * Uses GONE, not INVISIBLE, so a hidden icon gives up its layout space. A later
     * setPlaying(false) makes the icon visible again.
     */
    public void setPlayStopVisible(boolean visible) {
        getBinding().icon.setVisibility(visible ? VISIBLE : GONE);
    }

    /** A highlighted button (recording) shows its title in red. */
    public void setHighlighted(boolean highlighted) {
        getBinding().title.setTextColor(highlighted ? android.graphics.Color.RED : android.graphics.Color.WHITE);
    }

    public void setTitle(String title) {
        getBinding().title.setText(title);
    }
}
