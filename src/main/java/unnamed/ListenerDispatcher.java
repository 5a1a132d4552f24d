package unnamed;

import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_settings.FragmentSettingsTimeSignature;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Single callback class shared by many call sites; {@code kind} selects which behaviour
 * {@link #invoke(Object)} runs against {@code target}: 1 orders the regions of a RegionList, 8 shows the synth
 * knobs page's title, 9 applies a time
 * signature preset, 21 hands a name picker row's name to the picker. The kinds whose targets are not in the
 * build wait in ListenerDispatcher.2.java.
 */
public final class ListenerDispatcher implements Function1 {
    /**
     * Cast at each use to the type the selected kind expects, so a target/kind mismatch fails with
     * ClassCastException on first call, not at construction.
     */
    public final Object target;
    public final byte kind;

    public ListenerDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object x) {
        try {
            switch (this.kind) {
                case (byte) 1:
                    Object obj = this.target;
                    Range pair = (Range) x;
                    // Argument order fixes the sign: x's first value is compared against the
                    // target's, so swapping them reverses the ordering.
                    return Integer.valueOf(Integer.compare(pair.first, ((Range) obj).first));
                // Kind 5 (open a fingerpicking file) is FingerpickingLibrary.openAsset now.
                case (byte) 8:
                    KnobsFragment knobsFragment = (KnobsFragment) this.target;
                    String str = (String) x;
                    MultiTypeHolder fragmentKnobsBinding = knobsFragment.binding;
                    ((TextView) fragmentKnobsBinding.secondary).setText(str);
                    return Unit.INSTANCE;
                case (byte) 9:
                    FragmentSettingsTimeSignature fragmentSettingsTimeSignature = (FragmentSettingsTimeSignature) this.target;
                    int intValue3 = ((Integer) x).intValue();
                    if (intValue3 >= 0 && intValue3 < fragmentSettingsTimeSignature.presets.length) {
                        ClockState clockState = fragmentSettingsTimeSignature.presets[intValue3];
                        fragmentSettingsTimeSignature.setSignature(clockState.numerator, clockState.denominator, clockState.subdivision);
                        fragmentSettingsTimeSignature.updateSaveButton();
                    }
                    return Unit.INSTANCE;
                // Kind 10 (the guitar performance's pad names) moved to GuitarPerformanceCallback kind 3.
                case (byte) 21:
                    ListState listState = (ListState) this.target;
                    int intValue6 = ((Integer) x).intValue();
                    if (intValue6 >= 0 && intValue6 < listState.items.size()) {
                        ((PickerResultUpdater) listState.sink).invoke(listState.items.get(intValue6));
                    }
                    return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // method never returns normally.
        throw (T) thrown;
    }
}
