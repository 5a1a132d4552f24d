/*
 * Keeps audio focus in step with playback: focus is wanted only while playing, not paused and with
 * volume above zero. Callers set playing, paused or volume and then call updateAudioFocus, which
 * requests or abandons focus as needed. Every request, abandon and system focus change ends in
 * callback.onFocusChanged.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {

    public final AudioFocusCallback callback;
    public final AudioManager audioManager;
    public boolean focusGranted;
    public boolean playing;
    public float volume = 1.0f;
    public boolean paused;

    public AudioFocusController(Context context, AudioFocusCallback audioFocusCallback) {
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.callback = audioFocusCallback;
    }

    public final void updateAudioFocus() {
        if (this.playing && !this.paused && this.volume > 0.0f) {
            if (!this.focusGranted) {
                AudioManager manager = this.audioManager;
                if (manager != null) {
                    // A request result of 1 counts as granted; with no AudioManager focusGranted
                    // stays false, yet the callback below still fires.
                    this.focusGranted = 1 == manager.requestAudioFocus(this, 3, 2);
                }
                this.callback.onFocusChanged();
            }
        } else if (this.focusGranted) {
            if (this.audioManager != null) {
                // Focus is still held if abandoning it failed
                this.focusGranted = this.audioManager.abandonAudioFocus(this) == 0;
            }
            this.callback.onFocusChanged();
        }
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        boolean granted;
        // Positive change codes count as focus gained, zero or negative as focus lost.
        if (i <= 0) {
            granted = false;
        } else {
            granted = true;
        }
        this.focusGranted = granted;
        this.callback.onFocusChanged();
    }
}
