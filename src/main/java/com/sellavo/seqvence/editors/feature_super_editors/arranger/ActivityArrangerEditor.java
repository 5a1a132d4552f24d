/*
 * Hosts the arranger editor screen. The superclass constructor inflates the layout and the screen
 * is kept on, and on first creation an ArrangerEditorFragment is placed in the content container.
 */
package com.sellavo.seqvence.editors.feature_super_editors.arranger;

import android.os.Bundle;
import android.view.WindowManager;

import com.sellavo.seqvence.R;

import unnamed.ArrangerEditorFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;

public final class ActivityArrangerEditor extends AppCompatActivity {
    public ActivityArrangerEditor() {
        super(R.layout.activity_arranger_editor);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again would put a second editor on top of it.
        if (savedInstanceState == null) {
            ArrangerEditorFragment fragment = new ArrangerEditorFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_fragment_container, fragment, null);
            transaction.commit();
        }
    }
}
