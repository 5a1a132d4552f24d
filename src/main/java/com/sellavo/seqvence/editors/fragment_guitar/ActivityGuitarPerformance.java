/*
 * Hosts the guitar performance screen: the AppCompatActivity constructor takes the layout resource
 * id and sets it as content, and the window flag keeps the display on while this screen is
 * visible.
 */
package com.sellavo.seqvence.editors.fragment_guitar;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

// активити для гитары в performance mode
public final class ActivityGuitarPerformance extends AppCompatActivity {

    public ActivityGuitarPerformance() {
        super(2131492898);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //удержание экрана активным
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

}
