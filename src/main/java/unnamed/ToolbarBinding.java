/*
 * Holds the custom toolbar's four image buttons and its pattern button, each set once in the
 * constructor and read through final fields.
 */
package unnamed;

import android.widget.ImageButton;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewPatternButton;

/** The views of view_custom_toolbar (ViewCustomToolbar). */
public final class ToolbarBinding {
    public final ImageButton firstButton;
    public final ImageButton secondButton;
    public final ImageButton thirdButton;
    public final ImageButton fourthButton;
    public final ViewPatternButton patternButton;

    /**
     * The buttons are taken in field order, first to fourth and then the pattern button. Swapping
     * two ImageButton arguments still compiles but binds the wrong views.
     */
    public ToolbarBinding(ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton,
            ImageButton fourthButton, ViewPatternButton patternButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.patternButton = patternButton;
    }
}
