/*
 * Holds the transport launcher's views as final fields, all set once by the constructor from views
 * the caller has already found. A fragment can then reach each button, text, progress view and the
 * recording view without looking them up again.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.fragment_transport.ViewSongRecording;
import com.sellavo.seqvence.editors.view.ImageButtonChecked;

/** The views of fragment_transport_launcher (FragmentTransportLauncher's binding). */
public final class ExportService {
    public final LinearLayout root;
    public final ImageButtonChecked checkedButton;
    public final ImageButton actionButton;
    public final FrameLayout overlayLayout;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final TextView infoText;
    public final ViewSongRecording songRecording;

    /**
     * Stores each view exactly as given, with no lookup or null check, so any check for missing
     * views must happen before this call.
     */
    public ExportService(LinearLayout root, ImageButtonChecked checkedButton, ImageButton actionButton, FrameLayout overlayLayout, ProgressBar progressBar, TextView statusText, TextView infoText, ViewSongRecording songRecording) {
        this.root = root;
        this.checkedButton = checkedButton;
        this.actionButton = actionButton;
        this.overlayLayout = overlayLayout;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.infoText = infoText;
        this.songRecording = songRecording;
    }
}
