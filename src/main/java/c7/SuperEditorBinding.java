package c7;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.sellavo.seqvence.editors.feature_super_editors.common.ViewCustomToolbar;

/**
 * The views of a super editor's layout (activity_super_*_premium / _free) that its activity works
 * with; adContainer is the free layout's ad slot, null in the premium layout. kind tells the two
 * layouts apart (768 premium, 512 free).
 */
public final class SuperEditorBinding {
    public final CoordinatorLayout rootCoordinator;
    public final FragmentContainerView miniPlayer;
    public final FrameLayout transportBk;
    public final ViewCustomToolbar toolbarCustom;
    public final LinearLayout expandedEditor;
    public final LinearLayout bottomSheet;
    public final MaterialToolbar toolbar;
    public final TextView toolbarTitle;
    public final FrameLayout adContainer;
    public final int kind;

    public SuperEditorBinding(CoordinatorLayout rootCoordinator, FragmentContainerView miniPlayer, FrameLayout transportBk,
            ViewCustomToolbar toolbarCustom, LinearLayout expandedEditor, LinearLayout bottomSheet, MaterialToolbar toolbar,
            TextView toolbarTitle, FrameLayout adContainer, int kind) {
        this.rootCoordinator = rootCoordinator;
        this.miniPlayer = miniPlayer;
        this.transportBk = transportBk;
        this.toolbarCustom = toolbarCustom;
        this.expandedEditor = expandedEditor;
        this.bottomSheet = bottomSheet;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.adContainer = adContainer;
        this.kind = kind;
    }
}
