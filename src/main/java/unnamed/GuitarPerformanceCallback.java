/*
 * Each instance is fixed to one kind and, when invoked with a value, updates the fragment's views
 * through its binding and returns Unit. Kinds 1 and 2 receive Event wrappers and act only when the
 * content is non-null. Kinds 3 and 4 both walk the fragment's noteViews in order: 3 sets each
 * pad's label and whether it can be pressed, and 4 marks as selected the pad whose label equals
 * the active chord's name.
 */
package unnamed;

import android.widget.TextView;
import android.widget.Toast;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarFretboardView;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * The guitar performance's observers of its view model, by kind: 0 the source's name on the chord
 * switch, 1 a source that failed to load, 2 the notes the engine played (the fretboard presses and
 * releases them), 3 the pads' chord names, 4 the active chord (fretboard and selected pad).
 */
public final class GuitarPerformanceCallback implements Function1 {

    /**
     * Fixed per instance; 2 and any value outside 0 to 4 take the default branch.
     */
    public final byte kind;
    public final GuitarPerformanceFragment fragment;

    public GuitarPerformanceCallback(GuitarPerformanceFragment guitarPerformanceFragment, byte b) {
        this.kind = b;
        this.fragment = guitarPerformanceFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String str = (String) obj;
                ((TextView) fragment.getBinding().chordSwitch).setText(str);
                return Unit.INSTANCE;
            }
            case 1: {
                // Null content shows nothing; otherwise the name is formatted into the
                // guitar_error_preset string and shown as a long toast.
                String value = (String) ((Event) obj).getContent();
                if (value != null) {
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.guitar_error_preset, value), Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                List list = (List) obj;
                int i = 0;
                for (Object next : fragment.noteViews()) {
                    TextView textView = (TextView) next;
                    // Pads beyond the list's size get null from getOrNull and are shown empty; a
                    // list of 3 names on 6 pads fills pads 0 to 2 and blanks pads 3 to 5.
                    String str2 = (String) CollectionsKt.getOrNull(list, i);
                    textView.setText(str2 == null ? "" : str2);
                    // A null, empty or whitespace-only name makes the pad unclickable and dims it
                    // to 30% opacity; any other name restores full opacity and clicks.
                    textView.setClickable((str2 == null || str2.trim().isEmpty()) ? false : true);
                    textView.setAlpha((str2 == null || str2.trim().isEmpty()) ? 0.3f : 1.0f);
                    i++;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ActiveGuitarChord activeGuitarChord = (ActiveGuitarChord) obj;
                String str = null;
                // With no active chord, the fretboard's name, fingering and fret counts are
                // cleared directly and invalidate forces a redraw. str stays null, so the loop
                // below deselects every pad.
                if (activeGuitarChord == null) {
                    ((GuitarFretboardView) fragment.getBinding().fretboard).setChordName("");
                    GuitarFretboardView fretboard = (GuitarFretboardView) fragment.getBinding().fretboard;
                    fretboard.fingering = null;
                    fretboard.fretCounts.clear();
                    fretboard.invalidate();
                } else {
                    Chord chordInfo = activeGuitarChord.chord;
                    ((GuitarFretboardView) fragment.getBinding().fretboard).setChordName(chordInfo.getName());
                    ((GuitarFretboardView) fragment.getBinding().fretboard).setFingering(activeGuitarChord.fingering);
                    // The chord name is kept so the loop below can match it against the pad
                    // labels.
                    str = chordInfo.getName();
                }
                for (Object button : fragment.noteViews()) {
                    TextView textView = (TextView) button;
                    // contentEquals compares the name with the pad's CharSequence text, so "Am"
                    // selects only pads labelled exactly "Am" and deselects the rest.
                    boolean equalsNullSafe = str != null && str.contentEquals(textView.getText());
                    textView.setSelected(equalsNullSafe);
                    textView.setBackgroundResource(equalsNullSafe ? 2131099734 : 2131099733);
                }
                return Unit.INSTANCE;
            }
            default: {
                // A null batch is skipped; otherwise the messages are applied in list order, so a
                // release followed by a press of the same note leaves it pressed.
                List<NoteMessage> messages = (List) ((Event) obj).getContent();
                if (messages != null) {
                    for (NoteMessage msg : messages) {
                        int status = msg.status;
                        int note = msg.note;
                        // Only the exact values 0x80, which releases the note's fret, and 0x90,
                        // which presses it, have an effect; any other status, such as 0x91, is
                        // ignored.
                        if (status == 0x80) {
                            ((GuitarFretboardView) fragment.getBinding().fretboard).releaseFret(note);
                        } else if (status == 0x90) {
                            ((GuitarFretboardView) fragment.getBinding().fretboard).pressFret(note);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
