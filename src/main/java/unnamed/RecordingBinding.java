/*
 * Holds the views of the song recording layout: the record button, its frame container, two
 * progress bars and a text label. The binding only stores these views, so showing or hiding each
 * bar is left to the code that uses it.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of view_song_recording (ViewSongRecording). */
public final class RecordingBinding {
    public final ImageButton recordButton;
    public final FrameLayout container;
    public final ProgressBar loadingBar;
    public final ProgressBar recordingBar;
    public final TextView label;

    public RecordingBinding(ImageButton recordButton, FrameLayout container, ProgressBar loadingBar, ProgressBar recordingBar, TextView label) {
        this.recordButton = recordButton;
        this.container = container;
        this.loadingBar = loadingBar;
        this.recordingBar = recordingBar;
        this.label = label;
    }
}
