/*
 * Decides, frame by frame, whether a decoded video frame is released at once, scheduled, dropped,
 * skipped or retried, and when. onStarted records the start time and starts vsync sampling.
 * setOutputSurface and onStreamChanged set a first-frame release mode held in releaseMode.
 * decideFrameRelease combines that mode, playback speed and clock readings into a return code plus
 * a LongPair of early time and release time. Scheduled release times are smoothed against the
 * previous frame's time through the shared FrameTimingHelper and then snapped to the display vsync
 * when a sampler is running.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Surface;

public final class FrameReleaseHelper {
    public boolean dropPending;
    public boolean hasSurface;
    public final FrameEvaluator callback;
    /**
     * Takes values 0 to 3; decideFrameRelease treats each value as a different rule for releasing
     * the first frame.
     */
    public int releaseMode;
    public long firstReleaseTimeUs;
    public long startTimeUs;
    public boolean started;
    public TimeSource clock;
    public float playbackSpeed;
    public final FrameTimingHelper timingHelper;

    public FrameReleaseHelper(Context context, FrameEvaluator callback) {
        this.callback = callback;
        this.timingHelper = new FrameTimingHelper(context);
        this.releaseMode = 0;
        // This value is the "unset" marker that every time field here is compared against.
        this.firstReleaseTimeUs = -9223372036854775807L;
        this.playbackSpeed = 1.0F;
        this.clock = TimeSource.DEFAULT;
    }

    public void onStreamChanged(int firstFrameInstruction) {
        // Instruction 0 sets mode 1, instruction 1 sets mode 0, and any other value only lowers
        // the mode to at most 2; the timing baseline is reset in all cases.
        if (firstFrameInstruction != 0) {
            if (firstFrameInstruction != 1) {
                this.releaseMode = Math.min(this.releaseMode, 2);
            } else {
                this.releaseMode = 0;
            }
        } else {
            this.releaseMode = 1;
        }
        this.timingHelper.resetAdjustment();
    }

    public void onStarted() {
        this.started = true;
        this.startTimeUs = Clock2.msToUs(SystemClock.elapsedRealtime());
        FrameTimingHelper helper = this.timingHelper;
        helper.started = true;
        helper.resetAdjustment();
        // If the display service is missing or Choreographer.getInstance fails, the sampler stays
        // null, and decideFrameRelease then skips vsync snapping.
        DisplayManager displayManager = (DisplayManager) helper.context.getSystemService("display");
        VsyncSampler sampler = null;
        createSampler: {
            if (displayManager != null) {
                Choreographer choreographer;
                try {
                    choreographer = Choreographer.getInstance();
                } catch (RuntimeException e) {
                    LogUtil.warn("VideoFrameReleaseHelper", "Vsync sampling disabled due to platform error", e);
                    break createSampler;
                }
                // API 33 and later get the DisplayVsyncSampler variant, older releases the legacy
                // one.
                sampler = Build.VERSION.SDK_INT >= 33 ? new DisplayVsyncSampler(choreographer, displayManager) : new LegacyVsyncSampler(choreographer, displayManager);
            }
        }
        helper.vsyncSampler = sampler;
        if (sampler != null) {
            sampler.start();
        }
        helper.updateSurfaceFrameRate(false);
    }

    public void setOutputSurface(Surface surface) {
        // A new surface clears any pending drop, and only a change of surface resets its
        // frame-rate hint; the mode is lowered to at most 1.
        this.hasSurface = surface != null;
        this.dropPending = false;
        FrameTimingHelper helper = this.timingHelper;
        if (helper.surface != surface) {
            helper.clearSurfaceFrameRate();
            helper.surface = surface;
            helper.updateSurfaceFrameRate(true);
        }
        this.releaseMode = Math.min(this.releaseMode, 1);
    }

    public boolean isForceReleaseNeeded(boolean needRelease) {
        boolean ready = true;
        // True only when a release is requested and either mode is 3 or a drop was marked while no
        // surface is attached.
        if (!needRelease || this.releaseMode != 3 && (!this.dropPending || this.hasSurface)) {
            ready = false;
        }

        return ready;
    }

    // Returns the release action code; releaseTimes receives the early time (us) and the release time (ns).
    public int decideFrameRelease(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long outputStreamStartPositionUs, boolean isDecodeOnlyFrame, boolean isLastFrame, long frameDurationNs, long frameIndex, LongPair releaseTimes) {
        releaseTimes.start = -9223372036854775807L;
        releaseTimes.end = -9223372036854775807L;
        boolean started = this.started;
        // The position at the first call after start is kept, so later calls can tell whether
        // playback has moved past it.
        if (started && this.firstReleaseTimeUs == -9223372036854775807L) {
            this.firstReleaseTimeUs = positionUs;
        }

        // For example, presentation 1,100,000 us at position 1,000,000 us and speed 2 gives 50,000
        // us early; if 10 ms passed since elapsedRealtimeUs was sampled, 40,000 us remain.
        long earlyUs = (long) ((double) (presentationTimeUs - positionUs) / this.playbackSpeed);
        if (started) {
            earlyUs -= Clock2.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }

        releaseTimes.start = earlyUs;
        // A decode-only frame that is not the last one returns 3 at once.
        if (!isDecodeOnlyFrame || isLastFrame) {
            if (this.hasSurface) {
                int releaseMode = this.releaseMode;
                // Mode 1 always returns 0. Mode 0 returns 0 once started. Mode 2 returns 0 once
                // the position reaches the stream start. Mode 3 returns 0 only for a frame more
                // than 30 ms late, more than 100 ms after start, and past the first position.
                // Every other case falls through to scheduling.
                if (releaseMode != 0) {
                    if (releaseMode == 1) {
                        return 0;
                    }
                    if (releaseMode != 2) {
                        if (releaseMode != 3) {
                            Logger2.illegalState();
                            return 0;
                        }
                        long elapsedSinceStartUs = Clock2.msToUs(SystemClock.elapsedRealtime()) - this.startTimeUs;
                        if (this.started) {
                            long firstReleaseTimeUs = this.firstReleaseTimeUs;
                            if (firstReleaseTimeUs != -9223372036854775807L && firstReleaseTimeUs != positionUs && earlyUs < -30000L && elapsedSinceStartUs > 100000L) {
                                return 0;
                            }
                        }
                    } else if (positionUs >= outputStreamStartPositionUs) {
                        return 0;
                    }
                } else if (this.started) {
                    return 0;
                }

                // Scheduling happens only when started and the position has moved since the first
                // release; otherwise 5 is returned.
                if (this.started && positionUs != this.firstReleaseTimeUs) {
                    long nowNs = System.nanoTime();
                    FrameTimingHelper helper = this.timingHelper;
                    long releaseTimeNs = releaseTimes.start * 1000L + nowNs;
                    long pendingPresentationTimeUs = helper.pendingPresentationTimeUs;
                    // A new presentation time promotes the values pending from the previous frame
                    // to the baseline, while a repeated call for the same frame keeps the old
                    // baseline.
                    if (presentationTimeUs != pendingPresentationTimeUs) {
                        helper.lastFrameIndex = helper.pendingFrameIndex;
                        helper.lastReleaseTimeNs = helper.pendingReleaseTimeNs;
                        helper.lastPresentationTimeUs = pendingPresentationTimeUs;
                        helper.vsyncOffsetNs = helper.pendingVsyncOffsetNs;
                    }

                    long lastFrameIndex = helper.lastFrameIndex;
                    if (lastFrameIndex != -1L) {
                        float speed;
                        long elapsedNs;
                        // For example, three frames of 33,333,333 ns each give 100 ms elapsed, or
                        // 50 ms at speed 2; without a known frame duration, the presentation-time
                        // difference is used instead.
                        if (frameDurationNs != -9223372036854775807L) {
                            speed = helper.playbackSpeed;
                            elapsedNs = (frameIndex - lastFrameIndex) * frameDurationNs;
                        } else {
                            long elapsedUs = presentationTimeUs - helper.lastPresentationTimeUs;
                            speed = helper.playbackSpeed;
                            elapsedNs = elapsedUs * 1000L;
                        }

                        long adjustedElapsedNs = (long) (elapsedNs / speed);
                        long candidateReleaseTimeNs = helper.lastReleaseTimeNs + adjustedElapsedNs;
                        // Drift too large: restart the adjustment instead of following the frame sequence.
                        if (Math.abs(releaseTimeNs - candidateReleaseTimeNs) > 20000000L) {
                            helper.resetAdjustment();
                        } else {
                            releaseTimeNs = candidateReleaseTimeNs;
                        }
                    }

                    helper.pendingFrameIndex = frameIndex;
                    helper.pendingReleaseTimeNs = releaseTimeNs;
                    helper.pendingPresentationTimeUs = presentationTimeUs;
                    VsyncSampler sampler = helper.vsyncSampler;
                    if (sampler != null) {
                        long sampledVsyncTimeNs = sampler.sampledVsyncTimeNs;
                        long vsyncDurationNs = helper.vsyncSampler.vsyncDurationNs;
                        if (sampledVsyncTimeNs != -9223372036854775807L && vsyncDurationNs != -9223372036854775807L) {
                            // Snap the release time to the closest vsync and release a little ahead of it.
                            long nextVsyncNs = (releaseTimeNs - sampledVsyncTimeNs) / vsyncDurationNs * vsyncDurationNs + sampledVsyncTimeNs;
                            long previousVsyncNs;
                            if (releaseTimeNs <= nextVsyncNs) {
                                previousVsyncNs = nextVsyncNs - vsyncDurationNs;
                            } else {
                                previousVsyncNs = nextVsyncNs;
                                nextVsyncNs += vsyncDurationNs;
                            }

                            // Example: vsync 16,666,666 ns sampled at 0 and release at 40,000,000
                            // ns gives previous 33,333,332 and next 49,999,998; the distance gap
                            // 3,333,330 is under a quarter vsync, so a quarter offset applies, the
                            // previous vsync wins, and release becomes 20,000,000 ns.
                            long halfVsyncNs = vsyncDurationNs / 2L;
                            long nextDistanceNs = nextVsyncNs - releaseTimeNs;
                            long previousDistanceNs = releaseTimeNs - previousVsyncNs;
                            long distanceDiffNs = Math.abs(nextDistanceNs - previousDistanceNs);
                            long offsetNs;
                            // Near the midpoint between two vsyncs, the earlier offset is reused,
                            // or a new quarter-vsync bias is picked toward the farther vsync;
                            // between a quarter and half the offset is cleared; otherwise the
                            // earlier offset carries over.
                            if (distanceDiffNs < halfVsyncNs) {
                                long quarterVsyncNs = vsyncDurationNs / 4L;
                                if (distanceDiffNs < quarterVsyncNs) {
                                    offsetNs = helper.vsyncOffsetNs;
                                    if (offsetNs == 0L) {
                                        if (nextDistanceNs < previousDistanceNs) {
                                            quarterVsyncNs = -quarterVsyncNs;
                                        }

                                        helper.pendingVsyncOffsetNs = quarterVsyncNs;
                                        offsetNs = quarterVsyncNs;
                                    } else {
                                        helper.pendingVsyncOffsetNs = offsetNs;
                                    }
                                } else {
                                    offsetNs = 0L;
                                    helper.pendingVsyncOffsetNs = offsetNs;
                                }
                            } else {
                                offsetNs = helper.vsyncOffsetNs;
                                helper.pendingVsyncOffsetNs = offsetNs;
                            }

                            releaseTimeNs = (nextDistanceNs + offsetNs >= previousDistanceNs ? previousVsyncNs : nextVsyncNs) - vsyncDurationNs * 80L / 100L;
                        }
                    }

                    releaseTimes.end = releaseTimeNs;
                    // The early time is recomputed in microseconds from the snapped release time,
                    // so the checks below use the scheduled moment.
                    long adjustedEarlyUs = releaseTimes.start = (releaseTimeNs - nowNs) / 1000L;
                    // The callback may claim the frame (4); otherwise more than 30 ms late and not
                    // the last frame gives 2, at most 50 ms early gives 1, and anything earlier
                    // gives 5.
                    if (this.callback.shouldIgnoreFrame(adjustedEarlyUs, positionUs, isLastFrame, false)) {
                        return 4;
                    }

                    long updatedEarlyUs = releaseTimes.start;
                    if (updatedEarlyUs < -30000L && !isLastFrame) {
                        return 2;
                    }

                    if (updatedEarlyUs <= 50000L) {
                        return 1;
                    }
                }

                return 5;
            }

            // Without a surface, the callback may claim the frame (4); a started frame under 30 ms
            // early gives 3, otherwise a drop is marked for isForceReleaseNeeded and 5 is
            // returned.
            if (!this.callback.shouldIgnoreFrame(earlyUs, positionUs, isLastFrame, true)) {
                if (this.started && releaseTimes.start < 30000L) {
                    return 3;
                }

                this.dropPending = true;
                return 5;
            }

            return 4;
        } else {
            return 3;
        }
    }

    public void setPlaybackSpeed(float speed) {
        // Speed must be positive, because decideFrameRelease divides the early time by it.
        Preconditions2.checkArgument(speed > 0.0F);
        if (speed != this.playbackSpeed) {
            this.playbackSpeed = speed;
            FrameTimingHelper helper = this.timingHelper;
            helper.playbackSpeed = speed;
            helper.updateSurfaceFrameRate(false);
        }
    }
}
