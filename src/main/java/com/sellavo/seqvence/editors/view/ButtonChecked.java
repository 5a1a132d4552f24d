/*
 * Tab-style text button that shows its checked state through the text color and an underline. The
 * constructor binds the text and underline views, loads both colors and calls refresh; setChecked
 * stores the flag and calls refresh again. Taps on the text view go to a
 * ButtonCheckedClickListener that holds this view, and within this class the listener field is
 * only stored and returned.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellavo.seqvence.R;

import unnamed.ButtonCheckedBinding;
import unnamed.ButtonCheckedClickListener;
import unnamed.ButtonCheckedListener;
import unnamed.ErrorUtils;
import unnamed.ViewBindingUtils;

public final class ButtonChecked extends FrameLayout {
    public final ButtonCheckedBinding binding;

    public ButtonCheckedListener listener;

    public final int checkedColor;
    public final int uncheckedColor;
    public boolean checked;

    public ButtonChecked(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflated detached and then added, so the layout's root FrameLayout becomes a child of
        // this view.
        View view = LayoutInflater.from(context).inflate(2131492907, this, false);
        addView(view);

        // i tracks the id being looked up, so the error below can name the missing view.
        int i = R.id.textView;
        TextView textView = (TextView) ViewBindingUtils.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.underlineView;
            View findViewById = ViewBindingUtils.findChildViewById(view, i);
            if (findViewById != null) {
                this.binding = new ButtonCheckedBinding((FrameLayout) view, textView, findViewById);

                // Both colors must be loaded before refresh runs, since refresh reads them.
                this.checkedColor = context.getColor(2131099742);
                this.uncheckedColor = context.getColor(2131099741);

                getBinding().textView.setOnClickListener(new ButtonCheckedClickListener(1, this));

                // checked is still false here, so the button starts with the unchecked color and a
                // hidden underline.
                refresh();
                return;
            }
        }
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    private ButtonCheckedBinding getBinding() {
        ButtonCheckedBinding result = this.binding;

        return result;
    }

    public final void refresh() {
        int color = this.checked ? this.checkedColor : this.uncheckedColor;

        if (this.checked) {
            getBinding().underlineView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the underline's space, so toggling the state never moves the text.
            getBinding().underlineView.setVisibility(View.INVISIBLE);
        }

        getBinding().textView.setTextColor(color);
    }

    public final ButtonCheckedListener getListener() {
        return this.listener;
    }

    public final TextView getTextView() {
        return getBinding().textView;
    }

    public final void setChecked(boolean value) {
        this.checked = value;
        refresh();
    }

    public final void setListener(ButtonCheckedListener listener) {
        this.listener = listener;
    }

    public final void setTitle(String text) {
        getBinding().textView.setText(text);
    }
}
