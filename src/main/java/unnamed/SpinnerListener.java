package unnamed;

import com.sellavo.seqvence.editors.view.ViewSpinnerHorizontal;

/** Listener of a ViewSpinnerHorizontal: its left (first) and right (second) buttons. */
public interface SpinnerListener {
    void onSpinnerLeft(ViewSpinnerHorizontal spinner);

    void onSpinnerRight(ViewSpinnerHorizontal spinner);
}
