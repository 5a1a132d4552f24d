/*
 * Hosts a HelpFragment through the platform fragment manager and routes the back key through the
 * WebView's history. The view is looked up on every start, and back steps to the previous page
 * while one exists; otherwise the activity handles back as usual.
 */
package com.sellavo.seqvence.editors.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.webkit.WebView;

import base.BaseFragmentActivity;

import co.seqvence.seqvence2.pad.free.R;

import help.HelpFragment;

public class ActivityHelp extends BaseFragmentActivity {



    @Override
    public void onBackPressed() {
        // Covers a null webView, which happens when no view with id webViewHelp was found in
        // onStart. For example, with two pages visited, the first back press returns to page one
        // and the second closes the screen.
        if(webView!= null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            Fragment fragment;
            fragment = new HelpFragment();

            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction()
                    .add(
                            R.id.placeholderContent,
                            fragment
                    ).commit();
        }
    }


    WebView webView;

    @Override
    protected void onStart() {
        super.onStart();
        // The lookup cannot happen in onCreate, because the fragment transaction committed there
        // runs asynchronously, so the fragment's views do not exist yet.
        webView = (WebView) findViewById(R.id.webViewHelp);
    }

}
