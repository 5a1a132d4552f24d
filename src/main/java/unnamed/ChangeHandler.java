/*
 * Shows each new oscillator type text on one of the oscillator page's two type selectors, picked
 * by kind. The value passed in must be a String, or the cast fails.
 */
package unnamed;

import com.sellavo.seqvence.editors.view.ViewOscillatorTypeSelector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The oscillator page's type observers: kind 0 the first oscillator's selector, 1 the second's. */
public final class ChangeHandler implements Function1 {
    public final OscillatorFragment fragment;
    public final byte kind;

    public ChangeHandler(OscillatorFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object text) {
        ExecutorService2 binding = fragment.binding;
        // With no binding the text is dropped. Any kind other than 0 writes to the second
        // selector.
        if (binding != null) {
            ((ViewOscillatorTypeSelector) (kind == 0 ? binding.first : binding.second)).setDisplayText((String) text);
        }
        return Unit.INSTANCE;
    }
}
