/*
 * Holds the keyboard fragment's views in final fields set once by its constructor: two horizontal
 * spinners, a swap button, and the key set and pad set views. The binding has no behaviour of its
 * own.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sellavo.seqvence.editors.feature_super_editors.keyboard.ViewKeyboardSetKeys;
import com.sellavo.seqvence.editors.feature_super_editors.keyboard.ViewKeyboardSetPads;
import com.sellavo.seqvence.editors.view.ViewSpinnerHorizontal;

/** The views of fragment_pad_k (FragmentPadK): the arp and octave spinners, the swap button, keys and pads. */
public final class FragmentPadKBinding {
    public final FrameLayout root;
    public final ViewSpinnerHorizontal arpSpinner;
    public final ViewSpinnerHorizontal octaveSpinner;
    public final ImageButton swapButton;
    /**
     * keys and pads are separate views, so the binding holds both at once whichever the screen
     * shows.
     */
    public final ViewKeyboardSetKeys keys;
    public final ViewKeyboardSetPads pads;

    /**
     * Parameters follow field order and nothing is validated.
     */
    public FragmentPadKBinding(FrameLayout root, ViewSpinnerHorizontal arpSpinner, ViewSpinnerHorizontal octaveSpinner,
            ImageButton swapButton, ViewKeyboardSetKeys keys, ViewKeyboardSetPads pads) {
        this.root = root;
        this.arpSpinner = arpSpinner;
        this.octaveSpinner = octaveSpinner;
        this.swapButton = swapButton;
        this.keys = keys;
        this.pads = pads;
    }
}
