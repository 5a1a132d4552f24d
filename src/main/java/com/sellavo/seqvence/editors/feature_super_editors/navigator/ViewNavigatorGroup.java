/*
 * Inflates the navigator_group layout and wraps its pattern preview and navigator, forwarding each
 * setter to the child that owns the value. The constructor switches on the preview's vertical
 * progress line, end marker and grid, and sets its horizontal progress type. setSceneBounds feeds
 * both children, so the navigator's scene and the preview's length change together.
 */
package com.sellavo.seqvence.editors.feature_super_editors.navigator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sellavo.seqvence.R;

import java.util.List;

import unnamed.ViewportChangeListener;

public class ViewNavigatorGroup extends FrameLayout
{
    public final ViewPatternPreview preview;
    public final ViewNavigator navigator;

    public ViewNavigatorGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.navigator_group, this);
        preview = findViewById(R.id.view_pattern_preview);
        navigator = findViewById(R.id.view_navigator);
        // set default state
        preview.setHorizontalProgressType(ViewPatternPreview.H_PROGRESS_FLAT);
        preview.setVerticalProgressVisible(true);
        preview.setEndMarkerVisible(true);
        preview.setGridVisible(true);
    }


    public void setActive(boolean active)
    {
        preview.setActive(active);
    }

    public void setBackground(Bitmap bitmap)
    {
        preview.setBackground(bitmap);
        preview.postInvalidateOnAnimation();
    }

    public void setEndPatternMarkerPos(int pos) {
        preview.setEndPatternMarkerPos(pos);
    }

    public void setManualLoopPoints(List<Integer> sources) {
        preview.setManualLoopPoints(sources);
    }

    public void setMeasureLength(int v) {
        preview.setMeasureLength(v);
    }

    public void setProgress(float v) {
        preview.setProgress(v);
    }

    /**
     * The preview takes the scene width, truncated to an int, as its length, so preview positions
     * are measured against the same span as the navigator's scene.
     */
    public void setSceneBounds (RectF scene)
    {
        navigator.setScene(scene);
        preview.setSceneLength((int) scene.width());
    }

    public void setTrackColor(int color)
    {
        preview.setTrackColor(color);
    }

    public void setViewPort(RectF rect) {

        // navigator.setViewPort does not redraw by itself, hence the explicit invalidate here.
        navigator.setViewPort(rect);
        navigator.postInvalidateOnAnimation();
    }

    public void setViewportChangeListener(ViewportChangeListener listener)
    {
        navigator.setListener(listener);
    }
}
