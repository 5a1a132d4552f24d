/*
 * Carries twelve view references of the track colour picker dialog's layout, from a ScrollView
 * root down to a SwitchMaterial toggle, each passed to the constructor and fixed as a final field.
 * Nothing here inflates or looks up views, so whoever builds one has to hand over the views in the
 * constructor's parameter order, which matches the field order.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** The views of dialog_track_color_picker (the track dialog). */
public final class ColorPickerBinding {
    public final ScrollView root;
    public final TextView colorDestValue;
    public final LinearLayout colorOriginBlock;
    public final TextView colorOriginValue;
    public final TextView dateDestLabel;
    public final TextView dateDestValue;
    public final TextView dateOriginLabel;
    public final TextView dateOriginValue;
    public final TextView extraLabel;
    public final TextView extraValue;
    public final View separator;
    public final SwitchMaterial toggle;

    /**
     * Eight of the parameters are TextViews, six of them in a row, so two swapped arguments still
     * compile; only the order here keeps each view on its field.
     */
    public ColorPickerBinding(ScrollView root, TextView colorDestValue, LinearLayout colorOriginBlock, TextView colorOriginValue,
                              TextView dateDestLabel, TextView dateDestValue, TextView dateOriginLabel, TextView dateOriginValue,
                              TextView extraLabel, TextView extraValue, View separator, SwitchMaterial toggle) {
        this.root = root;
        this.colorDestValue = colorDestValue;
        this.colorOriginBlock = colorOriginBlock;
        this.colorOriginValue = colorOriginValue;
        this.dateDestLabel = dateDestLabel;
        this.dateDestValue = dateDestValue;
        this.dateOriginLabel = dateOriginLabel;
        this.dateOriginValue = dateOriginValue;
        this.extraLabel = extraLabel;
        this.extraValue = extraValue;
        this.separator = separator;
        this.toggle = toggle;
    }
}
