/*
 * Provides an end-icon behavior whose clean step depends on the state byte. State 0 removes
 * long-click handling from the host's end icon by clearing the stored listener, the button's own
 * listener and the applied handler; any other state does nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconLongClickCleaner extends EndIconBehavior {
    public final byte state;

    public EndIconLongClickCleaner(EndIconHost host, byte state) {
        super(host);
        this.state = state;
    }

    @Override
    public final void clean() {
        byte b = this.state;
        EndIconHost host = this.host;
        switch (b) {
            case 0:
                host.longClickListener = null;
                CheckableImageButton endIconView = host.endIconView;
                endIconView.setOnLongClickListener(null);
                IconClickUtils.applyLongClickHandler(endIconView, null);
                return;
            default:
        }
    }
}
