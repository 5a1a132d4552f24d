package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Images in the tutorial texts (ScriptUtils.showTutorialStep): an {@code <img src="name">} names a
 * drawable resource of the app; an unknown name shows no image.
 */
public final class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;

    public HtmlImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = this.context.getResources().getIdentifier(source, "drawable", this.context.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = this.context.getDrawable(id);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
