/*
 * Pad built from a layout resource whose id comes from the first attribute of the ViewLauncherPad
 * styleable. That layout is inflated into this frame, and its padBtn TextView gets this view as
 * click and long-click listener. setText and setInnerColor then act on that button.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class ViewLauncherPadOld extends FrameLayout implements
    View.OnClickListener,
    View.OnLongClickListener
{
    private TextView padButton;

    private int index;
    private int hint;

    public ViewLauncherPadOld(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle)
    {
        final TypedArray a =
                getContext().obtainStyledAttributes(attrs, R.styleable.ViewLauncherPad, defStyle, 0);

        // Falls back to -1 when the attribute is absent; the value goes straight to inflate.
        int layoutId = a.getResourceId(0,
                -1);

        a.recycle();

        LayoutInflater.from(context).inflate(layoutId, this);

        // The inflated layout has to contain padBtn, because setText and setInnerColor dereference
        // this field.
        padButton = (TextView)findViewById(R.id.padBtn);

        padButton.setOnClickListener (this);
        padButton.setOnLongClickListener(this);
    }

    public void setHint(int resId)
    {
        hint = resId;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }

    public interface PadListener
    {
    }

    public void setListener(PadListener listener)
    {
    }

    public void setText(String text)
    {
        padButton.setText(text);
    }

    public void setInnerColor (int color)
    {
        this.padButton.setBackgroundColor (color);
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public boolean onLongClick(View v)
    {
        // Returning true marks the long press as handled, so no click is delivered when the finger
        // lifts.
        return true;
    }
}
