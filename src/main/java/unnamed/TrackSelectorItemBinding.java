package unnamed;

import android.view.View;

/** The views of track_selector_item: the enable button, the name and the VU meter. */
public final class TrackSelectorItemBinding {
    public final View first;
    public final View second;
    public final View third;

    public TrackSelectorItemBinding(View first, View second, View third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
