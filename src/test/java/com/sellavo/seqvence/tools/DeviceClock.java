package com.sellavo.seqvence.tools;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.animation.ValueAnimator;

import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's clocks as a device runs them, for the jobs that play. Robolectric, left as it is, runs
 * a frame as soon as one is asked for and moves its clock on by a frame; so that idling ends, its
 * ValueAnimator shadow turns an INFINITE repeat count into 1, and the frame clock's and the
 * playheads' animators stop after two runs. After {@link #start()} frames come only as the looper's
 * clock passes them, and {@link EndlessAnimator} (robolectric.properties names it for every test)
 * keeps INFINITE. {@link #play} idles the main looper in step with the wall clock, which the app's
 * playback reads: System.currentTimeMillis in the app's code is the wall clock here, not the
 * looper's.
 */
public final class DeviceClock {

    private DeviceClock() {
    }

    /** Frames only as the looper's clock passes them. */
    public static void start() {
        ShadowChoreographer.setPaused(true);
    }

    /** Idles the main looper while the wall clock passes millis. */
    public static void play(long millis) {
        long last = System.currentTimeMillis();
        long end = last + millis;
        while (last < end) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }

    /** A ValueAnimator whose INFINITE repeat count stays INFINITE once frames come as time passes. */
    @Implements(ValueAnimator.class)
    public static class EndlessAnimator extends ShadowValueAnimator {
        @RealObject
        private ValueAnimator animator;

        @Resetter
        public static void reset() {
            ShadowValueAnimator.reset();
        }

        @Implementation
        @Override
        protected void setRepeatCount(int count) {
            super.setRepeatCount(count);
            if (ShadowChoreographer.isPaused()) {
                reflector(Unshadowed.class, animator).setRepeatCount(count);
            }
        }
    }

    @ForType(ValueAnimator.class)
    interface Unshadowed {
        @Direct
        void setRepeatCount(int count);
    }
}
