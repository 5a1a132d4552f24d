/*
 * Only SelectionState items are drawn, and each section is skipped while the selection scale is
 * negative. draw first paints the alternating cell shading. It then rebuilds, from the GridInfo
 * levels, the endpoint arrays for minor and major grid lines, the header tick arrays and the label
 * list. Finally it strokes them under clips of the inner and header rectangles. The ChartLayout
 * calls convert in both directions: rect edges are mapped to timeline positions that are divided
 * by a tick step, and positions are mapped back to x coordinates. Arrays, counts and labels are
 * fields reused across frames and reset at the start of each section.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import com.sellavo.seqvence.R;

/**
 * The piano roll's time grid: every other grid cell shaded in the body, grid and bar lines, and the
 * bar numbers in the header band.
 */
public final class RulerRenderer implements CanvasRenderer {

  public final ChartLayout transform;

  public final GridInfo scaleState;

  public final Paint highlightPaint;

  public final float density;

  public final int bottomColor;

  public final int gridColor;

  /**
   * Reused as the clip rectangle for each drawing pass, refilled with the inner or header rect
   * before each clip.
   */
  public final RectF clipRect;

  public final RectF contentRect;

  public final RectF labelRect;

  /**
   * Scratch buffer for coordinate mapping; draw uses only its first four slots.
   */
  public final float[] pointBuffer;

  /**
   * Minor grid line endpoints stored as x0,y0,x1,y1 groups; filling stops at length minus 4, so
   * 512 floats hold at most 127 lines.
   */
  public final float[] gridLinePoints;

  /**
   * Major grid line endpoints; the same fill rule caps 256 floats at 63 lines.
   */
  public final float[] majorLinePoints;

  public final float[] bottomLinePoints;

  public final Paint linePaint;

  public final Paint textPaint;

  /**
   * RulerLabel entries, cleared and rebuilt on every draw and drawn at its end.
   */
  public final ArrayList labels;

  public final float[] bottomMajorPoints;

  /**
   * Counts floats, not lines, because drawLines takes it directly as the number of values to read;
   * the other three counts work the same way.
   */
  public int gridLineCount;

  public int majorLineCount;

  public int bottomLineCount;

  public int bottomMajorCount;

  public RulerRenderer(final ChartLayout transform, final GridInfo scaleState, final float density, final Context context) {
    super();
    // Throws a NullPointerException at construction when transform is null.
    transform.getClass();
    this.transform = transform;
    this.scaleState = scaleState;
    this.density = density;
    this.clipRect = new RectF();
    this.contentRect = new RectF();
    this.labelRect = new RectF();
    this.pointBuffer = new float[8];
    this.highlightPaint = new Paint();
    this.linePaint = new Paint();
    this.textPaint = new Paint();
    this.gridLinePoints = new float[512];
    this.majorLinePoints = new float[256];
    this.bottomLinePoints = new float[512];
    this.bottomMajorPoints = new float[256];
    this.gridColor = context.getColor(R.color.bk_grid);
    this.bottomColor = context.getColor(R.color.md_theme_on_surface_variant);
    final int textColor = context.getColor(R.color.md_theme_on_surface_variant);
    this.labels = new ArrayList();
    this.highlightPaint.setAntiAlias(true);
    this.highlightPaint.setStyle(Paint.Style.FILL);
    this.highlightPaint.setColor(150994943);
    this.linePaint.setAntiAlias(true);
    this.linePaint.setStyle(Paint.Style.STROKE);
    this.textPaint.setAntiAlias(true);
    this.textPaint.setTextSize(context.getResources().getDimension(R.dimen.ruler_text_size));
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    this.textPaint.setColor(textColor);
  }

  @Override
  public final void draw(Canvas canvas, RenderItem renderItem) {
    // beatLevel indexes levelMultipliers; the label pass also reads baseLevel + 1 as the bar
    // level, so that array needs at least baseLevel + 2 entries.
    byte baseLevel = (byte) this.scaleState.beatLevel;
    int unitSize = this.scaleState.baseTicks;
    int[] levels = (int[]) this.scaleState.levelMultipliers;
    // Throws a NullPointerException for a null item before the type check.
    renderItem.getClass();
    if (!(renderItem instanceof SelectionState)) {
      return;
    }
    SelectionState selection = (SelectionState) renderItem;
    float[] points = this.pointBuffer;

    // Shade every other cell of the content area
    int scale = selection.scale;
    if (scale >= 0) {
      // Shading never goes finer than the beat level: with levels {1,4,16}, baseTicks 24 and
      // baseLevel 1, scale 0 still shades 96-tick cells.
      int step = levels[Math.max(scale, baseLevel)] * unitSize;
      this.transform.computeInnerRect(this.clipRect);
      int save = canvas.save();
      canvas.clipRect(this.clipRect);
      try {
        this.transform.computeInnerRect(this.contentRect);
        points[0] = this.contentRect.left;
        points[1] = 0.0F;
        points[2] = this.contentRect.right;
        points[3] = 0.0F;
        this.transform.mapChartToPoints(points, 4);
        // Cell indices at the left and right content edges; the int cast and the division both
        // truncate toward zero.
        int first = (int) points[0] / step;
        int last = (int) points[2] / step;
        if (first <= last) {
          while (true) {
            // Only odd indices are filled, which gives the alternation; cell 3 with step 96 covers
            // positions 288 to 384.
            if (first % 2 == 1) {
              points[0] = first * step;
              points[1] = 0.0F;
              points[2] = (first + 1) * step;
              points[3] = 0.0F;
              this.transform.mapPointsToChart(points, 4);
              canvas.drawRect(points[0], this.contentRect.top, points[2], this.contentRect.bottom, this.highlightPaint);
            }
            if (first == last) {
              break;
            }
            first++;
          }
        }
      } finally {
        canvas.restoreToCount(save);
      }
    }

    // Vertical grid lines of the content area; positions on the next coarser level become major lines
    scale = selection.scale;
    this.gridLineCount = 0;
    this.majorLineCount = 0;
    if (scale >= 0) {
      // The level is clamped to the last multiplier, and at that level there is no coarser one, so
      // majorStep -1 turns every line into a minor line.
      int level = Math.min(levels.length - 1, scale);
      int step = levels[level] * unitSize;
      int majorStep;
      if (level < levels.length - 1) {
        level++;
        majorStep = levels[level] * unitSize;
      } else {
        majorStep = -1;
      }
      this.transform.computeInnerRect(this.contentRect);
      points[0] = this.contentRect.left;
      points[1] = 0.0F;
      points[2] = this.contentRect.right;
      points[3] = 0.0F;
      this.transform.mapChartToPoints(points, 4);
      int first = (int) points[0] / step;
      // One step past the right edge's cell: with step 96 and the right edge at 500, last is 6 and
      // lines run up to position 576.
      int last = (int) points[2] / step + 1;
      int majorCount = 0;
      int minorCount = 0;
      if (first <= last) {
        while (true) {
          int position = first * step;
          points[0] = position;
          points[1] = 1.0F;
          this.transform.mapPointsToChart(points, 2);
          float lineX = points[0];
          // A multiple of the coarser step becomes a major line; with step 24 and majorStep 96,
          // positions 0 and 96 are major and 24, 48 and 72 are minor.
          if (majorStep != -1 && position % majorStep == 0) {
            // Once an array is full, further lines of that kind are dropped rather than growing
            // it.
            if (majorCount < this.majorLinePoints.length - 4) {
              this.majorLinePoints[majorCount] = lineX;
              this.majorLinePoints[majorCount + 1] = this.contentRect.top;
              this.majorLinePoints[majorCount + 2] = lineX;
              this.majorLinePoints[majorCount + 3] = this.contentRect.bottom;
              majorCount += 4;
            }
          } else if (minorCount < this.gridLinePoints.length - 4) {
            this.gridLinePoints[minorCount] = lineX;
            this.gridLinePoints[minorCount + 1] = this.contentRect.top;
            this.gridLinePoints[minorCount + 2] = lineX;
            this.gridLinePoints[minorCount + 3] = this.contentRect.bottom;
            minorCount += 4;
          }
          if (first == last) {
            break;
          }
          first++;
        }
      }
      this.gridLineCount = minorCount;
      this.majorLineCount = majorCount;
    }

    // Tick marks along the bottom of the header; major ticks are twice as long
    scale = selection.scale;
    this.bottomLineCount = 0;
    this.bottomMajorCount = 0;
    if (scale >= 0) {
      // Ticks go one level finer than the beat level unless the scale is already coarser; with
      // baseLevel 0 this is simply the scale.
      int level = Math.max(scale, baseLevel - 1);
      int step = levels[level] * unitSize;
      int majorStep;
      if (level < levels.length - 1) {
        level++;
        majorStep = levels[level] * unitSize;
      } else {
        majorStep = -1;
      }
      this.transform.computeHeaderRect(this.labelRect);
      points[0] = this.labelRect.left;
      points[1] = 0.0F;
      points[2] = this.labelRect.right;
      points[3] = 0.0F;
      this.transform.mapChartToPoints(points, 4);
      int first = (int) points[0] / step;
      int last = (int) points[2] / step + 1;
      int majorCount = 0;
      int minorCount = 0;
      if (first <= last) {
        while (true) {
          int position = first * step;
          points[0] = position;
          points[1] = 1.0F;
          this.transform.mapPointsToChart(points, 2);
          float tickX = points[0];
          this.transform.computeHeaderRect(this.labelRect);
          if (majorStep != -1 && position % majorStep == 0) {
            if (majorCount < this.bottomMajorPoints.length - 4) {
              float bottom = this.labelRect.bottom;
              this.bottomMajorPoints[majorCount] = tickX;
              // Major ticks rise 8 × density from the header bottom and minor ones 4 × density, so
              // the two kinds differ only by length.
              this.bottomMajorPoints[majorCount + 1] = bottom - 8.0F * this.density;
              this.bottomMajorPoints[majorCount + 2] = tickX;
              this.bottomMajorPoints[majorCount + 3] = bottom;
              majorCount += 4;
            }
          } else if (minorCount < this.bottomLinePoints.length - 4) {
            float bottom = this.labelRect.bottom;
            this.bottomLinePoints[minorCount] = tickX;
            this.bottomLinePoints[minorCount + 1] = bottom - 4.0F * this.density;
            this.bottomLinePoints[minorCount + 2] = tickX;
            this.bottomLinePoints[minorCount + 3] = bottom;
            minorCount += 4;
          }
          if (first == last) {
            break;
          }
          first++;
        }
      }
      this.bottomLineCount = minorCount;
      this.bottomMajorCount = majorCount;
    }

    // Header labels: "bar" on major positions, "bar.beat" in between, skipped when too dense
    scale = selection.scale;
    ArrayList labels = this.labels;
    labels.clear();
    if (scale >= 0) {
      // Labels use the same level floor as the shading, so they are never finer than beats.
      int level = Math.max(scale, baseLevel);
      int step = levels[level] * unitSize;
      int majorStep;
      if (level < levels.length - 1) {
        level++;
        majorStep = levels[level] * unitSize;
      } else {
        majorStep = -1;
      }
      // Bar and beat lengths come from the base level, not the zoom; with levels {1,4,16},
      // baseTicks 24 and baseLevel 1 a beat is 96 ticks and a bar is 384.
      int barLength = levels[baseLevel + 1] * unitSize;
      int beatLength = levels[baseLevel] * unitSize;
      this.transform.computeHeaderRect(this.labelRect);
      points[0] = this.labelRect.left;
      points[1] = 0.0F;
      points[2] = this.labelRect.right;
      points[3] = 0.0F;
      this.transform.mapChartToPoints(points, 4);
      int first = (int) points[0] / step;
      int last = (int) points[2] / step + 1;
      // A step's on-screen width is taken as step / scaleX, and labels appear only when it reaches
      // minSpacing: 80 × density below the beat level, 64 × density otherwise.
      float inverseScale = 1.0F / this.transform.scaleX();
      float minSpacing = (scale < baseLevel ? 80.0F : 64.0F) * this.density;
      if (first <= last) {
        while (true) {
          int position = first * step;
          points[0] = position;
          points[1] = 1.0F;
          this.transform.mapPointsToChart(points, 2);
          float labelX = points[0];
          this.transform.computeHeaderRect(this.labelRect);
          if (majorStep != -1 && position % majorStep == 0) {
            if (majorStep * inverseScale >= minSpacing) {
              // Bars are shown 1-based: position 768 with bar length 384 gives bar 2, labelled
              // "3".
              int bar = position / barLength;
              // Major positions inside the first bar, such as 0, get no label.
              if (bar != 0) {
                labels.add(new RulerLabel(labelX, this.labelRect.bottom - 12.0F * this.density, String.valueOf(bar + 1)));
              }
            }
          } else if (step * inverseScale >= minSpacing) {
            int bar = position / barLength;
            int remainder = position % barLength;
            String text;
            // Inside a bar the text is bar.beat, both 1-based: position 480 gives bar 1, remainder
            // 96, beat 1 and text "2.2"; a position exactly on a bar start shows just the bar
            // number.
            if (remainder > 0) {
              int beat = remainder / beatLength;
              bar++;
              text = bar + "." + (beat + 1);
            } else {
              bar++;
              text = String.valueOf(bar);
            }
            labels.add(new RulerLabel(labelX, this.labelRect.bottom - 12.0F * this.density, text));
          }
          if (first == last) {
            break;
          }
          first++;
        }
      }
    }

    // Grid lines are clipped to the inner rect so they stay out of the header band.
    this.transform.computeInnerRect(this.clipRect);
    int save = canvas.save();
    canvas.clipRect(this.clipRect);
    float majorStrokeWidth;
    try {
      this.linePaint.setColor(this.gridColor);
      this.linePaint.setStrokeWidth(this.density);
      canvas.drawLines(this.gridLinePoints, 0, this.gridLineCount, this.linePaint);
      // Major grid lines use a stroke 1.5 times the minor one.
      majorStrokeWidth = this.density * 1.5F;
      this.linePaint.setStrokeWidth(majorStrokeWidth);
      canvas.drawLines(this.majorLinePoints, 0, this.majorLineCount, this.linePaint);
    } finally {
      canvas.restoreToCount(save);
    }

    this.transform.computeHeaderRect(this.clipRect);
    int headerSave = canvas.save();
    canvas.clipRect(this.clipRect);
    try {
      // Both tick kinds share this stroke and the bottom color; only their lengths tell them
      // apart.
      this.linePaint.setStrokeWidth(majorStrokeWidth);
      this.linePaint.setColor(this.bottomColor);
      canvas.drawLines(this.bottomLinePoints, 0, this.bottomLineCount, this.linePaint);
      canvas.drawLines(this.bottomMajorPoints, 0, this.bottomMajorCount, this.linePaint);
    } finally {
      canvas.restoreToCount(headerSave);
    }

    // Labels are drawn after the ticks under the same header clip, so text lands on top of them.
    this.transform.computeHeaderRect(this.clipRect);
    int labelSave = canvas.save();
    canvas.clipRect(this.clipRect);
    try {
      int size = labels.size();
      int i = 0;
      while (i < size) {
        Object item = labels.get(i);
        i++;
        RulerLabel label = (RulerLabel) item;
        canvas.drawText(label.text, label.x, label.y, this.textPaint);
      }
    } finally {
      canvas.restoreToCount(labelSave);
    }
  }
}
