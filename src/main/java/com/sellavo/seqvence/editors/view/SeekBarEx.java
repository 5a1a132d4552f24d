/*
 * Combines a SeekBar and a caption TextView, inflated from one layout, into a single compound
 * view. Only progress changes made by the user reach the single SeekListener, so calls to
 * setProgress update the bar without notifying it. The bar's maximum comes from the first
 * SeekBarEx styleable attribute and defaults to 100.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import co.seqvence.seqvence2.pad.free.R;

public class SeekBarEx extends FrameLayout implements
    SeekBar.OnSeekBarChangeListener {

  /**
   * Receives this wrapper, not the inner SeekBar, together with the new progress value.
   */
  public interface SeekListener {
    void onSeekChanged( SeekBarEx bar, int value );
  }

  private SeekBar     bar;
  private TextView    label;
  private SeekListener listener;

  public SeekBarEx( Context context, AttributeSet attrs ) {
    super( context, attrs );
    init( context, attrs, 0 );
  }

  private void init( Context context, AttributeSet attrs, int defStyle ) {

    LayoutInflater.from( context ).inflate( R.layout.view_seekbar_ex, this );

    bar = (SeekBar) findViewById( R.id.seekBar );
    // The inner bar does not save or restore its own progress with the instance state, so its
    // value comes only from setProgress.
    bar.setSaveEnabled( false );
    bar.setOnSeekBarChangeListener( this );

    label = (TextView) findViewById( R.id.textView );

    TypedArray typedArray = context.obtainStyledAttributes( attrs, R.styleable.SeekBarEx, defStyle, 0 );
    // Index 0 is the first attribute of the SeekBarEx styleable, and 100 applies when the layout
    // omits it.
    int max = typedArray.getInt( 0, 100 );
    typedArray.recycle();
    bar.setMax( max );
  }

  public int getMax() {
    return bar.getMax();
  }

  @Override
  public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
    // Changes made by setProgress arrive with fromUser false and are dropped, so a listener that
    // sets the progress in response cannot call itself again.
    if ( fromUser ) {
      if ( listener != null ) {
        listener.onSeekChanged( this, progress );
      }
    }
  }

  @Override
  public void onStartTrackingTouch( SeekBar seekBar ) {
  }

  @Override
  public void onStopTrackingTouch( SeekBar seekBar ) {
  }

  /**
   * Only one listener is kept: a later call replaces it, and null stops notifications.
   */
  public void setListener( SeekListener other ) {
    listener = other;
  }

  public void setProgress( int value ) {
    bar.setProgress( value );
  }

  public void setText( String text ) {
    label.setText( text );
  }

}
