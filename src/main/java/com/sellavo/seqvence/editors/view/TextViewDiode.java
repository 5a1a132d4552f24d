/*
 * Flashes the background behind the text and then fades it out. The background starts fully
 * transparent, and each startFade runs a 500 ms animation that lowers its alpha from 255 to 0 as
 * the fraction goes from 0 to 1.
 */
package com.sellavo.seqvence.editors.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewDiode extends AppCompatTextView implements 
    ValueAnimator.AnimatorUpdateListener {
  private ValueAnimator animator;

  public TextViewDiode( Context context, AttributeSet attrs ) {
    super( context, attrs );
    setup( context );
  }

  private void setup( Context context ) {
    animator = ValueAnimator.ofFloat( 0.0f, 1.0f );
    animator.setDuration( 500 );
    animator.addUpdateListener( this );


    Drawable background = getBackground();
    if ( background != null ) {
      // mutate gives this view its own drawable state, so the alpha change does not leak into
      // other views that share the drawable.
      background.mutate().setAlpha( 0 );
    }
  }

  public void startFade() {
    animator.start();
  }

  @Override
  public void onAnimationUpdate( ValueAnimator animation ) {
    if ( animator.isRunning() ) {
      // A fraction of 0.5 gives (1 - 0.5) * 255 = 127.5, which the int cast truncates to 127.
      int alpha = (int) ( ( 1 - animator.getAnimatedFraction() ) * 255 );
      Drawable background = getBackground();
      if ( background != null ) {
        background.mutate().setAlpha( alpha );
      }
    }
  }
}
