/*
 * Draws slider names as vertical text in a grid of two rows and four columns over the view's
 * padded area, reading the names and the density from an AuroraSurfaceView. Cell n shows
 * sliderNames[n], counted row by row, and names too long for the cell's height are cut down. The
 * only constructor sets mode to 0; other modes fall back to plain View drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.view.View;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;

import kotlin.collections.ArraysKt;

public final class SliderLabelView extends View {
    public final byte mode;
    public final Object source;
    public final Object target;

    public SliderLabelView(AuroraSurfaceView auroraSurfaceView, Context context) {
        super(context);
        this.mode = 0;
        this.source = auroraSurfaceView;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.target = new TextPaint(1);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0: {
                AuroraSurfaceView auroraSurfaceView = (AuroraSurfaceView) source;
                float density = auroraSurfaceView.density;
                TextPaint textPaint = (TextPaint) target;

                super.onDraw(canvas);

                int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                // Nothing is drawn when the padding leaves no width or no height.
                if (availableWidth > 0 && availableHeight > 0) {
                    textPaint.setColor(getContext().getColor(2131099738));
                    textPaint.setTextSize(density * 12.0f);

                    int rows = 2;
                    int cols = 4;
                    // Worked example at density 2 in a 400 by 200 area: each cell is 100 by 100.
                    float cellWidth = (float) availableWidth / 4f;
                    float cellHeight = (float) availableHeight / 2f;

                    for (int j = 0; j < rows; j++) {
                        for (int i = 0; i < cols; i++) {
                            int cellIndex = j * 4 + i;
                            if (cellIndex >= 8) break;

                            float cellLeft = getPaddingLeft() + i * cellWidth;
                            float cellTop = getPaddingTop() + j * cellHeight;

                            // Text keeps 12 times density clear at the cell's top and bottom,
                            // which is 24 px each in the example, leaving a free height of 52.
                            // Cells with no room left are skipped.
                            float textAreaTop = cellTop + 12.0f * density;
                            float textAreaBottom = cellTop + cellHeight - 12.0f * density;
                            if (textAreaBottom <= textAreaTop) continue;

                            float textX = cellLeft + cellWidth / 2f;

                            // The text moves right of the cell centre by 27% of the cell width,
                            // capped at 16 times density. That is 27 px for 100 px cells at
                            // density 2, since the cap is 32.
                            float offsetValue = cellWidth * 0.27f;
                            float maxOffset = 16.0f * density;

                            textX += (offsetValue > maxOffset) ? maxOffset : offsetValue;

                            // Names past the array end, and null names, become empty and draw
                            // nothing.
                            String label = ArraysKt.getOrNull(auroraSurfaceView.sliderNames, cellIndex);
                            if (label == null) label = "";

                            if (label.length() > 0) {
                                float textHeight = textAreaBottom - textAreaTop;

                                // Labels are drawn vertically, so shorten them to the cell's free height.
                                if (textPaint.measureText(label) > textHeight) {
                                    String truncated = "";
                                    // Tries prefixes from the full length down to two characters
                                    // and keeps the longest that fits. If even two characters are
                                    // too wide, the label becomes empty and is skipped.
                                    for (int n = label.length(); n > 1; n--) {
                                        if (!(textPaint.measureText(label.substring(0, n) + "") > textHeight)) {
                                            truncated = label.substring(0, n) + "";
                                            break;
                                        }
                                    }
                                    label = truncated;
                                }

                                if (!label.isEmpty()) {
                                    float baselineOffset = 20.0f * density;
                                    // The baseline sits 20 times density right of textX. After the
                                    // -90 degree turn the text runs upward from the bottom of the
                                    // text area, and its glyphs extend to the left of that
                                    // baseline.
                                    float drawX = textX + baselineOffset;

                                    // Restoring in finally keeps the translation and rotation from
                                    // carrying into the next cell.
                                    int save = canvas.save();
                                    try {
                                        canvas.translate(drawX, textAreaBottom);
                                        canvas.rotate(-90f);
                                        canvas.drawText(label, 0f, 0f, textPaint);
                                    } finally {
                                        canvas.restoreToCount(save);
                                    }
                                }
                            }
                        }
                    }
                    return;
                } else {
                    return;
                }
            }

            default:
                super.onDraw(canvas);
                return;
        }
    }
}
