/*
 * Handles touch gestures over the header strip of a pattern chart, so that a drag either moves the
 * pattern's end or marks a loop range; an instance built with the second constructor instead
 * serves as a cached boolean preference. On touch down, updateHitRanges tests a square around the
 * touch against three header regions, and onTouchMove and onHold then move through the TouchState
 * values according to which region was hit. onTouchUp commits the gesture and returns to IDLE. A
 * pattern-end drag keeps a preview in host.holdPosition and records a ResizePatternCommand in the
 * history when released. A range drag goes through host.setRange and ends by setting the
 * sequencer's loop range. The fields mean different things in the two modes, so an instance should
 * use only the methods of the mode its constructor set up.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.RectF;

import java.util.ArrayList;

public final class TouchToolHandler implements GestureListener {
    /**
     * The ToolHost in gesture mode, or the preference key String in preference mode; each method
     * casts it to the type its mode needs.
     */
    public final Object holder;
    /**
     * The current TouchState in gesture mode, or the PrefsProvider in preference mode.
     */
    public Object state;
    /**
     * Whether the touch is on the pattern-end handle; in preference mode, the default value.
     */
    public boolean inRange;
    /**
     * Whether the touch is in the header band that ends at the pattern end; in preference mode,
     * whether the value has been loaded.
     */
    public boolean startHit;
    /**
     * Whether the touch is on the band of the existing range from host.hitPoints; in preference
     * mode, the cached value.
     */
    public boolean endHit;

    /**
     * Gesture mode: holder is the ToolHost whose scene, cell, density and buffers every handler
     * reads, and the state starts at IDLE.
     */
    public TouchToolHandler(ToolHost host) {
        this.holder = host;
        this.state = TouchState.IDLE;
    }

    /**
     * Preference mode: state holds the provider, holder holds the key and inRange holds the
     * default, while startHit and endHit serve isEnabledPref as its loaded flag and cached value.
     */
    public TouchToolHandler(PrefsProvider prefs, String key,
                            boolean defaultEnabled) {
        this.state = prefs;
        ArgChecks.checkNotEmpty(key);
        this.holder = key;
        this.inRange = defaultEnabled;
    }

    /**
     * Sets all three hit flags by intersecting a touch square centred on the current point, with
     * half-side hitSize / 2 * screenDensity, against regions that run from the top of the chart
     * down to topMargin.
     */
    public final void updateHitRanges(GestureContext ctx) {
        ToolHost host = (ToolHost) holder;
        int scene = host.sceneIndex;
        int cell = host.cellIndex;
        float hitSize = host.density * ctx.screenDensity;
        float touchX = ctx.currX;
        float touchY = ctx.currY;
        ChartLayout layout = ctx.sceneTransformation;

        CombTrack track = AppContainer.get().project.tracks.trackAt(scene);
        CombPattern pattern = track == null ? null : track.patternAt(cell);
        // A missing track or pattern falls back to a length of 384, so a handle still exists; a
        // negative length clears the flag.
        int patternLength = pattern == null ? 384 : pattern.length();
        if (patternLength < 0) {
            inRange = false;
        } else {
            float[] chartX = new float[]{(float) patternLength, 0.0F};

            // Converts the pattern length into a screen x in place; the second value is the y of
            // the same point and is not used afterwards.
            layout.mapPointsToChart(chartX, 2);
            float half = hitSize / 2.0F * ctx.screenDensity;
            // The handle is a band centred on the mapped end; for example, an end at x=600 with
            // half=20 spans 580..620.
            RectF chartRect = new RectF(chartX[0] - half, 0.0F,
                    chartX[0] + half, layout.topMargin);
            RectF touchRect = new RectF(touchX - half, touchY - half,
                    touchX + half, touchY + half);
            inRange = chartRect.intersect(touchRect);
        }
        int startScene = host.sceneIndex;
        float startHitSize = host.density * ctx.screenDensity;
        float startTouchX = ctx.currX;
        float startTouchY = ctx.currY;
        ChartLayout startLayout = ctx.sceneTransformation;

        CombTrack startTrack = AppContainer.get().project.tracks.trackAt(startScene);
        CombPattern startPattern = startTrack == null ? null : startTrack.patternAt(host.cellIndex);
        int startPatternLength = startPattern == null ? 384 : startPattern.length();
        if (startPatternLength < 0) {
            startHit = false;
        } else {
            float[] startChartX = new float[]{(float) startPatternLength, 0.0F};

            startLayout.mapPointsToChart(startChartX, 2);
            float startHalf = startHitSize / 2.0F * ctx.screenDensity;
            RectF startTouchRect = new RectF(startTouchX - startHalf, startTouchY - startHalf,
                    startTouchX + startHalf, startTouchY + startHalf);
            // Area from the left margin up to the pattern end
            RectF startChartRect = new RectF();
            // Starts from the full layout bounds and narrows them to the header strip, from
            // leftMargin to whichever is smaller of the pattern end and the chart width.
            startChartRect.set(0.0F, 0.0F, startLayout.bounds.width, startLayout.bounds.height);
            startChartRect.left = startLayout.leftMargin;
            startChartRect.top = 0.0F;
            startChartRect.right = Math.min(startChartRect.right, startChartX[0]);
            startChartRect.bottom = startLayout.topMargin;
            startHit = startChartRect.intersect(startTouchRect);
        }

        ArrayList<Integer> connector = host.hitPoints;
        float connectorHitSize = host.density * ctx.screenDensity;
        float connectorTouchX = ctx.currX;
        float connectorTouchY = ctx.currY;
        ChartLayout connectorLayout = ctx.sceneTransformation;

        // Both endpoints of the range must be in host.hitPoints; with fewer entries, no existing
        // range can be hit.
        if (connector.size() < 2) {
            endHit = false;
        } else {
            float[] pts = new float[4];
            int i = 0;
            do {
                if (i >= 4) break;
                pts[i] = 0.0F;
                i++;
            } while (true);
            // The two positions are packed as x,y pairs with y values 0 and 1, so one mapping call
            // converts both; only pts[0] and pts[2] are read.
            pts[0] = ((Number) connector.get(0)).intValue();
            pts[1] = 0.0F;
            pts[2] = ((Number) connector.get(1)).intValue();
            pts[3] = 1.0F;
            connectorLayout.mapPointsToChart(pts, 4);
            float connectorHalf = connectorHitSize / 2.0F * ctx.screenDensity;
            RectF touchRect = new RectF(connectorTouchX - connectorHalf,
                    connectorTouchY - connectorHalf, connectorTouchX + connectorHalf,
                    connectorTouchY + connectorHalf);
            RectF chartRect = new RectF();
            chartRect.set(0.0F, 0.0F, connectorLayout.bounds.width, connectorLayout.bounds.height);
            // The band starts at the mapped range start but never left of leftMargin, and ends at
            // the mapped range end capped at the chart width.
            chartRect.left = Math.max(pts[0], connectorLayout.leftMargin);
            chartRect.top = 0.0F;
            chartRect.right = Math.min(chartRect.right, pts[2]);
            chartRect.bottom = connectorLayout.topMargin;
            endHit = chartRect.intersect(touchRect);
        }
    }

    /**
     * Turns the drag rectangle between the down point and the current point into two integer
     * positions for host.setRange; onHold calls it on each update while a loop range is being
     * selected.
     */
    public final void applyRangeSelection(GestureContext ctx) {
        ToolHost host = (ToolHost) holder;
        ChartLayout layout = ctx.sceneTransformation;
        int[] indexes = new int[2];

        RectF selectionRect = new RectF(ctx.downX, ctx.downY, ctx.currX, ctx.currY);
        // sort() swaps coordinates so that left <= right, which lets a right-to-left drag give the
        // same range as a left-to-right one.
        selectionRect.sort();
        selectionRect.left = Math.max(layout.leftMargin, selectionRect.left);

        float[] points = new float[4];
        int i = 0;
        do {
            if (i >= 4) break;
            points[i] = 0.0F;
            i++;
        } while (true);
        points[0] = selectionRect.left;
        points[1] = 0.0F;
        points[2] = selectionRect.right;
        points[3] = 1.0F;
        // Converts both screen x values into the units that setRange takes; each is then rounded
        // to an int.
        layout.mapChartToPoints(points, 4);
        indexes[0] = MiscUtils2.roundFloatToInt(points[0]);
        indexes[1] = MiscUtils2.roundFloatToInt(points[2]);

        host.setRange(indexes[0], indexes[1]);
        host.redraw();
    }

    /**
     * Stores a preview pattern end in host.holdPosition equal to the length plus deltaX scaled by
     * scaleX; for example, length 384, deltaX 20 and scaleX 2 give 424. A negative length stores
     * -1 instead. onTouchUp reads this value.
     */
    public final void moveCursor(GestureContext ctx) {
        ToolHost host = (ToolHost) holder;
        int scene = host.sceneIndex;
        int cell = host.cellIndex;

        CombTrack track = AppContainer.get().project.tracks.trackAt(scene);
        CombPattern pattern = track == null ? null : track.patternAt(cell);
        int patternLength = pattern == null ? 384 : pattern.length();
        if (patternLength < 0) {
            host.holdPosition = -1;
        } else {
            ChartLayout layout = ctx.sceneTransformation;
            float scaleX = layout.scaleX();
            float moved = (float) ctx.deltaX * scaleX;
            int newPosition = MiscUtils2.roundFloatToInt((float) patternLength + moved);
            host.holdPosition = newPosition;
        }
        host.redraw();
        host.redraw();
    }

    /**
     * Reads SharedPreferences only on the first call, with inRange as the default; later calls
     * return the cached endHit.
     */
    public final boolean isEnabledPref() {
        if (!startHit) {
            startHit = true;
            PrefsProvider prefs = (PrefsProvider) state;
            String key = (String) holder;
            endHit = prefs.getPreferences().getBoolean(key, inRange);
        }
        return endHit;
    }

    /**
     * apply() updates the in-memory SharedPreferences at once and writes to disk in the
     * background, and the cache is updated so that isEnabledPref returns the new value.
     */
    public final void setEnabled(boolean enabled) {
        PrefsProvider prefs = (PrefsProvider) state;
        String key = (String) holder;
        SharedPreferences.Editor editor = prefs.getPreferences().edit();
        editor.putBoolean(key, enabled);
        editor.apply();
        endHit = enabled;
    }

    @Override
    public final void onCancel(ScaleEvent event) {
    }

    /**
     * Ends the gesture by returning every non-idle state to IDLE and committing whatever that
     * state was editing.
     */
    @Override
    public final void onTouchUp(GestureContext ctx) {
        ToolHost host = (ToolHost) holder;

        // Dispatches on the ordinal, so these cases depend on the declaration order of TouchState.
        switch (((TouchState) state).ordinal()) {
            case 0:
                break;
            case 1:
                state = TouchState.IDLE;
                break;
            case 2:
                state = TouchState.IDLE;
                // A release in ordinal 2 without any hold discards the range that onTouchMove put
                // into host.rangeBuffer.
                host.rangeBuffer.clear();
                host.refresh();
                host.redraw();
                break;
            case 3: {
                state = TouchState.IDLE;
                int heldPosition = host.holdPosition;
                // The preview is cleared before the commit so that the redraw no longer shows the
                // dragged end.
                host.holdPosition = -1;
                host.redraw();
                PatternLimits limits = AppContainer.get().project.limits;
                int step = ((Number) host.stepSource.get()).intValue();
                // Snaps the held position to the nearest multiple of step, but never below
                // limits.minLength; for example, 200 with step 48 gives 4 * 48 = 192.
                int newLength = Math.max(MiscUtils2.roundFloatToInt((float) heldPosition / step) * step,
                        limits.minLength);
                int scene = host.sceneIndex;
                int cell = host.cellIndex;

                CombTrack track = AppContainer.get().project.tracks.trackAt(scene);
                CombPattern pattern = track == null ? null : track.patternAt(cell);
                int patternLength = pattern == null ? 384 : pattern.length();
                // A command is executed and added to the history only when the length really
                // changes, so releasing at the old length leaves no entry.
                if (patternLength >= 0 && patternLength != newLength) {
                    ResizePatternCommand command =
                            new ResizePatternCommand(scene, cell, patternLength, newLength);
                    command.execute();
                    AppContainer.get().history.add(command);
                    host.redraw();
                }
                break;
            }
            case 4: {
                state = TouchState.IDLE;
                ArrayList range = host.rangeBuffer;
                // Without exactly two buffered positions nothing is applied, yet the state still
                // returns to IDLE.
                if (range.size() == 2) {
                    int rangeFrom = ((Number) range.get(0)).intValue();
                    int rangeTo = ((Number) range.get(1)).intValue();
                    Playback seq = AppContainer.get().sequencer;
                    PatternLimits limits = AppContainer.get().project.limits;
                    int scene = host.sceneIndex;
                    int cell = host.cellIndex;

                    CombTrack track = AppContainer.get().project.tracks.trackAt(scene);
                    CombPattern pattern = track == null ? null : track.patternAt(cell);
                    int patternLength = pattern == null ? 384 : pattern.length();
                    if (patternLength >= 0) {
                        int step = ((Number) host.stepSource.get()).intValue();
                        float stepSize = step;
                        // The start is floored to a step boundary and the end rounded to one, then
                        // both are clamped to 0..patternLength; for example, 100..200 with step 96
                        // gives 96..192.
                        int loopStart = Math.max(0, (int) (rangeFrom / stepSize) * step);
                        int loopEnd = Math.min(MiscUtils2.roundFloatToInt(rangeTo / stepSize) * step,
                                patternLength);
                        // Enforce the minimum loop length, shifting back if it passes the pattern end
                        if (loopEnd - loopStart < limits.minLength) {
                            // With minLength 192, a range of 288..384 would widen to 288..480 and
                            // is then shifted back to 192..384.
                            loopEnd = loopStart + limits.minLength;
                            if (loopEnd > patternLength) {
                                loopStart = patternLength - limits.minLength;
                                loopEnd = patternLength;
                            }
                        }
                        seq.beatIndex = -1;
                        seq.mode.setLoopRange(loopStart, loopEnd);
                        range.clear();
                        host.refresh();
                        host.redraw();
                        host.refresh();
                    }
                }
                break;
            }
            default:
                Checks.unreachable();
                break;
        }
    }

    /**
     * Called while the finger is held; from the down state or ordinal 2 it chooses between a
     * pattern-end drag and loop selection, and in those two drag states it keeps updating.
     */
    @Override
    public final void onHold(GestureContext ctx) {
        ToolHost host = (ToolHost) holder;

        switch (((TouchState) state).ordinal()) {
            case 0:
                break;
            case 1:
                // A touch on the end handle starts the drag, and host.feedback is released first.
                if (inRange) {
                    state = TouchState.MOVING_PATTERN_END;
                    host.feedback.release();
                    moveCursor(ctx);
                }
                break;
            case 2:
                if (inRange) {
                    state = TouchState.MOVING_PATTERN_END;
                    host.feedback.release();
                    moveCursor(ctx);
                } else if (startHit) {
                    state = TouchState.LOOP_TOOL;
                    applyRangeSelection(ctx);
                }
                break;
            case 3:
                moveCursor(ctx);
                break;
            case 4:
                applyRangeSelection(ctx);
                break;
            default:
                Checks.unreachable();
                break;
        }
    }

    @Override
    public final void onReset(ScaleEvent event) {
    }

    /**
     * Hovering never changes state; only down, move, hold and up drive the gesture.
     */
    @Override
    public final void onHover(GestureContext ctx) {
    }

    /**
     * Only a touch from IDLE starts a gesture, and the hit flags computed here steer the first
     * onHold.
     */
    @Override
    public final void onTouchDown(GestureContext ctx) {
        if ((TouchState) state == TouchState.IDLE) {
            state = TouchState.DOWN;
            updateHitRanges(ctx);
        }
    }

    /**
     * Acts only in the down state and recomputes the hit flags at the current point; the later
     * states are handled by onHold.
     */
    @Override
    public final void onTouchMove(GestureContext ctx) {
        ToolHost host = (ToolHost) holder;
        TouchState current = (TouchState) state;

        if (current == TouchState.DOWN) {
            host.feedback.release();
            updateHitRanges(ctx);

            // A touch on the existing loop range clears that range in the sequencer and in the
            // host buffer, ending the gesture at once.
            if (endHit) {
                state = TouchState.IDLE;
                Playback seq = AppContainer.get().sequencer;
                seq.beatIndex = -1;
                seq.mode.clearLoopRange();
                host.rangeBuffer.clear();
                host.refresh();
                host.redraw();
                host.refresh();
            } else if (startHit) {
                state = TouchState.LONG_PRESS;
                int scene = host.sceneIndex;
                int cell = host.cellIndex;
                int step = ((Number) host.stepSource.get()).intValue();
                int[] indexes = new int[2];
                ChartLayout layout = ctx.sceneTransformation;
                // The snap margin is 8 times screenDensity on screen, converted into pattern units
                // by scaleX.
                float touchSlop = ctx.screenDensity * 8.0F;
                float scaleX = layout.scaleX();
                int snapOffset = MiscUtils2.roundFloatToInt(touchSlop * scaleX);
                float[] points = new float[2];
                points[0] = ctx.downX;
                points[1] = 0.0F;
                layout.mapChartToPoints(points, 2);
                int downX = MiscUtils2.roundFloatToInt(points[0]);

                CombTrack track = AppContainer.get().project.tracks.trackAt(scene);
                CombPattern pattern = track == null ? null : track.patternAt(cell);
                int patternLength = pattern == null ? 384 : pattern.length();
                if (patternLength >= 0) {
                    // The first range is downX plus or minus snapOffset, clipped to the step cell
                    // that holds downX and to the pattern; for example, downX 100, snapOffset 20
                    // and step 96 give 80..120, cut to 96..120.
                    indexes[0] = Math.max(downX - snapOffset, 0);
                    indexes[1] = downX + snapOffset;
                    int quantized = step * (downX / step);
                    int rangeStart = Math.max(quantized, 0);
                    int rangeEnd = Math.min(quantized + step, patternLength);
                    indexes[0] = Math.max(rangeStart, indexes[0]);
                    indexes[1] = Math.min(rangeEnd, indexes[1]);
                }
                // With a negative length both indexes stay 0, and setRange(0, 0) is still called.
                host.setRange(indexes[0], indexes[1]);
            }
            // Redraws on every move in the down state, even when neither band was hit and the
            // state stays the same.
            host.redraw();
        }
    }
}
