package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sellavo.seqvence.editors.feature_super_editors.commonpads.ButtonPad;
import com.sellavo.seqvence.editors.fragment_pad.ButtonPad.TouchListener;

/**
 * One pad of the super editors (ViewPadP, ViewPadK): a face (padBackground) under a button
 * (padButton) whose presses and releases go to the listener with the pad's index.
 */
public class ViewPad extends FrameLayout implements TouchListener, View.OnClickListener {
    public ViewPadBase padBackground;
    public ButtonPad padButton;
    public int index;
    public PadsListener listener;

    public ViewPad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setListener(PadsListener listener) {
        this.listener = listener;
    }

    /** The pad's name; a highlighted one (a scale's root) is drawn in the accent colour. */
    public void setLabel(String label, boolean highlighted) {
        padBackground.label = label;
        padBackground.highlighted = highlighted;
        padBackground.invalidate();
    }

    public void setLevel(int level) {
        padBackground.selectionLevel = level;
    }

    public void setNumberId(String numberId) {
        padBackground.secondaryLabel = numberId;
        padBackground.invalidate();
    }

    public void setActivatedColor(int color) {
        padBackground.accentColor = color;
        padBackground.activeTextPaint.setColor(color);
        padBackground.invalidate();
    }

    @Override
    public void onPress() {
        if (listener != null) {
            listener.onPadPressed(index);
        }
    }

    @Override
    public void onRelease() {
        if (listener != null) {
            listener.onPadReleased(index);
        }
    }

    /** Presses and releases play the pad; the click itself does nothing more. */
    @Override
    public void onClick(View view) {
    }
}
