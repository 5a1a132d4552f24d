/*
 * Holds either the projects list views or a toolbar screen's views, depending on which constructor
 * builds it; the fields of the other layout stay null.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of fragment_projects that ProjectsFragment binds; also the generator screens' toolbar
 * (ToolbarFragment2: the toolbar, its title and the screen's root).
 */
public final class FragmentProjectsBinding {
    public final FrameLayout rootView;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;

    /**
     * These are typed Object and left mutable, so reading them as Toolbar, TextView or
     * ConstraintLayout needs a cast.
     */
    public Object toolbar;
    public Object titleView;
    public Object root;

    public FragmentProjectsBinding(Toolbar toolbar, TextView titleView, ConstraintLayout root) {
        // Delegating with nulls sets the three final list fields once, as Java requires, leaving
        // them null in a toolbar binding.
        this((FrameLayout) null, null, null);
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.root = root;
    }

    /**
     * Used on its own, this constructor leaves toolbar, titleView and root null.
     */
    public FragmentProjectsBinding(FrameLayout rootView, LinearProgressIndicator progressIndicator, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
    }
}
