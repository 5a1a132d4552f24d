package com.sellavo.seqvence.ui.store.expansion;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;

import unnamed.ExpansionPackFragment;

/**
 * The expansion store (drawer entry nav_expansion); the extra instrument_type names the kind of
 * packs to show (the drawer asks for drums).
 */
public final class ActivityExpansionStore extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nav_expansion_title);
        if (savedInstanceState == null) {
            String type = getIntent().getStringExtra("instrument_type");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, ExpansionPackFragment.newInstance(type != null ? type : "drums")).commit();
        }
    }
}
