/*
 * Serves as either a knob value formatter or a window insets listener, with the byte type chosen
 * at construction selecting the formatting branch.
 */
package unnamed;

import android.util.Log;
import android.view.View;


import java.util.Arrays;
import java.util.Locale;

/**
 * The app's kinds: knob value formatters (types 25 volume in dB, 26-28 sends in percent;
 * MixerStripMidiLearnBase) and the paywall root's window insets padding (type 29, PaywallFragment). The
 * library parts R8 merged into this class are in lib/ComponentDispatcher.txt.
 */
public final class ComponentDispatcher implements ValueFormatter, androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * Read only by formatValue; any value other than 25, 26 or 27 falls to the default percent
     * branch.
     */
    public final byte type;

    public ComponentDispatcher(Object source, byte type) {
        this.type = type;
    }

    public ComponentDispatcher(byte type) {
        this.type = type;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        // Dereferences the view, and below the insets, so a null argument fails here before any
        // padding changes.
        view.getClass();
        androidx.core.graphics.Insets bars = insets.getInsets(647);
        bars.getClass();
        // Replaces the view's whole padding with the bar insets, then returns the insets unchanged
        // rather than consumed.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }

    @Override
    public final String formatValue(AbstractKnobView view, double value) {
        switch (type) {
            case 26: {
                String fmt = "%.0f";
                // Locale.ROOT keeps the output free of locale-specific digits or separators; a
                // value of 0.456 prints as "46".
                Locale locale = Locale.ROOT;
                Object[] args = {value * 100.0};
                args = Arrays.copyOf(args, 1);
                return String.format(locale, fmt, args);
            }
            case 27: {
                String fmt = "%.0f";
                Locale locale = Locale.ROOT;
                Object[] args = {value * 100.0};
                args = Arrays.copyOf(args, 1);
                return String.format(locale, fmt, args);
            }
            case 25: {
                // Maps 0..1 linearly onto -52..+6 dB: 0.5 gives -23.0dB, 1.0 gives 6.0dB, and
                // anything up to about 0.034 falls at or below -50 and prints "-inf".
                double db = -52.0 + value * 58.0;
                if (db > -50.0) {
                    String fmt = "%.1fdB";
                    Locale locale = Locale.ROOT;
                    Object[] args = {db};
                    args = Arrays.copyOf(args, 1);
                    return String.format(locale, fmt, args);
                } else {
                    return "-inf";
                }
            }
            default: {
                String fmt = "%.0f";
                Locale locale = Locale.ROOT;
                Object[] args = {value * 100.0};
                args = Arrays.copyOf(args, 1);
                return String.format(locale, fmt, args);
            }
        }
    }
}
