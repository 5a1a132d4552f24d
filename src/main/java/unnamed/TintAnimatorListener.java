/*
 * Tints an AppBarLayout's colour holder on every animator frame. It passes the layout's N colour,
 * the animated value and the target's default colour to Closeables.blendColors, and applies the
 * result to the holder as a single-colour tint. The same colour also goes to the layout's O when
 * its P equals tintKey.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class TintAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorHolder colorHolder;
    /**
     * Compared with the layout's P; only when the two are equal does the layout's O receive the
     * blended colour as well.
     */
    public final Integer tintKey;
    /**
     * Only its default colour is read; the colours for other states are ignored.
     */
    public final ColorStateList tintColors;

    public TintAnimatorListener(AppBarLayout appBarLayout, ColorStateList colorStateList, ColorHolder colorHolder, Integer num) {
        this.appBarLayout = appBarLayout;
        this.tintColors = colorStateList;
        this.colorHolder = colorHolder;
        this.tintKey = num;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.S;
        AppBarLayout appBarLayout = this.appBarLayout;
        // The animator must produce Float values; one built for another value type fails on this
        // cast.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int defaultColor = this.tintColors.getDefaultColor();
        int i2 = appBarLayout.N;
        int blendColors = Closeables.blendColors(i2, floatValue, defaultColor);
        // Wrapped as a one-colour ColorStateList so every state of the holder shows the same
        // blended tint.
        ColorStateList valueOf = ColorStateList.valueOf(blendColors);
        ColorHolder colorHolder = this.colorHolder;
        colorHolder.setTint(valueOf);
        // O is checked for null first, and equals is called on P, so a null tintKey never matches.
        if (appBarLayout.O != null) {
            Integer num = appBarLayout.P;
            if (num != null && num.equals(this.tintKey)) {
                appBarLayout.O.setTint(blendColors);
            }
        }
        ArrayList arrayList = appBarLayout.I;
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                Object listener = arrayList.get(index);
                index++;
                if (listener != null) {
                    ComponentDispatcher.throwClassCastException();
                    return;
                }
                if (colorHolder.state.pending != null) {
                    throw null;
                }
            }
        }
        AbstractCollection abstractCollection = appBarLayout.J;
        if (abstractCollection.isEmpty()) {
            return;
        }
        Iterator it2 = abstractCollection.iterator();
        if (!it2.hasNext()) {
            return;
        }
        throw HashUtils2.createException(it2);
    }
}
