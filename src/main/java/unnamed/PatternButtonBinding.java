/*
 * Holds a pattern button's views (the Button, icon, progress bar, title and rounded background),
 * set once in the constructor and final after that.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.common.ViewRoundedBackground;

/** The views of view_pattern_button (ViewPatternButton). */
public final class PatternButtonBinding {
    public final Button button;
    public final ImageView icon;
    public final ProgressBar progress;
    public final TextView title;
    public final ViewRoundedBackground background;

    /**
     * Stores its arguments as given, without checking any of them for null.
     */
    public PatternButtonBinding(Button button, ImageView icon, ProgressBar progress, TextView title,
            ViewRoundedBackground background) {
        this.button = button;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
        this.background = background;
    }
}
