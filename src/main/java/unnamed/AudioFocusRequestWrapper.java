/*
 * Builds one Android AudioFocusRequest from a focus-change listener, a callback handler and a
 * source of audio attributes. It keeps those three inputs alongside the request so that two
 * wrappers are compared by what they were built from, not by the request object.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestWrapper {
    public final Handler handler;
    public final AudioAttributesSource audioAttributesSource;
    public final FocusChangeListener focusChangeListener;
    public final AudioFocusRequest focusRequest;

    public AudioFocusRequestWrapper(FocusChangeListener focusChangeListener, Handler handler, AudioAttributesSource audioAttributesSource) {
        this.handler = handler;
        this.audioAttributesSource = audioAttributesSource;
        this.focusChangeListener = focusChangeListener;
        // Requests gain type 1 (AudioManager.AUDIOFOCUS_GAIN), keeps playing when ducked and
        // accepts delayed gain. The attributes are read from the source once, here, and stored in
        // the request.
        focusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(audioAttributesSource.getAudioAttributes()).setWillPauseWhenDucked(false)
                .setOnAudioFocusChangeListener(focusChangeListener, handler).setAcceptsDelayedFocusGain(true).build();
    }

    @Override
    public final boolean equals(Object otherAudioFocusInfo) {
        if (this == otherAudioFocusInfo) {
            return true;
        }
        if (!(otherAudioFocusInfo instanceof AudioFocusRequestWrapper)) {
            return false;
        }
        AudioFocusRequestWrapper that = (AudioFocusRequestWrapper) otherAudioFocusInfo;
        // The listener must be the same instance, while the handler and the attributes source are
        // compared with equals.
        return this.focusChangeListener == that.focusChangeListener && this.handler.equals(that.handler) && Objects.equals(this.audioAttributesSource, that.audioAttributesSource);
    }

    @Override
    public final int hashCode() {

        var output = new Object[5];
        output[0] = 1;
        output[1] = this.focusChangeListener;
        output[2] = this.handler;
        output[3] = this.audioAttributesSource;

        output[4] = Boolean.FALSE;
        return Objects.hash(output);

    }
}
