/*
 * A FrameLayout base whose click handler starts ActivityPaywall from the view's own context; a
 * subclass or layout has to register this view as a button's click listener.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall;

/**
 * Base of the unlock banners (ViewUnlockFree, ViewUnlockPro): their unlock button opens the
 * paywall.
 */
public class ViewUnlockBase extends FrameLayout implements View.OnClickListener
{
    public ViewUnlockBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onClick(View view)
    {
        // The clicked view is not checked, so any view using this listener opens the paywall.
        getContext().startActivity(new Intent(getContext(), ActivityPaywall.class));
    }
}
