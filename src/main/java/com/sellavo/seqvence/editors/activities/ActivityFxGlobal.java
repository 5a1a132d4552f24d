package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import base.BaseFragmentActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import unnamed.AutomationFragment;
import unnamed.HashUtils2;

/**
 * The global effects (ActivityMain's options menu, action_settings): the master strip's knobs and
 * fx chain (AutomationFragment on the mixer module's master pin).
 */
public final class ActivityFxGlobal extends BaseFragmentActivity {

    /** The mixer's colour, as the grid's master column draws it. */
    public static final int MASTER_COLOR_INDEX = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.action_settings_title);
        if (savedInstanceState == null) {
            Bundle args = HashUtils2.bundleOfInts(ModuleAddresses.MIXER_MODULE, ModuleAddresses.MASTER_PIN, "moduleId", "mixerPinIndex");
            args.putInt("colorIndex", MASTER_COLOR_INDEX);
            AutomationFragment master = new AutomationFragment();
            master.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.placeholderContent, master).commit();
        }
    }
}
