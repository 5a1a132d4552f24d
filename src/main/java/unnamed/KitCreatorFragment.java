/*
 * Inflates its layout, checks each required child view by ID and keeps them in binding4 from
 * onCreateView until onDestroyView. onViewCreated reads the toolbar, title and root back out of
 * that binding and passes them to bindToolbar. openSounds opens a KitCreatorSheet for the view
 * model's current sound reference. onViewCreated relies on onCreateView having filled binding4,
 * since it reads it with no fallback.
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
 * The drum generator: shows a back button and builds its view binding by hand from the inflated
 * layout. Its sounds are the kit creator (KitCreatorSheet), which makes the track's kit from the
 * bundled sample bank.
 */
public final class KitCreatorFragment extends ToolbarFragment2 {

    /**
     * Set only after every required view is found in onCreateView and cleared again in
     * onDestroyView, so it is null outside that window.
     */
    public FormatBuilder binding4;

    @Override
    public final boolean shouldShowBackButton() {
        return true;
    }

    @Override
    public final void openSounds() {
        // Nothing opens while the view model's soundRef holds no value.
        Integer n = this.getViewModel().soundRef.getValue();
        if (n != null) {
            int anInt = n;
            KitCreatorSheet sheet = new KitCreatorSheet();
            Bundle obj = new Bundle();
            // The sheet receives the sound reference as moduleId plus a fixed bank root path;
            // showing it on the child manager ties it to this fragment under the tag
            // KitCreatorSheet.
            obj.putInt("moduleId", anInt);
            obj.putString("bankRootPath", "files7cffee04b571/Samples2/Bank04");
            sheet.setArguments(obj);
            sheet.show(getChildFragmentManager(), "KitCreatorSheet");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Calling getClass() on a null inflater throws NullPointerException, so this line works as
        // a null check.
        layoutInflater.getClass();
        // Inflated without attaching to the parent; the fragment manager attaches the returned
        // root itself.
        View appBar = layoutInflater.inflate(2131492962, viewGroup, false);
        // i always holds the ID currently being looked up, so when a lookup returns null the error
        // below names that exact view. The three container views are only checked for presence,
        // not kept.
        int i = 2131296711;
        if ((FragmentContainerView) ViewBindings.findChildViewById(appBar, 2131296711) != null) {
            i = 2131296767;
            if ((FragmentContainerView) ViewBindings.findChildViewById(appBar, 2131296767) != null) {
                i = 2131296975;
                if ((FragmentContainerView) ViewBindings.findChildViewById(appBar, 2131296975) != null) {
                    i = 2131297372;
                    View textView = ViewBindings.findChildViewById(appBar, 2131297372);
                    if (textView != null) {
                        TextView titleView = (TextView) textView;
                        i = 2131297376;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(appBar, 2131297376);
                        if (toolbar != null) {
                            ConstraintLayout rootKey = (ConstraintLayout) appBar;
                            i = 2131297408;
                            FrameLayout messageContainer = (FrameLayout) ViewBindings.findChildViewById(appBar, 2131297408);
                            if (messageContainer != null) {
                                // onViewCreated casts second to TextView, third to MaterialToolbar
                                // and fourth to ConstraintLayout, so those fields must end up
                                // holding the title, toolbar and root passed here.
                                this.binding4 = new FormatBuilder(rootKey, titleView, toolbar, rootKey, messageContainer, (byte) 6);
                                rootKey.getClass();
                                return rootKey;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the ID left in i into a
        // readable name for the message.
        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(appBar.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed views, since the fragment instance can outlive its
        // view hierarchy.
        this.binding4 = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();

        // Each of the three reads goes through binding4, and each getClass() fails fast with
        // NullPointerException if it is null.
        FormatBuilder binding = this.binding4;
        binding.getClass();
        MaterialToolbar toolbar = (MaterialToolbar) binding.third;

        FormatBuilder binding02 = this.binding4;
        binding02.getClass();
        TextView titleView = (TextView) binding02.second;

        FormatBuilder binding03 = this.binding4;
        binding03.getClass();
        ConstraintLayout root = (ConstraintLayout) binding03.fourth;

        // bindToolbar receives a new FragmentProjectsBinding built from the same toolbar, title
        // and root views.
        bindToolbar(new FragmentProjectsBinding(toolbar, titleView, root));
    }
}
