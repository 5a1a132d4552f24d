/*
 * Holds the thirteen views of one combinator column: its ColumnView root, a title TextView, eight
 * ViewComb2Cell cells numbered 0 to 7, a selection View, a ViewTrackHeader and a
 * SingleMixerSliderView mixer slider. All are set once by the constructor and stay final; the
 * class does no lookup or drawing itself.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.sellavo.seqvence.editors.fragment_combinator2.ViewComb2Cell;
import com.sellavo.seqvence.editors.fragment_combinator2.ViewTrackHeader;
import com.sellavo.seqvence.editors.view.SingleMixerSliderView;

/** The views of view_comb2_column (a ColumnView). */
public final class ColumnBinding {
    public final ColumnView root;
    public final TextView titleView;
    /**
     * The cells are eight separate fields rather than an array, so reaching a cell by number means
     * naming its field, and a ninth cell needs a new field, constructor parameter and assignment.
     */
    public final ViewComb2Cell cell0;
    public final ViewComb2Cell cell1;
    public final ViewComb2Cell cell2;
    public final ViewComb2Cell cell3;
    public final ViewComb2Cell cell4;
    public final ViewComb2Cell cell5;
    public final ViewComb2Cell cell6;
    public final ViewComb2Cell cell7;
    public final View selectionView;
    public final ViewTrackHeader trackHeader;
    public final SingleMixerSliderView mixerSlider;

    public ColumnBinding(ColumnView root, TextView titleView, ViewComb2Cell cell0, ViewComb2Cell cell1, ViewComb2Cell cell2,
                         ViewComb2Cell cell3, ViewComb2Cell cell4, ViewComb2Cell cell5, ViewComb2Cell cell6, ViewComb2Cell cell7,
                         View selectionView, ViewTrackHeader trackHeader, SingleMixerSliderView mixerSlider) {
        this.root = root;
        this.titleView = titleView;
        this.cell0 = cell0;
        this.cell1 = cell1;
        this.cell2 = cell2;
        this.cell3 = cell3;
        this.cell4 = cell4;
        this.cell5 = cell5;
        this.cell6 = cell6;
        this.cell7 = cell7;
        this.selectionView = selectionView;
        this.trackHeader = trackHeader;
        this.mixerSlider = mixerSlider;
    }
}
