/*
 * Wraps a ViewXYController with X and Y titles and a lock button, and passes controller releases,
 * value changes and lock clicks on to one GroupListener with itself as the sender, so a single
 * listener can tell several groups apart. Title and value setters route index 0 to the X axis and
 * any other index to Y.
 */
package com.sellavo.seqvence.editors.fragment_xy_controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class ViewXYControllerGroup extends FrameLayout implements ViewXYController.ControllerListener, View.OnClickListener {

    public interface GroupListener  {
        void onXYReleased(ViewXYControllerGroup sender);
        void onXYChanged(ViewXYControllerGroup sender, float[] values);
        void onLockClicked(ViewXYControllerGroup sender);
    }

    private ViewXYController controller;
    private ImageButton lockButton;
    private GroupListener listener;

    private TextView titleX, titleY;

    public ViewXYControllerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_xy_controller_group, this);

        controller = (ViewXYController) findViewById(R.id.viewController);
        // The group is the controller's only listener, so every controller event passes through
        // here.
        controller.setListener(this);

        titleX = (TextView) findViewById(R.id.textTitleX);
        titleY = (TextView) findViewById(R.id.textTitleY);

        lockButton = (ImageButton) findViewById(R.id.btnLockUnlock);
        lockButton.setOnClickListener(this);
    }

    @Override
    public void onRelease() {
       if(listener != null) {
           listener.onXYReleased(this);
       }
    }

    @Override
    public void onChanged(float[] values) {

       // The values array is the controller's reused buffer, overwritten on the next move.
       if(listener != null) {
           listener.onXYChanged(this, values);
       }
    }

    // index 0 is the X axis, anything else the Y axis
    public void setTitle(int index, String title) {
        if(index == 0) {
            // For example, "Cutoff" is shown as "X: Cutoff".
            title = String.format("X: %s", title);
            titleX.setText(title);
        } else {
            title = String.format("Y: %s", title);
            titleY.setText(title);
        }
    }

    public void setValue(int index, float value) {
        if(index == 0) {
            controller.setValX(value);
        } else {
            controller.setValY(value);
        }
    }

    @Override
    public void onClick(View v) {
        // The lock button is the only view with this click listener, so every click here is a lock
        // click.
        if(listener != null) {
            listener.onLockClicked(this);
        }
    }

    /** The controller's number, shown in its corner. */
    public void setControllerNo(String no) {
        ((TextView) findViewById(R.id.textControllerNo)).setText(no);
    }

    public void setListner(GroupListener listner) {
        // Replaces any earlier listener; null is allowed, since every callback checks for it.
        this.listener = listner;
    }

    public void setLocked(boolean locked) {
       // Only the icon changes here; clicking the button does not update it itself.
       int resId = locked ? R.drawable.ic_lock_white_24dp_svg: R.drawable.ic_lock_open_white_24dp_svg;
       lockButton.setImageResource(resId);
    }
}
