/*
 * Runs a five-page welcome walkthrough in a ViewPager with Back, Next/Finish and Skip buttons.
 * While the activity is resumed, a Handler message repeats every 200 ms and calls updateButtons,
 * so the labels track the current page even after a swipe. onResume starts that loop and onPause
 * stops it. Skip, or Next on the last page, finishes the activity.
 */
package com.sellavo.seqvence.editors.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import co.seqvence.seqvence2.pad.free.R;

import androidx.fragment.app.FragmentPagerAdapter;

import s3.WelcomePageFragment;

public class ActivityWelcome extends AppCompatActivity implements View.OnClickListener {

    /**
     * The pager widget.
     */
    private ViewPager pager;

    private WelcomePagerAdapter pagerAdapter;

    private Button nextButton;
    private Button backButton;
    private Button skipButton;

    /**
     * Message 1 refreshes the buttons and queues the next message 1, forming a loop that runs
     * until its pending messages are removed.
     */
    private Handler h = new Handler() {
        @Override
        public void handleMessage(Message aMessage) {
            switch (aMessage.what) {
                case 1:
                    updateButtons();
                    scheduleAutoAdvance();
                    break;
                default:
                    super.handleMessage(aMessage);
                    break;
            }

        }
    };

    /**
     * On page 0 the back button is blanked rather than hidden, and onClick ignores it there. The
     * last page, taken from getCount(), shows Finish and hides skip.
     */
    private void updateButtons () {
        if (pager != null) {
            int n = pager.getCurrentItem();
            if (n == 0) {
                backButton.setText("");
                nextButton.setText(getString(R.string.btn_next));
                skipButton.setVisibility(View.VISIBLE);
            }
            else if (n ==  pagerAdapter.getCount() - 1) {
                backButton.setText(getString(R.string.btn_back));
                nextButton.setText(getString(R.string.btn_finish));
                skipButton.setVisibility(View.INVISIBLE);
            } else  {
                // middle page
                backButton.setText(getString(R.string.btn_back));
                nextButton.setText(getString(R.string.btn_next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each call queues one more message; calling it without first removing the pending ones would
     * start an additional loop.
     */
    void scheduleAutoAdvance () {
        int incomingMessage = 1;
        h.sendMessageDelayed (h.obtainMessage(incomingMessage), 200);
    }

    /**
     * Clears pending messages first, so resuming never leaves two refresh loops running at once.
     */
    void restartAutoAdvance () {
        h.removeMessages(1);
        scheduleAutoAdvance(); // 200ms 딜레이 후 page update
    }

    void stopAutoAdvance() {
        h.removeMessages(1);
    }

    @Override
    public void onClick(View view) {
        // Relies on pager from onCreate, which also registered this listener, so clicks only
        // arrive once it is set.
        int nPage = pager.getCurrentItem();
        if (view.getId() == R.id.btnBack) {
            // On page 0 Back does nothing, matching its blank label from updateButtons.
            if (nPage > 0) {
                pager.setCurrentItem(nPage-1);
            }
        } else if (view.getId() == R.id.btnNext) {
            // With five pages, Next moves forward from pages 0 to 3, and on page 4 it finishes the
            // activity.
            if (nPage < pagerAdapter.getCount() - 1)
                pager.setCurrentItem(nPage+1);
            else finish();// last page
        } else if (view.getId() == R.id.btnSkip) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        pager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new WelcomePagerAdapter(getSupportFragmentManager());
        // The first button labels are set by the refresh loop started in onResume, up to 200 ms
        // later.
        pager.setAdapter(pagerAdapter);
        backButton = (Button)findViewById(R.id.btnBack);
        nextButton = (Button)findViewById(R.id.btnNext);
        skipButton = (Button)findViewById(R.id.btnSkip);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
    }

    @Override
    protected void onPause () {
        super.onPause();
        stopAutoAdvance();
    }

    @Override
    protected void onResume () {
        super.onResume();
        restartAutoAdvance();
    }

    /**
     * Adapter for the five welcome pages; each page is a {@link WelcomePageFragment}.
     */
    public class WelcomePagerAdapter extends FragmentPagerAdapter {
        public WelcomePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // Page count. updateButtons and onClick derive the last page from it, and
            // getPageTitle() indexes a five-entry array, so both must change together.
            return 5;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // A position of 5 or more would throw ArrayIndexOutOfBoundsException, so this array
            // must keep one entry per page.
            String[] pages = {"0", "1", "2", "3", "4"};
            return pages[position];
        }
        @Override
        public Fragment getItem(int position) {
            // Creates a fresh fragment for each position and passes the page index to newInstance.
            return WelcomePageFragment.newInstance(position);
        }
    }
}
