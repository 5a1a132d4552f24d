package unnamed;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

/** The views of synth_container (FragmentSynthContainer): the root and the keyboard's container. */
public final class SynthContainerBinding {
    public final LinearLayout root;
    public final FragmentContainerView editorFragment;

    public SynthContainerBinding(LinearLayout root, FragmentContainerView editorFragment) {
        this.root = root;
        this.editorFragment = editorFragment;
    }
}
