package unnamed;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The views of fragment_projects that ProjectsFragment binds. */
public final class FragmentProjectsBinding {
    public final FrameLayout rootView;
    public final LinearProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;

    public FragmentProjectsBinding(FrameLayout rootView, LinearProgressIndicator progressIndicator, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
    }
}
