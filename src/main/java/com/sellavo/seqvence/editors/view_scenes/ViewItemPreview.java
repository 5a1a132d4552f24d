/*
 * Draws a small pad-grid preview of one scene, one block per lane, with the outline of every pad
 * and a fill on the pad at each lane's current step. Layout is derived in drawPads from the view
 * size and padding: four pads per row, up to two rows per lane, and room for four or eight lanes
 * depending on the model's lane count. The fill color comes from the lane's engine slot through
 * ColorMapper, or from a default active color. When the view is activated, onDraw adds a white
 * rounded border on top. The model and scene id must be set for anything but the border to appear.
 */
package com.sellavo.seqvence.editors.view_scenes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

import model.CombModel;
import model.CellData;
import model.Lane;
import model.PatternTrack;
import model.EngineSlot;

import palette.ColorMapper;

public class ViewItemPreview extends View {

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint highlightPaint;
    /**
     * dpUnit is the pixel size of the one-dp dimension resource and scales every gap and stroke;
     * cornerRadius is only used for the activated border.
     */
    private float dpUnit,cornerRadius;
    private CombModel combModel;
    private int activeColor;
    private ColorMapper colorMapper;
    /**
     * Passed to getStepPosition for each lane, so it stays -1 until setSceneId is called.
     */
    private int sceneId = -1;

    public ViewItemPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void drawPads(Canvas canvas)
    {
        // Without a model only the activated border (if any) is drawn.
        if(combModel != null) {

            float _paddingLeft = getPaddingLeft();
            float _paddingTop = getPaddingTop();
            float _paddingRight = getPaddingRight();
            float _paddingBottom = getPaddingBottom();

            float padLeft;
            float padTop;

            float vWidth = getWidth();
            float vHeight = getHeight();

            float padWidth;
            float padMarginHorizontal = 2 * dpUnit;
            float padMarginVertical;
            float padHeight;
            int padVerticalCount;
            // pads per row
            int padCount = 4;
            // check number of lanes in setup
            if(combModel.getLaneCount() <= 4)
            {
                // std mode
                padVerticalCount = 4;
            }
            else
            {
                // super mode
                padVerticalCount = 8;
            }

            // gap between the two rows of a lane
            float heightPerPadVertical = ((padVerticalCount == 4) ? 2*dpUnit : dpUnit);
            // The gap between lanes is three times the gap between the two rows of one lane.
            padMarginVertical = 3 * heightPerPadVertical;

            // Height left for pads after all gaps: padVerticalCount gaps inside lanes plus
            // padVerticalCount-1 gaps between lanes. Example with dpUnit 2, four lanes, height 200
            // and no padding: gap 4, lane margin 12, 200 - 36 - 16 = 148, so padHeight = 148 / 8 =
            // 18.5.
            float vHeightBetweenPads= (vHeight  - _paddingTop - _paddingBottom
                    - ((padVerticalCount-1) * padMarginVertical)
                    - padVerticalCount * heightPerPadVertical);

            // Three horizontal gaps sit between the four pads of a row; width 100 with dpUnit 2
            // gives 100 - 12 = 88, so padWidth = 22.
            float vWidthBetweenPads = (vWidth - _paddingLeft - _paddingRight - 3 * padMarginHorizontal);

            padWidth =  vWidthBetweenPads / padCount;
            padHeight = vHeightBetweenPads / (padVerticalCount * 2);

            // When there is no pattern track, the active pad keeps the default active color.
            PatternTrack patternTrack = combModel.getParentModel().getPatternTrack();
            for (int laneNum = 0; laneNum < combModel.getLaneCount(); laneNum++)
            {
                Lane lane = combModel.getLane(laneNum);
                // Cells 0 to 3 form the first row of the lane; cells from index 4 go on the second
                // row.
                int padCountVertical = lane.cells.size();
                int stepPos = combModel.getStepPosition(sceneId, lane.id);
                for (int i = 0; i < padCountVertical; i++) {
                    CellData cellData = lane.cells.get(i);
                    int alignedNumId = (i) % 4;
                    // alignedNumId picks the column, so cells 0 and 4 both sit at the left edge.
                    padLeft = _paddingLeft + alignedNumId * (padWidth + padMarginHorizontal);

                    if (i > 3) {
                        // The second row starts one pad height plus the in-lane gap below the
                        // lane's top.
                        padTop = _paddingTop + padHeight + heightPerPadVertical;
                    } else {
                        padTop = _paddingTop;
                    }
                    // Only the cell matching the lane's step position for this scene is filled;
                    // the slot color overrides activeColor when the slot exists.
                    if (i == stepPos) {
                        fillPaint.setColor(activeColor);
                        if (patternTrack != null) {
                            EngineSlot slot = patternTrack.getSlot(lane.id);
                            if (slot != null) {
                                int color = colorMapper.getColor(slot.colorIndex, slot.colorVariant);
                                fillPaint.setColor(color);

                            }
                        }
                        canvas.drawRect(padLeft, padTop, padLeft + padWidth, padTop + padHeight, fillPaint);
                    }
                    // The outline is drawn after the fill so it stays visible on the active pad.
                    canvas.drawRect(padLeft, padTop, padLeft + padWidth, padTop + padHeight, strokePaint);
                }
                // start new lane at the next line
                _paddingTop += (padCountVertical > 4) ?
                        (padHeight + heightPerPadVertical + padHeight + padMarginVertical) :
                        (padHeight + padMarginVertical);

            }
        } // if(combModel != null)
    } // drawPads


    private void initPaints(Context context)
    {
        dpUnit = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        cornerRadius = 2*dpUnit;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);
        activeColor = context.getResources().getColor(R.color.color4_500);
        colorMapper = new ColorMapper(context);


        // Copying fillPaint carries over anti-aliasing; only style, color and width change.
        strokePaint = new Paint(fillPaint);
        strokePaint.setStyle(Paint.Style.STROKE);
        int strokeColor = context.getResources().getColor(R.color.colorTextTertiary);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(0.5f * dpUnit);

        // Used only for the activated border in onDraw.
        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(dpUnit);
        highlightPaint.setColor(Color.WHITE);
    } // initPaints

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPads(canvas);
        if(isActivated()) {
            // Insetting by half the 1dp highlight stroke keeps the whole border inside the view
            // bounds.
            float strokeWidth = 0.5f * dpUnit;
            float start = strokeWidth;
            float top = strokeWidth;
            float end = getWidth() - strokeWidth;
            float bottom = getHeight() - strokeWidth;
            canvas.drawRoundRect(start, top, end, bottom, cornerRadius, cornerRadius, highlightPaint);
        }
    }

    public void setCombModel(CombModel combModel)
    {
        this.combModel = combModel;
    }

    public void setSceneId(int sceneId)
    {
        this.sceneId = sceneId;
    }

}
