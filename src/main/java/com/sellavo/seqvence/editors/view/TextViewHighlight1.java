/*
 * Switches the background resource and the text color between two preset pairs, with slot 0 for
 * normal and slot 1 for highlighted. Until the setters run, both slots hold 0, so they should be
 * called before setHighlight.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewHighlight1 extends AppCompatTextView {

  private int[] backgroundIds = new int[2];
  private int[] textColorIds = new int[2];

  public TextViewHighlight1( Context context, AttributeSet attrs ) {
    super( context, attrs );
  }

  public void setBackgroundIds( int normal, int selected ) {
    backgroundIds[0] = normal;
    backgroundIds[1] = selected;
  }

  /**
   * These values go straight to setTextColor, so they are color values rather than resource ids.
   */
  public void setTextColorIds( int normal, int highlighted ) {
    textColorIds[0] = normal;
    textColorIds[1] = highlighted;
  }

  public void setHighlight( boolean selected ) {
    if ( selected ) {
      setBackgroundResource( backgroundIds[1] );
      setTextColor( textColorIds[1] );
    } else {
      setBackgroundResource( backgroundIds[0] );
      setTextColor( textColorIds[0] );
    }
  }

}
