/*
 * Pairs the grid layout's root row with the navigator group view inside it; both are final and set
 * once by the constructor.
 */
package unnamed;

import android.widget.LinearLayout;

import com.sellavo.seqvence.editors.feature_super_editors.navigator.ViewNavigatorGroup;

/** The views of layout fragment_arranger_grid (FragmentArrangerNavigator). */
public final class FragmentArrangerGridBinding {
    public final LinearLayout root;
    public final ViewNavigatorGroup navigatorGroup;

    public FragmentArrangerGridBinding(LinearLayout root, ViewNavigatorGroup navigatorGroup) {
        this.root = root;
        this.navigatorGroup = navigatorGroup;
    }
}
