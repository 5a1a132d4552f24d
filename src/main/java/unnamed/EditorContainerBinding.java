/*
 * Plain holder: the constructor copies each of its thirteen views into a final field so callers
 * reach them directly, and nothing checks for null, so a null argument stays null in its field.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellavo.seqvence.editors.view.ImageButtonChecked;

/**
 * The views of layout fragment_editor_container (FragmentEditorContainer, the editor's bar): the
 * new-pattern button, the lane chooser, the two band toggles, the bars label, the pattern menu
 * (portrait) and its landscape counterparts (back, menu panel, more).
 */
public final class EditorContainerBinding {
    public final FrameLayout root;
    public final Button button;
    public final ImageView imageView1;
    public final ImageButtonChecked checkedButton1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final TextView textView1;
    public final TextView textView2;
    public final ImageButtonChecked checkedButton2;
    public final FrameLayout frameLayout;
    public final FrameLayout panel;
    public final View separator;
    public final TextView patternSelector;

    /**
     * The parameters are positional and types repeat: three ImageViews, three TextViews counting
     * patternSelector, three FrameLayouts counting root and two ImageButtonChecked. Swapping two
     * arguments of one type still compiles but binds the wrong view to a field.
     */
    public EditorContainerBinding(FrameLayout root, Button button, ImageView imageView1, ImageButtonChecked checkedButton1, ImageView imageView2, ImageView imageView3, TextView textView1, TextView textView2, ImageButtonChecked checkedButton2, FrameLayout frameLayout, FrameLayout panel, View separator, TextView patternSelector) {
        this.root = root;
        this.button = button;
        this.imageView1 = imageView1;
        this.checkedButton1 = checkedButton1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.checkedButton2 = checkedButton2;
        this.frameLayout = frameLayout;
        this.panel = panel;
        this.separator = separator;
        this.patternSelector = patternSelector;
    }
}
