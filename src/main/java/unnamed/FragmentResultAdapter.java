/*
 * Handles the fx picker's result for the fx chain fragment. It turns the bundle's fxType integer
 * into an effect type and asks the view model to add it.
 */
package unnamed;

import com.sellavo.seqvence.R;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

/** Kind 12: the effect picked for FxChainFragment's chain ("requestSelectFx", its type's code). */
public final class FragmentResultAdapter implements FragmentResultListener {
    public final FxChainFragment fragment;
    public final byte kind;

    public FragmentResultAdapter(FxChainFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // When addFx returns false, the chain-full message is posted as an Event on fxAction
        // instead of being shown here directly.
        if (!fragment.getViewModel().addFx(EnumEntry.findByValue(result.getInt("fxType")))) {
            fragment.getViewModel().fxAction.post(new Event(fragment.getString(R.string.fx_chain_full)));
        }
    }
}
