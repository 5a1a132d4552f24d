package com.sellavo.seqvence.editors.fragment_paywall;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.sellavo.seqvence.R;

import unnamed.DispatchHolder;
import unnamed.PaywallFragment;
import unnamed.PaywallMode;
import unnamed.TaggedDispatcher;
import unnamed.c51;
import unnamed.ep;
import unnamed.fy0;
import unnamed.il;
import unnamed.ko2;
import unnamed.t8;

public final class ActivityPaywall extends t8
{
    public DispatchHolder binding;

    @Override
    public final void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        View inflated = getLayoutInflater().inflate( R.layout.activity_paywall, null, false );
        // The fragment cannot be hosted without this container, so a missing one fails with the
        // resource name in the message.
        FragmentContainerView container = (FragmentContainerView)ep.f( inflated, R.id.fragment_container );

        if ( container == null )
        {
            String message = "Missing required view with ID: ";

            message = message.concat( inflated.getResources().getResourceName( R.id.fragment_container ) );

            TaggedDispatcher.throwNullPointer( message );
            // Stops onCreate here; nothing below can run without the container.
            return;
        }

        LinearLayout root = (LinearLayout)inflated;

        binding = new DispatchHolder( root, container, (byte)3 );

        setContentView( root );

        // Only on a fresh start; otherwise the existing fragment is kept.
        if ( savedInstanceState == null )
        {
            String intent = getIntent().getStringExtra( "extra_paywall_mode" );
            boolean compact = getIntent().getBooleanExtra( "extra_paywall_has_discount", false );
            String promo = getIntent().getStringExtra( "extra_paywall_promo_badge_text" );
            // A missing mode extra falls back to STANDARD_ALL.
            String name = intent != null ? intent : "STANDARD_ALL";
            Object value;

            // valueOf throws for names that are not enum constants. The failure is wrapped and
            // then mapped to STANDARD_ALL, so an unknown mode string never ends onCreate.
            try
            {
                value = PaywallMode.valueOf( name );
            }
            catch ( Throwable payload )
            {
                value = new ko2( payload );
            }

            PaywallMode mode = value instanceof ko2 ? PaywallMode.STANDARD_ALL : (PaywallMode)value;
            fy0 fragmentInstance = new PaywallFragment();
            Bundle bundleInstance = new Bundle();

            bundleInstance.putString( "arg_paywall_mode", mode.name() );
            bundleInstance.putBoolean( "arg_paywall_has_discount", compact );
            // The promo key is left out of the arguments entirely when the extra is absent.
            if ( promo != null )
                bundleInstance.putString( "arg_paywall_promo_badge_text", promo );

            fragmentInstance.F0( bundleInstance );

            c51 fragmentManager = k();
            il fragmentTransaction = new il( fragmentManager );
            DispatchHolder dispatchHolder = binding;

            fragmentTransaction.i( ((FragmentContainerView)dispatchHolder.value).getId(), fragmentInstance, null );
            fragmentTransaction.d( false );
        }
    }
}
