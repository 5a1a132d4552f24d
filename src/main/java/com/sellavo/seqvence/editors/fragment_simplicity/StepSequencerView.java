/*
 * Draws a 16-step grid as two rows of eight rounded cells and lets the user edit active steps by
 * dragging vertically. The background shades alternate in groups sized by the clock subdivision.
 * Active steps are filled with the track colour at an alpha that follows velocity, and the
 * playhead step gets a solid tick. Callers push data through setStepStates and setPlayheadStep,
 * and both trigger a redraw. Every touch goes first to a GestureDetector, then ACTION_DOWN picks
 * the cell under the finger. Each ACTION_MOVE turns the Y delta into either a snapped velocity or
 * whole-semitone pitch shifts. These changes are written straight into the note events of the
 * selected track's first pattern, within that step's tick range on the selected bar. onDraw and
 * getStepStrikeIndex compute the same cell geometry, so hit testing matches what is drawn.
 */
package com.sellavo.seqvence.editors.fragment_simplicity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellavo.seqvence.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;
import unnamed.ActiveStep;
import unnamed.ClockState;
import unnamed.CombPattern;
import unnamed.CombTrack;
import unnamed.GrooveboxController;
import unnamed.EmptyStep;
import unnamed.GestureHandler;
import unnamed.ModulationTarget;
import unnamed.MixerController;
import unnamed.NoteEvent;
import unnamed.SortedRecordBuffer;
import unnamed.StepListener;
import unnamed.StepState;

/**
 * StepSequencerView
 *
 * - 2 ряда по 8 шагов (0..15). Нумерация строго слева-направо, сверху-вниз.
 * - Фон ячеек чередуется группами по cyclePageLength шагов.
 * - Закруглённые квадраты с обводкой.
 * - Каждая ячейка: верхняя тонкая палочка (залита цветом трека для плейхэда,
 *   иначе только контур), по центру — метка непустого шага.
 * - Fill самой ячейки для непустого шага — полупрозрачный цвет трека
 *   (альфа 20..80 зависит от velocity).
 * - Вертикальное перетаскивание по непустому шагу меняет velocity или высоту нот.
 */
public final class StepSequencerView extends View {

    // Тонкая метка сверху (полоса)
    public final float barWidthPx;    // ширина полосы
    /**
     * These bar sizes are in pixels, converted from dp with density in the constructor: 8dp wide,
     * 4dp high, and placed 6dp below the cell top.
     */
    public final float barHeightPx;   // высота полосы
    public final float padTop;        // отступ полосы от верха ячейки

    // Фоны ячеек, чередуются группами шагов
    public final int cellBgLight;
    /**
     * onDraw uses cellBgLight for even-numbered step groups and cellBgDark for odd ones.
     */
    public final int cellBgDark;
    /**
     * Shared by all cells; onDraw sets its colour again for every cell before drawing.
     */
    public final Paint cellBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Заливка непустого шага (цвет трека с альфой по velocity)
    public final Paint cellLight = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Заливка полосы плейхэда
    public final Paint notePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Цвет трека
    public int trackColor;

    // Отступ от краёв и промежуток между ячейками
    public final float cellSpacing;

    // Радиус скругления ячеек
    public final float cellCornerRadius;

    // Обводка
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // Текст внутри ячейки
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Used to turn dp into pixels for the label text, the tick bar, the border stroke and the
     * fallback width in onMeasure.
     */
    public final float density;

    // Данные
    public final StepState[] states = new StepState[16];
    /**
     * A value of -1, or anything outside 0..15, matches no cell, so no tick is drawn filled.
     */
    public int playhead = -1;

    // Прямоугольник ячейки
    public final RectF cellRect = new RectF();

    // Прямоугольник для рисования "палочки" внутри ячейки
    public final RectF noteTickRect = new RectF();

    // --- Gesture handling ---
    public final GestureDetector gestureDetector;
    /**
     * When null, drags are still tracked but never edit notes. When set, the touch code casts it
     * to FragmentSimplicity to reach the view model, so it must be that type.
     */
    public StepListener stepListener;

    // Tap Coordinates
    public int draggingStepIndex = -1;
    /**
     * Updated on every move, so each deltaY covers only the distance since the previous event.
     */
    public float lastTouchY = 0f;
    /**
     * True only while a drag that began on an ActiveStep is in progress. It also makes
     * onTouchEvent report the event as consumed.
     */
    public boolean isVerticalDragging = false;

    /**
     * Velocity units per pixel of travel: a 10 px move upward adds 5 to the step's accumulated
     * velocity.
     */
    private static final float DRAG_SENSITIVITY = 0.5f;
    /**
     * Given in dp and multiplied by density at use: at density 2, one semitone takes 54 px of
     * travel.
     */
    private static final float PIXELS_PER_SEMITONE = 27f;

    /**
     * Starts with all 16 steps set to EmptyStep and no playhead. cellSpacing and cellCornerRadius
     * are raw pixels, unlike the density-scaled bar sizes. The GestureDetector is built last, once
     * every paint is configured.
     */
    public StepSequencerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Resources
        this.density = getResources().getDisplayMetrics().density;

        // This placeholder colour is used until setTrackColor is called; it also fills the
        // playhead tick and the active cells.
        this.trackColor = context.getColor(R.color.transparentBlack);

        // Инициализируем все шаги пустыми
        for (int i = 0; i < states.length; i++) states[i] = EmptyStep.INSTANCE;
        this.playhead = -1;

        // Paints
        cellBgPaint.setStyle(Paint.Style.FILL);
        cellBgPaint.setColor(context.getColor(R.color.seqDark));

        this.cellBgLight = context.getColor(R.color.seqDark);
        this.cellBgDark = context.getColor(R.color.seqLight);

        cellLight.setStyle(Paint.Style.FILL);

        // labelPaint для меток внутри ячеек
        labelPaint.setColor(context.getColor(R.color.ic_light));
        labelPaint.setTextSize(14f * density);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // borderPaint
        borderPaint.setStyle(Paint.Style.STROKE);
        // A border one dp thick. onDraw also uses this width to inset the outline of the tick.
        borderPaint.setStrokeWidth(density); // тонкая
        borderPaint.setColor(context.getColor(R.color.transparentWhite18));

        notePaint.setStyle(Paint.Style.FILL);

        this.barWidthPx = 8f * density;
        this.barHeightPx = 4f * density;
        this.padTop = 6f * density;

        // Used both as the outer padding and as the gap between cells, in both onDraw and
        // getStepStrikeIndex.
        this.cellSpacing = 12f;
        this.cellCornerRadius = 12f;

        // --- Gesture detectors ---
        gestureDetector = new GestureDetector(context, new GestureHandler(this, (byte) 1));
    }

    // --- API ---

    public void setStepStates(@NonNull List<? extends StepState> list) {
        // Entries past index 15 are ignored, and missing ones become EmptyStep. For example, a
        // 3-item list leaves steps 3..15 empty.
        for (int i = 0; i < states.length; i++) {
            states[i] = i < list.size() ? list.get(i) : EmptyStep.INSTANCE;
        }
        invalidate();
    }

    public void setPlayheadStep(int stepIndexZeroBased) {
        // Skips the redraw when the index is unchanged, since this may be called on every clock
        // step.
        if (playhead != stepIndexZeroBased) {
            playhead = stepIndexZeroBased;
            invalidate();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        final int w = getWidth();
        final int h = getHeight();
        // Nothing is drawn before layout has given the view a size.
        if (w <= 0 || h <= 0) return;

        // Сетка 2 × 8
        final int cols = 8;
        final int rows = 2;

        // Геометрия
        final float pad = cellSpacing;
        final float gap = cellSpacing;

        // For example, with w=720: (720 - 24 - 7*12) / 8 = 76.5 px per cell. A very small view can
        // give a negative size.
        final float cellW = (w - 2f * pad - (cols - 1) * gap) / cols;
        final float cellH = (h - 2f * pad - (rows - 1) * gap) / rows;

        // Чередование фона группами по cyclePageLength шагов
        final ClockState clockState = GrooveboxController.get().sequencerState.clock;
        // The subdivision sets the length of each shading group. It is clamped to at least 1 so
        // the division at the next step cannot be by zero.
        int cp = clockState.subdivision;
        if (cp < 1) {
            cp = 1;
        }

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Steps are numbered row by row: the top row holds 0..7 and the bottom row holds
                // 8..15.
                final int step = row * cols + col; // 0..15

                final float left = pad + col * (cellW + gap);
                final float top = pad + row * (cellH + gap);
                cellRect.set(left, top, left + cellW, top + cellH);

                final StepState stepState = states[step];
                final boolean isStrike = (step == playhead);

                // With cp=4, steps 0-3 and 8-11 count as even groups (cellBgLight), while 4-7 and
                // 12-15 are odd (cellBgDark).
                final boolean isCurrentPageStep = (step / cp) % 2 == 0;
                final int cellColor = (isCurrentPageStep)? cellBgLight : cellBgDark;

                cellBgPaint.setColor(cellColor);
                canvas.drawRoundRect(cellRect, cellCornerRadius, cellCornerRadius, cellBgPaint);

                if (stepState instanceof ActiveStep ns) {

                    // Velocity -> alpha (0.25..1)
                    final int vel = RangesKt.coerceIn(ns.velocity, 16, 127);
                    // Velocity is clamped to 16..127, mapped to 0..1 and then to 0.25..1, so the
                    // alpha byte becomes 20..80. For example, velocity 100 gives 84/111 ≈ 0.757,
                    // then 0.818, then alpha 65.
                    float alpha = RangesKt.coerceIn((vel - 16) / 111f, 0f, 1f);
                    alpha = 0.25f + 0.75f * alpha;

                    cellLight.setColor(trackColor);
                    cellLight.setAlpha(RangesKt.coerceIn((int)(80f * alpha), 0, 255));

                    canvas.drawRoundRect(cellRect, cellCornerRadius, cellCornerRadius, cellLight);

                    // Подпись прямо на канвасе по центру ячейки
                    String lab = ns.note;
                    // A step with no note label gets only the fill.
                    if (lab != null) {
                        float cx = cellRect.centerX();
                        // Ascent is negative and descent positive, so subtracting their average
                        // from the centre puts the text's visual middle on the cell centre.
                        float baseY = cellRect.centerY() - (labelPaint.descent() + labelPaint.ascent()) / 2f;
                        canvas.drawText(lab, cx, baseY, labelPaint);
                    }
                }

                // Обводка
                canvas.drawRoundRect(cellRect, cellCornerRadius, cellCornerRadius, borderPaint);

                // --- "Нота" внутри ячейки ---
                // Рисуем сверху тонкую полосу
                final float tickTop = top + padTop;
                // The tick is centred horizontally and hangs padTop below the cell top.
                final float tickBottom = tickTop + barHeightPx;
                final float cx = cellRect.centerX();
                final float half = barWidthPx / 2f;

                noteTickRect.set(cx - half, tickTop, cx + half, tickBottom);

                // Only the playhead cell gets a filled tick in the track colour; every other cell
                // gets a stroked outline.
                if (isStrike) {
                    // Для плейхэда делаем цельный тик акцентом
                    notePaint.setColor(trackColor);
                    canvas.drawRect(noteTickRect, notePaint);
                } else {
                    // Иначе — только контур тика
                    float inset = borderPaint.getStrokeWidth() / 2f;
                    // Insetting by half the stroke keeps the outline inside the tick area. This
                    // does not build up over cells, because noteTickRect is set again for every
                    // cell.
                    noteTickRect.inset(inset, inset);
                    canvas.drawRect(noteTickRect, borderPaint);
                }
            }
        }
    }

    /**
     * Keeps a width:height ratio of 2.2. With an EXACTLY height of 200 and width 1000, it asks for
     * 440 x 200. With an EXACTLY width of 660 and an AT_MOST height of 400, it asks for 660 x 300.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 8 колонок × 2 ряда; соотношение сторон ~2.2:1
        final float targetAspect = 2.2f;

        int w, h;

        if (widthMode != MeasureSpec.UNSPECIFIED) {
            w = widthSize;
            if (heightMode == MeasureSpec.EXACTLY) {
                h = heightSize;
                // An exact height takes priority: the width comes from the height and is capped at
                // the offered width.
                w = (int) (h * targetAspect);
                if (widthSize > 0) w = Math.min(w, widthSize);
            } else {
                h = (int) (w / targetAspect);
                if (heightMode == MeasureSpec.AT_MOST) h = Math.min(h, heightSize);
            }
        } else if (heightMode != MeasureSpec.UNSPECIFIED) {
            h = heightSize;
            w = (int) (h * targetAspect);
        } else {
            // With no constraints in either direction, it asks for 360dp wide and about 163dp
            // tall.
            w = (int) (360f * density);
            h = (int) (w / targetAspect);
        }

        // resolveSize makes EXACTLY specs win and caps the request at AT_MOST limits.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean performClick() {
        // Calls super so click listeners and accessibility events still run, then always reports
        // the click as handled.
        super.performClick();
        return true;
    }

    public @Nullable StepListener getListener() {
        return stepListener;
    }

    public void setListener(@Nullable StepListener listener) {
        this.stepListener = listener;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
        invalidate();
    }

    // --- Interaction ---

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The detector sees every event before the drag logic, and its result is ORed into the
        // return value.
        boolean handled = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isVerticalDragging && draggingStepIndex != -1) {
                    // Prevent scroll parent while dragging
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    // Positive when the finger moves up, so an upward drag raises velocity or
                    // pitch.
                    float deltaY = lastTouchY - event.getY();
                    lastTouchY = event.getY();
                    // Sub-pixel jitter is ignored.
                    if (Math.abs(deltaY) > 0.01f && stepListener != null) {
                        int stepIndex = draggingStepIndex;
                        MixerController viewModel =
                                ((FragmentSimplicity) stepListener).getViewModel();
                        float[] velocityDrag = viewModel.velocityDrag;
                        if (stepIndex >= 0 && stepIndex < 16) {
                            Integer selectedTrack = (Integer) viewModel.selectedTrack.getValue();
                            // Falls back to track 0 when nothing is selected.
                            int trackIndex = selectedTrack != null ? selectedTrack : 0;
                            CombTrack track = MixerController.getTrackManager().getTrackAt(trackIndex);
                            if (track != null) {
                                // Edits always target the track's pattern 0.
                                CombPattern pattern = track.getPattern(0);
                                if (pattern != null) {
                                    SortedRecordBuffer clip =
                                            GrooveboxController.get().sequencerState.patterns
                                                    .findBuffer(pattern.bufferIndex);
                                    if (clip != null) {
                                        ArrayList events = clip.entries;
                                        int stepTicks = MixerController.getClock().ticksPerStep;
                                        // For example, with STEPS=16 and 24 ticks per step, step 3
                                        // on bar 1 starts at 3*24 + 1*384 = 456 and covers ticks
                                        // 456..479.
                                        int pageTicks = MixerController.STEPS * stepTicks;
                                        if (stepTicks > 0 && pageTicks > 0) {
                                            Integer selectedPage = (Integer) viewModel.selectedBar.getValue();
                                            // Первый тик шага на текущей странице
                                            int stepStart = stepIndex * stepTicks
                                                    + (selectedPage != null ? selectedPage : 0) * pageTicks;
                                            ModulationTarget target =
                                                    (ModulationTarget) viewModel.modulationTarget.getValue();
                                            if (target == null) {
                                                // With no chosen target, the drag edits velocity.
                                                target = ModulationTarget.VELOCITY;
                                            }
                                            boolean changed = false;
                                            if (target == ModulationTarget.VELOCITY) {
                                                // The per-step accumulator in the view model keeps
                                                // fractional progress across events and stays within
                                                // 16..127. For example, a stored 100 plus deltaY 10
                                                // gives 105.
                                                velocityDrag[stepIndex] = RangesKt.coerceIn(
                                                        deltaY * DRAG_SENSITIVITY + velocityDrag[stepIndex], 16f, 127f);
                                                float dragged = RangesKt.coerceIn(velocityDrag[stepIndex], 16f, 127f);

                                                // Ближайшее допустимое значение velocity
                                                int[] levels = viewModel.velocityLevels;
                                                // A later level replaces the best only when it is
                                                // strictly closer, so ties keep the earlier one.
                                                // With levels {32,64,96,127}, 105 snaps to 96, and
                                                // 80 stays on 64.
                                                Integer nearest = null;
                                                if (levels.length > 0) {
                                                    int best = levels[0];
                                                    float bestDistance = Math.abs(best - dragged);
                                                    for (int n = 1; n < levels.length; n++) {
                                                        float distance = Math.abs(levels[n] - dragged);
                                                        if (Float.compare(bestDistance, distance) > 0) {
                                                            best = levels[n];
                                                            bestDistance = distance;
                                                        }
                                                    }
                                                    nearest = best;
                                                }
                                                // An empty level table gives velocity 100.
                                                int velocity = nearest != null ? nearest : 100;

                                                // Rewrites every note-on event (status 144) whose
                                                // time is in [stepStart, stepStart+stepTicks). An
                                                // event counts as changed only if its velocity
                                                // actually differs.
                                                int count = events.size();
                                                for (int n = 0; n < count; n++) {
                                                    NoteEvent noteEvent = (NoteEvent) events.get(n);
                                                    // 144 — note on
                                                    if (noteEvent.status == 144) {
                                                        int tick = noteEvent.time;
                                                        if (stepStart <= tick && tick < stepStart + stepTicks
                                                                && noteEvent.velocity != velocity) {
                                                            noteEvent.velocity = velocity;
                                                            changed = true;
                                                        }
                                                    }
                                                }
                                            } else if (target == ModulationTarget.PITCH) {
                                                // Converts the dp constant to pixels for the current
                                                // screen.
                                                float pixelsPerSemitone = getContext()
                                                        .getResources().getDisplayMetrics().density * PIXELS_PER_SEMITONE;
                                                float[] pitchDrag = viewModel.pitchDrag;
                                                // The movement is accumulated in semitones. The int
                                                // cast truncates toward zero, so -1.3 shifts by -1
                                                // and keeps -0.3.
                                                float accumulated = deltaY / pixelsPerSemitone + pitchDrag[stepIndex];
                                                pitchDrag[stepIndex] = accumulated;
                                                int semitones = (int) accumulated;
                                                if (semitones != 0) {
                                                    // Остаток копится до следующего полутона
                                                    pitchDrag[stepIndex] = accumulated - semitones;
                                                    int count = events.size();
                                                    for (int n = 0; n < count; n++) {
                                                        NoteEvent noteEvent = (NoteEvent) events.get(n);
                                                        // Note-on and note-off events are shifted by the
                                                        // same amount and clamped the same way.
                                                        int status = noteEvent.status;
                                                        // 144 — note on, 128 — note off
                                                        if (status != 144 && status != 128) {
                                                            continue;
                                                        }
                                                        int tick = noteEvent.time;
                                                        if (stepStart <= tick && tick < stepStart + stepTicks) {
                                                            // Notes are clamped to 36..83, so 82 shifted by +3
                                                            // becomes 83.
                                                            int newNote = RangesKt.coerceIn(noteEvent.note + semitones, 36, 83);
                                                            if (noteEvent.note != newNote) {
                                                                noteEvent.note = newNote;
                                                                changed = true;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Only real edits notify the track manager and ask the
                                            // view model to refresh this track's steps.
                                            if (changed) {
                                                MixerController.getTrackManager().notifyTracksLoaded();
                                                viewModel.refreshSteps(trackIndex);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag. The velocity and pitch accumulators live in the view model and
                // are not reset here.
                isVerticalDragging = false;
                draggingStepIndex = -1;
                break;
            case MotionEvent.ACTION_DOWN:
                // A touch outside any cell gives -1, and only a touch on an ActiveStep starts a
                // vertical drag.
                draggingStepIndex = getStepStrikeIndex(event.getX(), event.getY());
                lastTouchY = event.getY();
                if (draggingStepIndex != -1) {
                    StepState step = states[draggingStepIndex];
                    if (step instanceof ActiveStep) {
                        isVerticalDragging = true;
                        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        isVerticalDragging = false;
                    }
                } else {
                    isVerticalDragging = false;
                }
                break;
        }
        // Once a drag has begun on an active step, the whole gesture is consumed even when the
        // detector declines it.
        return handled || isVerticalDragging || super.onTouchEvent(event);
    }

    /**
     * Uses the same grid formulas as onDraw and includes cell edges. A touch in the padding or
     * gaps returns -1, as does any touch before layout.
     */
    public int getStepStrikeIndex(float touchX, float touchY) {
        final int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return -1;

        final int cols = 8, rows = 2;
        final float pad = cellSpacing, gap = cellSpacing;
        final float cellW = (w - 2f * pad - (cols - 1) * gap) / cols;
        final float cellH = (h - 2f * pad - (rows - 1) * gap) / rows;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                float left = pad + col * (cellW + gap);
                float top = pad + row * (cellH + gap);
                float right = left + cellW, bottom = top + cellH;
                if (touchX >= left && touchX <= right && touchY >= top && touchY <= bottom) {
                    return row * cols + col;
                }
            }
        }
        return -1;
    }
}
