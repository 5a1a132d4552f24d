package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The view of a binding's root with the id (androidx ViewBindings). */
public final class Views {
    private Views() {
    }

    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
