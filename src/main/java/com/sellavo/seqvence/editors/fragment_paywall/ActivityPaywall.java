/*
 * Inflates the paywall layout by hand, keeps the root and its fragment container in a
 * DispatchHolder binding, and on first creation hands the launch extras to a new PaywallFragment
 * placed in that container. The mode extra is parsed into a PaywallMode, with STANDARD_ALL used
 * when it is missing or unknown. The discount flag and the optional promo badge text are passed on
 * as fragment arguments.
 */
package com.sellavo.seqvence.editors.fragment_paywall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.sellavo.seqvence.R;

import unnamed.DispatchHolder;
import unnamed.PaywallFragment;
import unnamed.PaywallMode;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

public final class ActivityPaywall extends AppCompatActivity
{
    public DispatchHolder binding;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        View inflated = getLayoutInflater().inflate( R.layout.activity_paywall, null, false );
        FragmentContainerView container = (FragmentContainerView)ViewBindings.findChildViewById( inflated, R.id.fragment_container );

        // The container is required: without it the activity fails at once with a
        // NullPointerException naming the missing view's resource.
        if ( container == null )
        {
            String message = "Missing required view with ID: ";

            message = message.concat( inflated.getResources().getResourceName( R.id.fragment_container ) );

            throw new NullPointerException( message );
        }

        LinearLayout root = (LinearLayout)inflated;

        binding = new DispatchHolder( root, container, (byte)3 );

        setContentView( root );

        // After recreation the restored fragment is kept instead of being replaced by a new one.
        if ( savedInstanceState == null )
        {
            String intent = getIntent().getStringExtra( "extra_paywall_mode" );
            boolean compact = getIntent().getBooleanExtra( "extra_paywall_has_discount", false );
            String promo = getIntent().getStringExtra( "extra_paywall_promo_badge_text" );
            String name = intent != null ? intent : "STANDARD_ALL";
            Object value;

            // valueOf throws for any name that is not a PaywallMode constant; the failure is kept
            // as a Result failure so the check below can fall back, e.g. "UNKNOWN" yields
            // STANDARD_ALL.
            try
            {
                value = PaywallMode.valueOf( name );
            }
            catch ( Throwable payload )
            {
                value = kotlin.ResultKt.createFailure( payload );
            }

            PaywallMode mode = value instanceof kotlin.Result.Failure ? PaywallMode.STANDARD_ALL : (PaywallMode)value;
            Fragment fragmentInstance = new PaywallFragment();
            Bundle bundleInstance = new Bundle();

            // Extras are renamed to the fragment's argument keys; the mode is written as its
            // constant name, and the promo text is only added when the extra was present.
            bundleInstance.putString( "arg_paywall_mode", mode.name() );
            bundleInstance.putBoolean( "arg_paywall_has_discount", compact );
            if ( promo != null )
                bundleInstance.putString( "arg_paywall_promo_badge_text", promo );

            fragmentInstance.setArguments( bundleInstance );

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            DispatchHolder dispatchHolder = binding;

            // The container id comes from the binding's value, cast back to FragmentContainerView.
            fragmentTransaction.replace( ((FragmentContainerView)dispatchHolder.value).getId(), fragmentInstance, null );
            fragmentTransaction.commit();
        }
    }
}
