/*
 * Holds one tab's text, position, view and parent, and keeps an attached tab view in step when the
 * text changes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabDescriptor {

    public CharSequence text;

    public int position;

    public TabView tabView;

    public View customView;

    public TabLayout parent;

    /**
     * Empty text leaves the previous content description in place; the view is refreshed for any
     * text.
     */
    public final void setText(CharSequence text) {
        if (!TextUtils.isEmpty(text) && this.tabView != null) {
            this.tabView.setContentDescription(text);
        }
        this.text = text;
        TabView tabView = this.tabView;
        if (tabView != null) {
            tabView.refresh();
        }
    }
}
