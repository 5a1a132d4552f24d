/*
 * Holds the views of the editor detail layout in final fields filled by its single constructor.
 * These are the floating action button, the toolbar and its container, the menu text, and a bar
 * area made of a fragment container and a shadow view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of layout fragment_editor_detail (DetailFragment). */
public final class FragmentEditorDetailBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton fab;
    public final View barShadow;
    /**
     * Because this is a FragmentContainerView, the bar's content is a fragment placed here by
     * fragment transactions.
     */
    public final FragmentContainerView barContainer;
    public final TextView topbarMenu;
    public final MaterialToolbar toolbar;
    public final FrameLayout toolbarContainer;

    /**
     * Arguments map one to one onto the fields in declaration order and are not checked.
     */
    public FragmentEditorDetailBinding(ConstraintLayout root, FloatingActionButton fab, View barShadow, FragmentContainerView barContainer, TextView topbarMenu, MaterialToolbar toolbar, FrameLayout toolbarContainer) {
        this.root = root;
        this.fab = fab;
        this.barShadow = barShadow;
        this.barContainer = barContainer;
        this.topbarMenu = topbarMenu;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }
}
