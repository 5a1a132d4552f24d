package unnamed;

import android.view.View;

import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;

/**
 * kind selects both the cast applied to target and the action taken. position is the clicked
 * index. (The combinator's kinds are in CombinatorClickHandler; kinds 0, Itero's instrument tabs,
 * and 2, the launcher's pads, wait in ClickHandler.2.java.)
 */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final int position;

    public ClickHandler(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        int i = position;
        switch (this.kind) {
            case 1:
                ((GuitarPerformanceFragment) obj).viewModel().selectChordIndex(i);
                return;
            default:
                // Kind 3 (the track colour picker) and the master column's pins moved to the
                // combinator's CombinatorClickHandler.
                return;
        }
    }
}
