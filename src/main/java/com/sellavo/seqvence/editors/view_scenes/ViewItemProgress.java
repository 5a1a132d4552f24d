/*
 * Draws a thin progress bar along the bottom edge that tracks playback of a scene. A ValueAnimator
 * running from 0 to 1 drives it: every update calls postInvalidateOnAnimation, and onDraw reads
 * the animated fraction. changeState moves between four states on play and stop commands and
 * restarts the animator at an offset. stopAnimation and resetProgress force the stopped or idle
 * state. Only the play state draws a growing bar; the stop state draws a full-width bar, and the
 * idle and wait-stop states draw nothing.
 */
package com.sellavo.seqvence.editors.view_scenes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

public class ViewItemProgress extends View implements
        ValueAnimator.AnimatorUpdateListener {

    /**
     * Four states; changeState, stopAnimation and resetProgress are what set the state.
     */
    private final  static int STATE_IDLE = 1;
    private final  static int STATE_SCENE_STOP = 2;
    private final  static int STATE_SCENE_PLAY = 3;
    private final  static int STATE_SCENE_WAIT_STOP = 4;


    private int state = STATE_IDLE;
    private ValueAnimator animator;
    private Paint barPaint;
    private float dpUnit;
    private int sceneId = -1;
    private int pendingIndex = 0;

    public ViewItemProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void drawBar(Canvas canvas) {

        switch (state)
        {
            // Idle and wait-stop draw nothing and cancel the animator when a frame is drawn in
            // them.
            case STATE_IDLE:
            {
                if(animator.isRunning())
                    animator.cancel();
            }break;
            case STATE_SCENE_PLAY:
            {
                float bottom = getHeight();
                // The bar width is the animated fraction of the view width, 2dp tall at the bottom
                // edge.
                float animVal = animator.getAnimatedFraction();
                canvas.drawRect(0, bottom - 2 * dpUnit, animVal * getWidth(), bottom, barPaint);
            }
            break;
            case STATE_SCENE_STOP:
            {
                // A stopped scene shows a full-width bar and halts further frames.
                if(animator.isRunning())
                    animator.cancel();
                float bottom = getHeight();
                canvas.drawRect(0, bottom - 2 * dpUnit, getWidth(), bottom, barPaint);
            }break;
            case STATE_SCENE_WAIT_STOP:
            {
                if(animator.isRunning())
                    animator.cancel();
            }
            break;
        }

    } // drawBar

    private void initPaints(Context context)
    {
        dpUnit = context.getResources().getDimensionPixelSize(R.dimen.onedp);
        int barColor = context.getResources().getColor(R.color.colorTextTertiary);
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(barColor);
        // The view itself listens for updates, so each animation frame schedules a redraw.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.addUpdateListener(this);
    }

    private void startAnimation(int sceneId,int duration, int interval)
    {
        // A position of 0 starts from the beginning without seeking.
        if(sceneId == 0)
        {
            animator.setDuration(interval);
            animator.start();
            return;
        }
        animator.setDuration(interval);
        animator.start();
        // Seeking must follow start, because start plays from time 0. The offset is the position's
        // share of duration applied to interval: position 2, duration 8, interval 4000 gives 1000
        // ms, a fraction of 0.25.
        animator.setCurrentPlayTime((long)(((float)sceneId/duration)*interval));
    }

    public void stopAnimation() {
        // Setting the state before invalidating makes the next frame draw the full stopped bar.
        state = STATE_SCENE_STOP;
        animator.cancel();
        postInvalidateOnAnimation();
    }

    public void resetProgress()
    {
        // The idle state draws nothing, so the next frame clears the bar.
        state = STATE_IDLE;
        animator.cancel();
        postInvalidateOnAnimation();
    }

    public void changeState(int command, int current_state,int duration, int interval)
    {
        // current_state is passed to startAnimation as the position to seek to.
        switch (state)
        {
            case STATE_IDLE:
            case STATE_SCENE_STOP:
            {
                // command 2 queues a stop, any other command plays
                if (command == 2)
                {
                    state = STATE_SCENE_WAIT_STOP;
                }
                else
                {
                    state = STATE_SCENE_PLAY;
                }
                startAnimation(current_state,duration,interval);
            }break;
            case STATE_SCENE_PLAY:
            {
                // While playing, only command 2 acts: it resyncs the animator and moves to waiting
                // for stop.
                if (command == 2)
                {
                    startAnimation(current_state,duration,interval);
                    state = STATE_SCENE_WAIT_STOP;
                }
            }
            break;
            case STATE_SCENE_WAIT_STOP:
            {
                // While waiting to stop, command 1 resyncs the animator and resumes play; other
                // commands are ignored.
                if (command == 1)
                {
                    startAnimation(current_state,duration,interval);
                    state = STATE_SCENE_PLAY;
                }
            }
            break;
            default:break;
        } // switch

    } // changeState



    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Redraws are scheduled for the next display frame rather than drawn immediately.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas);
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }
}
