/*
 * Static helpers for note lists and note drawing. They find the time and pitch bounding box of
 * note-on events (status 144), pair a pitch's note-ons with later events inside a time window,
 * paint one note block onto a Canvas, blend and re-alpha ARGB colors, and split file paths. The
 * bounds methods return arrays ordered {minTime, minPitch, maxTime, maxPitch}, or null for an
 * empty list. drawNoteBlock builds its colors through blendColor, blendChannel and withAlpha. No
 * method keeps state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The app's helpers: note bounds (the piano-roll paste, DispatchHolder), a recording's overlapping
 * notes (RecordingEventHandler), gradients (BackgroundStyle), file names. The library helpers that
 * R8 merged into this class are in lib/StringUtils.txt.
 */
public abstract class StringUtils {
    /**
     * End times are inclusive, as start + duration - 1. With duration 50, note-ons at 100/pitch 60
     * and 300/pitch 64 give {100, 60, 349, 64}. A non-empty list with no note-ons returns the
     * untouched starting values.
     */
    public static int[] computeBounds(int noteDurationMs, ArrayList<NoteEvent> noteEvents) {
        if (noteEvents.isEmpty()) return null;

        // Minimums start at MAX_VALUE so the first note-on replaces them. Maximums start at 0, so
        // negative times or pitches never lower them.
        int[] bounds = new int[]{
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                0,
                0
        };

        for (NoteEvent event : noteEvents) {
            if (event.status != 144) continue;

            int startTimeMs = event.time;
            bounds[0] = Math.min(startTimeMs, bounds[0]);
            bounds[1] = Math.min(event.note, bounds[1]);
            bounds[2] = Math.max(startTimeMs + noteDurationMs - 1, bounds[2]);
            bounds[3] = Math.max(event.note, bounds[3]);
        }

        return bounds;
    }

    /**
     * Each note-on ends at the first later note-off (128) of the same pitch. If none follows, it
     * ends 24 after its start, e.g. a lone note-on at 500 ends at 524.
     */
    public static int[] computeBoundsWithEnds(ArrayList<NoteEvent> events) {
        if (events.isEmpty()) return null;
        int noteDurationMs = 24;

        int[] bounds = new int[]{
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                0,
                0
        };

        for (NoteEvent event : events) {
            if (event.status != 144) continue;

            // first later note-off (128) with the same pitch
            NoteEvent next = null;
            // indexOf returns the first equal element, so when equal events repeat, each search
            // starts after the first copy.
            int pos = events.indexOf(event) + 1;
            for (int i = pos, sz = events.size(); i < sz; i++) {
                NoteEvent e = events.get(i);
                if (e.note != event.note || e.status != 128) continue;
                next = e;
                break;
            }

            int endTimeMs = next == null
                    ? event.time + noteDurationMs
                    : next.time;
            bounds[0] = Math.min(event.time, bounds[0]);
            bounds[1] = Math.min(event.note, bounds[1]);
            bounds[2] = Math.max(endTimeMs, bounds[2]);
            bounds[3] = Math.max(event.note, bounds[3]);
        }

        return bounds;
    }

    /**
     * Collects every event of the given pitch and sorts them with SortComparator. Each note-on is
     * joined with the first later-timed event in that order, whatever its status. Both events are
     * appended when that pair reaches into [s, e]. result is only added to, never cleared.
     */
    public static void pairNotes(
            int s,
            int pitch,
            int e,
            ArrayList<NoteEvent> events,
            List<NoteEvent> result
    ) {
        ArrayList<NoteEvent> notes = new ArrayList<>();

        for (int i = 0, sz = events.size(); i < sz; i++) {
            NoteEvent event = events.get(i);
            if (event.note != pitch) continue;
            notes.add(event);
        }

        if (notes.isEmpty()) return;

        if (notes.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(notes, new SortComparator((byte) 1));
        }

        for (NoteEvent note : notes) {
            if (note.status != 144) continue;

            int pairedTick = note.time;
            int pitch2 = note.note;

            NoteEvent pairedEvent = null;
            for (int i = 0, sz = notes.size(); i < sz; i++) {
                NoteEvent event = notes.get(i);
                if (event.note != pitch2) continue;
                // Events with the same time are skipped, so a note-on never pairs with itself or
                // with a simultaneous event.
                if (event.time <= pairedTick) continue;
                pairedEvent = event;
                break;
            }

            if (pairedEvent == null) continue;

            // Inclusive overlap test. With s=1000 and e=2000, a note-on at 900 paired at 1100 is
            // kept, and a note-on at 2100 is dropped.
            if (s <= pairedEvent.time && note.time <= e) {
                result.add(note);
                result.add(pairedEvent);
            }
        }
    }

    public static final void drawNoteBlock(
            Canvas canvas,
            float s,
            float top,
            float e,
            float bottom,
            float progressY,
            int color,
            Paint paint,
            float alpha,
            boolean fadeIn,
            boolean drawStroke,
            boolean isMelody
    ) {
        // Reset first, so no shader, stroke or alpha from an earlier call leaks into this block.
        paint.reset();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF292929);
        canvas.drawRect(s, top, e, bottom, paint);

        // progressY above top fills the whole block. Below bottom it fills nothing.
        float progressTop = kotlin.ranges.RangesKt.coerceIn(progressY, top, bottom);
        float height = bottom - progressTop;

        // Fills thinner than half a pixel are skipped.
        if (height > .5f) {
            int colorBottom = blendColor(color, isMelody ? .35f : .2f, 0xFFFFFFFF);
            int colorMiddle = color;
            int colorTop = blendColor(color, .35f, 0xFF000000);
            // fadeIn draws all three gradient stops at alpha 145 instead of opaque.
            int colorBas = fadeIn ? 145 : 255;
            paint.setShader(new LinearGradient(
                s, progressTop,
                s, bottom,
                new int[]{
                    withAlpha(colorBottom, colorBas),
                    withAlpha(colorMiddle, colorBas),
                    withAlpha(colorTop, colorBas)
                },
                new float[]{
                    0f,
                    .38f,
                    1f
                },
                Shader.TileMode.CLAMP
            ));
            canvas.drawRect(s, progressTop, e, bottom, paint);
            paint.setShader(null);

            if (isMelody) {
                // The glow band is 9 × alpha tall but never taller than the fill. With alpha 2 it
                // is 18px, or only 10px if the fill is 10px.
                float glowHeight = Math.min(9f * alpha, height);
                // With null positions, the three colors are spaced evenly along the band.
                paint.setShader(new LinearGradient(
                        s, progressTop,
                        s, progressTop + glowHeight,
                        new int[]{
                                withAlpha(0xFFFFFFFF, 110),
                                withAlpha(colorBottom, 55),
                                withAlpha(colorBottom, 0)
                        },
                        null,
                        Shader.TileMode.CLAMP
                ));
                canvas.drawRect(s, progressTop, e, progressTop + glowHeight, paint);
                paint.setShader(null);
            }
        }

        if (drawStroke) {
            // The width never drops below 1px.
            float strokeWidth = Math.max(alpha, 1f);

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(withAlpha(color, 115));

            // Insetting by half the stroke width keeps the outline inside the block. A 2px stroke
            // is inset 1px on every side.
            float off = strokeWidth / 2f;
            canvas.drawRect(s + off, top + off, e - off, bottom - off, paint);
        }

        // The shader, style and alpha are restored for the next caller. The paint color is left as
        // the last one used.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);
    }

    /**
     * Linear interpolation of all four channels, with texture clamped to 0..1. At 0 this returns
     * colorMid, and at 1 it returns targetColor. Red blended toward white at .35 gives green and
     * blue of 255 × .35 = 89.25, truncated to 89.
     */
    public static final int blendColor(int colorMid, float texture, int targetColor) {
        texture = kotlin.ranges.RangesKt.coerceIn(texture, 0f, 1f);

        return Color.argb(
                blendChannel(Color.alpha(colorMid), texture, Color.alpha(targetColor)),
                blendChannel(Color.red(colorMid), texture, Color.red(targetColor)),
                blendChannel(Color.green(colorMid), texture, Color.green(targetColor)),
                blendChannel(Color.blue(colorMid), texture, Color.blue(targetColor))
        );
    }

    public static final int blendChannel(int view, float texture, int target) {
        // The int cast truncates toward zero before the result is clamped to 0..255.
        return kotlin.ranges.RangesKt.coerceIn(
                (int) (view + (target - view) * texture),
                0,
                255
        );
    }

    /**
     * Only the top byte is replaced, with colorReference clamped to 0..255. For example,
     * withAlpha(0xFF123456, 115) gives 0x73123456.
     */
    public static final int withAlpha(int pos, int colorReference) {
        return (pos & 0x00FFFFFF) |
                (kotlin.ranges.RangesKt.coerceIn(colorReference, 0, 255) << 24)
        ;
    }

    public static String lastSegment(String path) {
        int i = path.lastIndexOf('/');
        // With no slash, or a trailing slash such as "a/b/", the whole path comes back.
        return i >= 0 && i < path.length() - 1 ? path.substring(i + 1) : path;
    }

    public static String extension(String path) {
        int i = path.lastIndexOf('.');
        // Requiring i > 0 means a leading-dot name such as ".hidden" has no extension.
        // "song.v2.mid" gives "mid".
        return i > 0 ? path.substring(i + 1) : "";
    }

    public static String stripExtension(String file) {
        if (file == null) return null;

        int i = file.lastIndexOf('.');
        // null passes through. Unlike extension, a leading dot counts here, so ".hidden" becomes
        // "".
        return i >= 0 ? file.substring(0, i) : file;
    }

}
