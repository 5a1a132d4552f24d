/*
 * Hosts the guitar lab screen: the layout resource id given to the AppCompatActivity constructor
 * becomes the content view, and the window flag keeps the display on.
 */
package com.sellavo.seqvence.editors.fragment_guitar;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

// Активити гитарной лаборатории
public final class ActivityGuitarLab extends AppCompatActivity {

    public ActivityGuitarLab() {
        super(2131492897);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //удержание экрана активным
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

}
