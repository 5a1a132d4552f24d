/*
 * Inflates the screen layout, checks that each required child view exists and wraps them in a
 * binding object. Once the view exists, it passes the toolbar, title and root layout to the base
 * class through bindToolbar. The binding lives from onCreateView until onDestroyView nulls it, so
 * onViewCreated must run between those two calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * The sampler generator (and, as RomplerFragment, the rompler's): the toolbar over the keyboard,
 * the navigator and the transport; its sounds are the presets of the track's instrument.
 */
public class ToolbarFragment extends ToolbarFragment2 {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    public ArchiveExporter _binding;

    @Override
    public final boolean shouldShowBackButton() {
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getClass() fails with NullPointerException on a null inflater before any inflation.
        layoutInflater.getClass();
        View viewInflate = layoutInflater.inflate(2131492965, viewGroup, false);
        // i tracks the id being looked up, and each nested check updates it before searching. That
        // way the error below names the first view that was missing.
        int i = 2131296767;
        FragmentContainerView firstContainer = (FragmentContainerView) ViewBindings.findChildViewById(viewInflate, 2131296767);
        if (firstContainer != null) {
            i = 2131296975;
            FragmentContainerView secondContainer = (FragmentContainerView) ViewBindings.findChildViewById(viewInflate, 2131296975);
            if (secondContainer != null) {
                i = 2131297177;
                FragmentContainerView thirdContainer = (FragmentContainerView) ViewBindings.findChildViewById(viewInflate, 2131297177);
                if (thirdContainer != null) {
                    i = 2131297372;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131297372);
                    if (textView != null) {
                        i = 2131297376;
                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(viewInflate, 2131297376);
                        if (materialToolbar != null) {
                            // The root view is itself the ConstraintLayout and is passed to the
                            // binding twice.
                            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                            i = 2131297408;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, 2131297408);
                            if (frameLayout != null) {
                                // The three fragment containers must exist for the view to be
                                // accepted, but they are not kept in the binding.
                                this._binding = new ArchiveExporter(constraintLayout, textView, materialToolbar, constraintLayout, frameLayout, (byte) 6);
                                constraintLayout.getClass();
                                return constraintLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message gives the resource name of id i.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold the destroyed views.
        this._binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        ArchiveExporter toolbarBinding = this._binding;
        // getClass() throws NullPointerException if this runs after onDestroyView has cleared the
        // binding.
        toolbarBinding.getClass();
        MaterialToolbar materialToolbar = (MaterialToolbar) toolbarBinding.toolbar;
        ArchiveExporter titleBinding = this._binding;
        titleBinding.getClass();
        TextView textView = (TextView) titleBinding.titleHolder;
        ArchiveExporter rootBinding = this._binding;
        rootBinding.getClass();
        ConstraintLayout constraintLayout = (ConstraintLayout) rootBinding.rootLayout;
        constraintLayout.getClass();
        // A new FragmentProjectsBinding is built from the current views each time the view is
        // created.
        bindToolbar(new FragmentProjectsBinding(materialToolbar, textView, constraintLayout));
    }
}
