/*
 * Opens ActivityPaywall from the fragment for any fragment result, ignoring the request key, the
 * bundle and kind.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentResultListener;

import com.sellavo.seqvence.editors.fragment_paywall.ActivityPaywall;

/** Kind 15: a strip's fx chain asks for the upgrade (key_request_fx_chain_upgrade): the paywall opens. */
public final class AddPadModule2 implements FragmentResultListener {
    public final AutomationFragment fragment;
    public final byte kind;

    public AddPadModule2(AutomationFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // result arrives.
        fragment.startActivity(new Intent(fragment.requireContext(), ActivityPaywall.class));
    }
}
