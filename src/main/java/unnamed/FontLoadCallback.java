/*
 * Receives font-loading results for one FontState, marks that state resolved and passes the
 * outcome on to a SequencerUtils callback.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends SdkUtils {
    public final FontState fontState;
    public final SequencerUtils resultCallback;

    public FontLoadCallback(FontState fontState, SequencerUtils sequencerUtils) {
        this.fontState = fontState;
        this.resultCallback = sequencerUtils;
    }

    @Override
    public final void onStatusChanged(int i) {
        // A status change also marks the font resolved before the status code is passed on as the
        // mode.
        this.fontState.resolved = true;
        this.resultCallback.setMode(i);
    }

    @Override
    public final void onTypefaceLoaded(Typeface typeface) {
        FontState fontState = this.fontState;
        // The stored style is applied to the loaded typeface, and this styled result, not the raw
        // one, is kept and forwarded with false.
        fontState.typeface = Typeface.create(typeface, fontState.style);
        fontState.resolved = true;
        this.resultCallback.applyTypeface(fontState.typeface, false);
    }
}
