/*
 * Shows an ArrangerComplexFragment as the screen's content. On first creation the fragment goes
 * into R.id.placeholderContent with the launching intent's extras as its arguments and the tag
 * "fragmentEditorComplex".
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import com.sellavo.seqvence.editors.fragment_arranger.ArrangerComplexFragment;

public class ActivityArrangerComplex extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored instance already has its fragment re-created by the fragment manager, so
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new ArrangerComplexFragment();

            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.placeholderContent, fragment, "fragmentEditorComplex")
                    .commit();
        }
    }
}
