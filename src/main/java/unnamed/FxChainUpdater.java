package unnamed;

import android.widget.Toast;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * FxChainFragment's observers: kind 0 lists the chain's rows, 1 shows the view model's message,
 * 2 to 5 (the project's track, parameter, module and value changes) read the chain again.
 */
public final class FxChainUpdater implements Function1 {
    public final FxChainFragment fragment;
    public final byte kind;

    public FxChainUpdater(FxChainFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            fragment.adapter.submitList((List) value);
        } else if (kind == 1) {
            Object message = ((Event) value).getContent();
            if (message != null) {
                Toast.makeText(fragment.requireContext(), (String) message, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.refreshData();
        }
        return Unit.INSTANCE;
    }
}
