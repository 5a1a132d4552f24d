/*
 * Bridges a ValueAnimator to a CrossfadeTransition. On every animation frame it hands the
 * transition the same two views, captured at construction, together with the animator's current
 * fraction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class CrossfadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final CrossfadeTransition transition;
    public final View fromView;

    public CrossfadeAnimatorListener(CrossfadeTransition transition, View fromView, View toView) {
        this.transition = transition;
        this.fromView = fromView;
        this.toView = toView;
    }

    public final View toView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CrossfadeTransition currentTransition = this.transition;
        View view = this.fromView;
        View view1 = this.toView;

        // The animated fraction is the interpolated progress of the current frame, so the
        // transition follows any interpolator set on the animator.
        float fraction = valueAnimator.getAnimatedFraction();
        currentTransition.update(view, view1, fraction);
    }
}
