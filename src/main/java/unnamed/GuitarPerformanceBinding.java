/*
 * Holds references to the guitar performance layout's views; each field is final and is set once
 * in the constructor.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** The views of the guitar performance's layout: eight chord pads, the chord switch and the fretboard. */
public final class GuitarPerformanceBinding {
    public final LinearLayout root;
    /**
     * noteOne to noteEight are the eight chord pads, and the constructor takes them in that same
     * order, so callers must pass the pads first and in sequence.
     */
    public final View noteOne;
    public final View noteTwo;
    public final View noteThree;
    public final View noteFour;
    public final View noteFive;
    public final View noteSix;
    public final View noteSeven;
    public final View noteEight;
    /**
     * chordSwitch and fretboard come last in the constructor, after the eight pads, so swapping
     * arguments there would silently exchange the two views.
     */
    public final View chordSwitch;
    public final View fretboard;

    public GuitarPerformanceBinding(LinearLayout root, View noteOne, View noteTwo, View noteThree, View noteFour,
                                    View noteFive, View noteSix, View noteSeven, View noteEight, View chordSwitch,
                                    View fretboard) {
        this.root = root;
        this.noteOne = noteOne;
        this.noteTwo = noteTwo;
        this.noteThree = noteThree;
        this.noteFour = noteFour;
        this.noteFive = noteFive;
        this.noteSix = noteSix;
        this.noteSeven = noteSeven;
        this.noteEight = noteEight;
        this.chordSwitch = chordSwitch;
        this.fretboard = fretboard;
    }
}
