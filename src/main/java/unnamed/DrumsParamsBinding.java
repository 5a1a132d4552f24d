package unnamed;

import android.view.View;

/** DrumsParamsDialog's views: first the gain knob, second the filter knob, third the group spinner, fourth single shot. */
public final class DrumsParamsBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte kind;

    public DrumsParamsBinding(View root, Object first, Object second, Object third, Object fourth, byte kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }
}
