/*
 * Unlock panel that inflates view_unlock_pro2 into itself and makes this view the click listener
 * of its unlock button, so ViewUnlockBase handles the press.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;

import co.seqvence.seqvence2.pad.free.R;

public class ViewUnlockPro extends ViewUnlockBase
{
    public ViewUnlockPro(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Runs after the base constructor; the layout must contain btnUnlock or the listener call
        // fails.
        initLayout(context);
    }

    private void initLayout(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.view_unlock_pro2, this);
        ((Button)(findViewById(R.id.btnUnlock))).setOnClickListener(this);
    }
}
