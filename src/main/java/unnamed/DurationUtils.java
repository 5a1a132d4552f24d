package unnamed;

import android.animation.ValueAnimator;

/** The repeating animator the editors' previews move their playhead with, and its disposal. */
public final class DurationUtils {
    private DurationUtils() {
    }

    /** A one-second animator that repeats until it is cancelled; its listeners run every frame. */
    public static ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    /** Stops the animator and drops its listeners. */
    public static void dispose(ValueAnimator animator) {
        animator.removeAllUpdateListeners();
        animator.cancel();
    }
}
