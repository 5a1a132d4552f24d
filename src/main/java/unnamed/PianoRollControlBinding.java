/*
 * Keeps four views of the piano roll control in final fields, stored as given without checks. They
 * are typed only as View, so callers cast them to the concrete class they need.
 */
package unnamed;

import android.view.View;

/** The views of view_simplicity_piano_roll_control. */
public final class PianoRollControlBinding {
    public final View previousOctaveButton;
    public final View nextOctaveButton;
    public final View pianoRoll;
    public final View octaveLabel;

    public PianoRollControlBinding(View previousOctaveButton, View nextOctaveButton, View pianoRoll, View octaveLabel) {
        this.previousOctaveButton = previousOctaveButton;
        this.nextOctaveButton = nextOctaveButton;
        this.pianoRoll = pianoRoll;
        this.octaveLabel = octaveLabel;
    }
}
