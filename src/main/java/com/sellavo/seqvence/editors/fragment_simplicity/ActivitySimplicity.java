/*
 * Hosts a screen whose content comes from the layout id given to the AppCompatActivity
 * constructor, and keeps the display awake while its window is shown.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivitySimplicity extends AppCompatActivity {

    public ActivitySimplicity() {
        super(2131492906);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

}
