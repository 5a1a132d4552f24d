/*
 * Forwards SeekBar moves made by the user to the tempo dialog's value sink as progress divided by
 * 370, so progress 185 sends 0.5. Moves made in code are ignored, and the getClass calls work as
 * null checks.
 */
package unnamed;

import android.widget.SeekBar;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TempoDialog _owner;

    public ProgressSeekListener(TempoDialog owner) {
        this._owner = owner;
    }

    @Override
    public final void onProgressChanged(
        SeekBar bar, int progress, boolean fromUser
    ) {
        bar.getClass();
        if (fromUser) {
            ((ValueSink) _owner.tempoSink.getValue())
                .setValue((double) progress / 370);
        }
    }

    @Override
    public final void onStartTrackingTouch(
        SeekBar bar
    ) {
        bar.getClass();
    }

    @Override
    public final void onStopTrackingTouch(
        SeekBar bar
    ) {
        bar.getClass();
    }
}
