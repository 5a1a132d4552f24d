/*
 * Caches the width and ascent of text drawn with its own TextPaint and tracks whether those values
 * are stale. updateTextState applies a new FontState to the paint, marks the cache dirty and asks
 * the view to refresh. measureText recomputes both values and clears the flag. The view is held
 * weakly, so once it is collected the refresh is skipped.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextMeasureState {
    public final TextStateCallback callback;
    public boolean dirty;
    public final TextPaint paint;
    public float textAscent;
    public FontState textState;
    public float textWidth;
    public WeakReference viewRef;

    public TextMeasureState(TextStateView textStateView) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new TextPaint(1);
        this.callback = new TextStateCallback(this, (byte) 1);
        this.dirty = true;
        this.viewRef = new WeakReference(null);
        this.viewRef = new WeakReference(textStateView);
    }

    public final void measureText(String str) {
        this.textWidth = str != null ? this.paint.measureText((CharSequence) str, 0, str.length()) : 0.0f;
        // Null text gives zero width and ascent; the font metrics report ascent as negative, hence
        // abs.
        this.textAscent = str != null ? Math.abs(this.paint.getFontMetrics().ascent) : 0.0f;
        this.dirty = false;
    }

    public final void updateTextState(FontState fontState, Context context) {
        TextStateView textStateView;
        // Compares by reference, so the same FontState instance does nothing. A null state clears
        // the font yet still refreshes the view without marking the cache dirty.
        if (this.textState != fontState) {
            this.textState = fontState;
            if (fontState != null) {
                TextPaint paint = this.paint;
                fontState.prepareFont(context, paint, this.callback);
                TextStateView cachedView = (TextStateView) this.viewRef.get();
                if (cachedView != null) {
                    int[] drawableState = cachedView.getState();
                    // The paint takes the view's drawable state between prepareFont and
                    // finishFont.
                    paint.drawableState = drawableState;
                }
                fontState.finishFont(context, paint, this.callback);
                this.dirty = true;
            }
            textStateView = (TextStateView) this.viewRef.get();
            if (textStateView != null) {
                textStateView.refreshText();
                textStateView.onStateChange(textStateView.getState());
            }
        }
    }
}
