package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.fragment_guitar.GuitarLabFragment;

import java.util.List;

/**
 * A chord button of the guitar lab: shows the chord's best fingering. Kind 0 takes the chord on its
 * own; kind 1 takes the fingering that moves least from the one shown.
 */
public final class ChordButtonListener implements View.OnClickListener {
    public final GuitarLabFragment fragment;
    public final Chord chord;
    public final byte kind;

    public ChordButtonListener(GuitarLabFragment fragment, Chord chord, byte kind) {
        this.fragment = fragment;
        this.chord = chord;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Fingering previous = kind == 1 ? fragment.fretboard.fingering : null;
        List fingerings = GrooveboxController.get().sequencerSource.generator.generateProgressions(chord, previous, 3);
        if (!fingerings.isEmpty()) {
            fragment.showChord(chord, (Fingering) fingerings.get(0));
        }
    }
}
