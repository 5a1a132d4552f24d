/*
 * Draws a six-string, nine-fret chord diagram with a title line and one marker per string taken
 * from a Fingering, and colours each marker as held or not held. Callers set chordName and
 * fingering, then report touches through pressFret and releaseFret, which keep a reference count
 * per key in fretCounts. Every setter calls invalidate, so onDraw repaints from the current
 * fields. onDraw compares fretCounts keys with fingering.noteAt, so callers must pass note values,
 * not fret numbers. setFingering wipes the counts, so presses made before a chord change are
 * forgotten.
 */
package com.sellavo.seqvence.editors.fragment_guitar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

import unnamed.Fingering;

/**
 * Кастомное View для отображения грифа гитары и аппликатуры
 * с поддержкой динамического зажима и отпускания струн
 */
public final class GuitarFretboardView extends View {

    /**
     * One Paint is reused and restyled for every drawing step, so each step sets its own colour,
     * size and stroke before drawing.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setFingering is called; while null, onDraw skips the markers and draws only the
     * grid.
     */
    public Fingering fingering;
    public String chordName = "";

    /**
     * Счётчики: каждый ключ — нота,
     * значение — сколько раз она ЗАЖАТА сейчас
     */
    public final LinkedHashMap<Integer, Integer> fretCounts = new LinkedHashMap<>();

    public final int textColor = 0xFFDAE1EB;
    public final int inactiveColor = 0xFF64B5F6;   // не зажато
    public final int activeColor = 0xFFFFBF56;     // зажато

    public GuitarFretboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setChordName(String name) {
        this.chordName = name;
        invalidate();
    }

    public final void setFingering(Fingering fingering) {
        this.fingering = fingering;
        // Сбрасываем счётчики при смене аккорда
        fretCounts.clear();
        invalidate();
    }

    /**
     * Зажать ноту.
     * Если уже зажата — инкрементируем счётчик.
     */
    public final void pressFret(int fret) {
        // A missing key counts as 0. Two strings sounding the same note, each pressed once, leave
        // that key at 2.
        int current = fretCounts.containsKey(fret) ? fretCounts.get(fret) : 0;
        fretCounts.put(fret, current + 1);
        invalidate();
    }

    /**
     * Отпустить ноту.
     * Декрементируем счётчик — гасим визуально, только когда
     * все нажатия этой ноты отпущены.
     */
    public final void releaseFret(int fret) {
        int current = fretCounts.containsKey(fret) ? fretCounts.get(fret) : 0;
        // A count of 1 removes the key. A release for a key that is absent also lands here and
        // leaves it absent, so the count never goes below zero. Example: 2 becomes 1 and stays
        // lit; 1 removes the key and the markers turn off.
        if (current <= 1) {
            fretCounts.remove(fret);
        } else {
            fretCounts.put(fret, current - 1);
        }
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFF17191C);

        // Геометрия
        float density = getResources().getDisplayMetrics().density;
        // Margins are in dp and scaled by density. Six strings leave five gaps, and ten horizontal
        // lines leave nine fret gaps. Example: with a width of 360 px and density 1, startX is 55
        // and endX is 336, so stringSpacing is 56.2.
        float startX = 55 * density;
        float endX = getWidth() - 24 * density;
        float startY = 65 * density;
        float endY = getHeight() - 25 * density;
        float stringSpacing = (endX - startX) / 5;
        float fretSpacing = (endY - startY) / 9;

        // Заголовок с именем аккорда
        paint.setColor(textColor);
        paint.setTextSize(20 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(chordName, getWidth() / 2f, 30 * density, paint);

        // Имена струн (E A D G B e)
        paint.setTextSize(12 * density);
        String[] stringNames = {"E", "A", "D", "G", "B", "e"};
        for (int i = 0; i < 6; i++) {
            float x = startX + i * stringSpacing;
            paint.setColor(0xFFCCCCCC);
            canvas.drawText(stringNames[i], x, startY - 24 * density, paint);
            paint.setColor(0xFF646C75);
            // The stroke thins by 0.3 dp per string, from 2.7 dp on the low E to 1.2 dp on the
            // high e.
            paint.setStrokeWidth((2.7f - i * 0.3f) * density);
            canvas.drawLine(x, startY, x, endY, paint);
        }

        // Лады (0 = верхняя полоса, 1..9 = деления)
        for (int fret = 0; fret < 10; fret++) {
            float y = startY + fret * fretSpacing;
            paint.setColor(0xFF828A95);
            paint.setStrokeWidth(fret == 0 ? 4 * density : 1.2f * density);
            canvas.drawLine(startX, y, endX, y, paint);
            if (fret > 0) {
                paint.setColor(textColor);
                paint.setTextSize(11 * density);
                canvas.drawText(String.valueOf(fret), startX - 24 * density,
                        y - fretSpacing / 2f + 4 * density, paint);
            }
        }

        // Точки аппликатуры
        if (fingering != null) {
            for (int stringIdx = 0; stringIdx < 6; stringIdx++) {
                // The fret value picks the marker. Null draws a cross above the nut. 0 draws a
                // circle above the nut. 1 to 9 draws a dot centred in that fret's gap. Any other
                // value draws nothing.
                Integer fret = fingering.frets.get(stringIdx);
                float cx = startX + stringIdx * stringSpacing;

                // A null note means the marker can never be lit, whatever fretCounts holds.
                Integer note = fingering.noteAt(stringIdx);
                boolean on = note != null
                        && fretCounts.containsKey(note)
                        && fretCounts.get(note) > 0;

                paint.setColor(on ? activeColor : inactiveColor);
                paint.setStrokeWidth(2 * density);

                if (fret == null) {
                    paint.setTextSize(18 * density);
                    canvas.drawText("×", cx, startY - 7 * density, paint);
                } else if (fret == 0) {
                    // The style is set back to FILL after the circle. Without this, a later
                    // string's cross would be drawn in STROKE style whenever this marker was
                    // unlit.
                    paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
                    canvas.drawCircle(cx, startY - 12 * density, 7 * density, paint);
                    paint.setStyle(Paint.Style.FILL);
                } else if (fret >= 1 && fret < 10) {
                    paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
                    // For fret 3 the dot's centre is at startY + 2.5 × fretSpacing. The radius is
                    // capped at 0.38 of the gap so the dot stays inside it.
                    canvas.drawCircle(cx, startY + (fret - 0.5f) * fretSpacing,
                            Math.min(12 * density, fretSpacing * 0.38f), paint);
                    paint.setStyle(Paint.Style.FILL);
                }
            }
        }
    }

}
