/*
 * Applies a delivered Typeface to a TextView, choosing how to apply it by a kind code fixed at
 * construction.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

public final class TypefaceConsumer implements Consumer2 {
    public final byte kind;
    public final TextView view;

    public TypefaceConsumer(TextView textView, byte b) {
        this.kind = b;
        this.view = textView;
    }

    @Override
    public final void accept(Object obj) {
        TextView textView = this.view;
        Typeface typeface = (Typeface) obj;
        // Kind 0 casts the view to AppCompatButton, kind 1 to TypefaceSetter, and any other value
        // to TypefaceApplier; a view of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                AppCompatButton.a((AppCompatButton) textView, typeface);
                return;
            case 1:
                TypefaceSetter.applyTypeface((TypefaceSetter) textView, typeface);
                return;
            default:
                TypefaceApplier.applyTypeface((TypefaceApplier) textView, typeface);
                return;
        }
    }
}
