/*
 * Inflates fragment_rate_dialog, verifies that each required child view exists, and keeps them in
 * a ScreenBinding that lives from onCreateView until onDestroyView. onViewCreated installs a
 * ContentFragment into the content container on first creation only, passes the toolbar, title and
 * root to bindToolbar, then sets the sounds menu item's state. Because binding is null outside the
 * view lifecycle, code that reads it must run between those two callbacks.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.sellavo.seqvence.R;

/**
 * The synth generator: the toolbar over the synth's sounds (ContentFragment with SynthPresetFragment;
 * the toolbar's Sounds item is hidden, checked while they show), the keyboard and the transport.
 */
public final class RateDialogFragment extends ToolbarFragment2 {
    /**
     * Null before onCreateView and after onDestroyView.
     */
    public ScreenBinding binding;

    @Override
    public final boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public final void onToolbarMenuItem(MenuItem menuItem) {
        menuItem.getItemId();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rate_dialog, container, false);
        // id always holds the view being looked up, so a failed lookup reports that view's
        // resource name. The bottom-bar views are checked to exist but are not kept in the
        // binding.
        int id = R.id.bottomBarFragment;
        if (((FragmentContainerView) ViewBindings.findChildViewById(root, R.id.bottomBarFragment)) != null) {
            id = R.id.contentBottomBarSpace;
            if (((FragmentContainerView) ViewBindings.findChildViewById(root, R.id.contentBottomBarSpace)) != null) {
                id = R.id.contentFragment;
                FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(root, R.id.contentFragment);
                if (contentFrame != null) {
                    id = R.id.toolbarTitle;
                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(root, R.id.toolbarTitle);
                    if (toolbarTitle != null) {
                        id = R.id.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                        if (toolbar != null) {
                            // The root doubles as the binding's root and as its separate layout
                            // argument, so it is passed twice.
                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                            id = R.id.toolbarWrappedContent;
                            FrameLayout wrappedContent = (FrameLayout) ViewBindings.findChildViewById(root, R.id.toolbarWrappedContent);
                            if (wrappedContent != null) {
                                this.binding = new ScreenBinding(rootLayout, contentFrame, toolbarTitle, toolbar, rootLayout, wrappedContent, (byte) 4);
                                return rootLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, a missing toolbar leaves id at
        // R.id.toolbar, and the message names that resource.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the binding no longer holds views once the view hierarchy is gone.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // On recreation the child FragmentManager restores the existing ContentFragment, so a
        // second one is added only when there is no saved state.
        if (savedInstanceState == null) {
            ContentFragment contentFragment = new ContentFragment();
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentFragment, contentFragment, null);
            fragmentTransaction.commit();
        }
        ScreenBinding toolbarBinding = this.binding;
        MaterialToolbar materialToolbar = (MaterialToolbar) toolbarBinding.toolbar;
        ScreenBinding titleBinding = this.binding;
        TextView textView = (TextView) titleBinding.titleHolder;
        ScreenBinding rootBinding = this.binding;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootBinding.root;
        // bindToolbar receives only the toolbar, the title and the root.
        bindToolbar(new FragmentProjectsBinding(
                materialToolbar,
                textView,
                constraintLayout
        ));
        ScreenBinding menuBinding = this.binding;
        // findItem returns null when the menu has no soundsButton, and then the item setup is
        // skipped.
        MenuItem menuItem = ((MaterialToolbar) menuBinding.toolbar).getMenu().findItem(R.id.soundsButton);
        if (menuItem != null) {
            // Hidden, but its checked state is still kept in step with what the content area
            // shows.
            menuItem.setVisible(false);
            Fragment fragment = null;
            // commit() is asynchronous, so on first creation this lookup can find no fragment yet,
            // and the item then stays unchecked.
            Fragment contentCandidate = getChildFragmentManager().findFragmentById(R.id.contentFragment);
            if (contentCandidate instanceof ContentFragment) {
                fragment = contentCandidate;
            }
            boolean z = false;
            if (fragment != null) {
                ContentFragment contentFragment2 = (ContentFragment) fragment;
                // Checked only when the ContentFragment's trackControlFragment slot holds a
                // SynthPresetFragment.
                if (contentFragment2.getChildFragmentManager().findFragmentById(R.id.trackControlFragment) instanceof SynthPresetFragment) {
                    z = true;
                }
            }
            menuItem.setChecked(z);
        }
    }
}
