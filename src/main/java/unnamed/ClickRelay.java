/*
 * Relays a view click to its owner: whatever the stored index, the click ends in
 * owner.onSelectFxButtonPressed().
 */
package unnamed;

import android.view.View;

public final class ClickRelay implements View.OnClickListener {
    public final byte index;
    public final MixerStripMidiLearnBase owner;

    public ClickRelay(MixerStripMidiLearnBase owner, byte index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.index != 0) {
            this.owner.onSelectFxButtonPressed();
            return;
        }
        this.owner.onSelectFxButtonPressed();
    }
}
