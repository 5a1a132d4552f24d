/*
 * Holds the sound selector's seven views as plain View references set once by the constructor, so
 * each caller casts them to the widget type it needs.
 */
package unnamed;

import android.view.View;

/** The views of view_simplicity_sound_selector. */
public final class SoundSelectorBinding {
    public final View nextCategoryButton;
    public final View previousCategoryButton;
    public final View nextPresetButton;
    public final View previousPresetButton;
    public final View trackTypeText;
    public final View categoryText;
    public final View statusText;

    /**
     * Arguments are stored in the order given, and every parameter has the same type, so swapping
     * two of them still compiles but mixes up the buttons or texts.
     */
    public SoundSelectorBinding(View nextCategoryButton, View previousCategoryButton, View nextPresetButton,
                                View previousPresetButton, View trackTypeText, View categoryText, View statusText) {
        this.nextCategoryButton = nextCategoryButton;
        this.previousCategoryButton = previousCategoryButton;
        this.nextPresetButton = nextPresetButton;
        this.previousPresetButton = previousPresetButton;
        this.trackTypeText = trackTypeText;
        this.categoryText = categoryText;
        this.statusText = statusText;
    }
}
