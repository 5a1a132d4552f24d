/*
 * Holds the root LinearLayout of the pager_tabs layout together with its ViewPager2 and TabLayout,
 * which inflate finds by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.sellavo.seqvence.R;

/** The views of the instrument panels' pagers (sampler, rompler, synth): tabs over the pager. */
public final class PagerBinding {
    public final LinearLayout root;
    public final ViewPager2 pager;
    public final TabLayout tabs;

    public PagerBinding(LinearLayout root, ViewPager2 pager, TabLayout tabs) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the caller must add root to the container itself; if the
        // layout's root is not a LinearLayout, the cast throws.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.pager_tabs, container, false);
        return new PagerBinding(root, root.findViewById(R.id.pager), root.findViewById(R.id.tabs));
    }
}
