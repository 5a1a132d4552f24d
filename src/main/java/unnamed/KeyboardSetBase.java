package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sellavo.seqvence.editors.feature_super_editors.keyboard.FragmentPadK;

/**
 * A set of keys or pads in the keyboard fragment (ViewKeyboardSetKeys, ViewKeyboardSetPads): it
 * starts at an octave, lights in the track's colour and plays its notes for the fragment that
 * set itself as listener.
 */
public abstract class KeyboardSetBase extends FrameLayout {
    public KeyboardPadTarget padTarget;

    public KeyboardSetBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setOctave(int octaveNumber);

    public abstract void setActivatedColor(int color);

    public void setListener(KeyboardPadTarget padTarget) {
        this.padTarget = padTarget;
    }

    public void onKeyDown(int note) {
        FragmentPadK fragment = (FragmentPadK) padTarget;
        if (fragment != null) {
            Preconditions2.sendMidiMessage(fragment.arpEngineIndex, note, 144, fragment.eventBuffer, 127);
        }
    }

    public void onKeyUp(int note) {
        FragmentPadK fragment = (FragmentPadK) padTarget;
        if (fragment != null) {
            Preconditions2.sendMidiMessage(fragment.arpEngineIndex, note, 128, fragment.eventBuffer, 0);
        }
    }
}
