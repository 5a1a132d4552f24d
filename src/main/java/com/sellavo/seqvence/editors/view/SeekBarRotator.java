package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows its single child turned -90 degrees, so a horizontal bar appears vertical.
 */
public class SeekBarRotator extends ViewGroup {

  public SeekBarRotator( Context context, AttributeSet attrs ) {
    super( context, attrs );
  }

  @Override
  protected void onLayout( boolean changed, int left, int top, int right, int bottom ) {
    final View child = getChildAt( 0 );

    if ( child.getVisibility() != GONE ) {
      child.setPivotX( 0 );
      child.setPivotY( 0 );
      child.setRotation( -90 );
      int length = bottom - top;
      // Rotating -90 about the top-left corner swings the child above its origin, so its top is
      // placed at this view's height. A 40 wide, 200 tall rotator lays the child out at
      // (0,200)-(200,240).
      child.layout( 0, length, length, right - left + length );
    }
  }

  @Override
  protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
    final View child = getChildAt( 0 );

    if ( child.getVisibility() != GONE ) {
      // Width and height specs are swapped so the child's length follows this view's height.
      measureChild( child, heightMeasureSpec, widthMeasureSpec ); // -> just reserve place for the View size in measurement,but with exchanging values
      this.setMeasuredDimension( child.getMeasuredHeightAndState(), child.getMeasuredWidthAndState() );
      // -> exchange values back to form correct value to be returned to the xml layout to form a valid layout.
    } else
      this.setMeasuredDimension( resolveSizeAndState( 0, widthMeasureSpec, 0 ), resolveSizeAndState( 0, heightMeasureSpec, 0 ) );

  }

}
