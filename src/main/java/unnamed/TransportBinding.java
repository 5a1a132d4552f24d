/*
 * Keeps references to the transport bar's views, set once by the constructor in final fields; it
 * looks nothing up and holds no logic of its own.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

/** The views of fragment_transport (FragmentTransport). */
public final class TransportBinding {
    public final LinearLayout root;
    /**
     * The two ImageButtonChecked buttons are typed apart from the plain ImageButton start and stop
     * buttons, so their own methods need no cast.
     */
    public final ImageButtonChecked modeButton;
    public final ImageButtonChecked recordButton;
    public final ImageButton startButton;
    public final ImageButton stopButton;
    /**
     * Plain text views: their strings are set by whoever binds them, not here.
     */
    public final TextView tempoText;
    public final TextView tickText;

    public TransportBinding(LinearLayout root, ImageButtonChecked modeButton, ImageButtonChecked recordButton, ImageButton startButton,
            ImageButton stopButton, TextView tempoText, TextView tickText) {
        this.root = root;
        this.modeButton = modeButton;
        this.recordButton = recordButton;
        this.startButton = startButton;
        this.stopButton = stopButton;
        this.tempoText = tempoText;
        this.tickText = tickText;
    }
}
