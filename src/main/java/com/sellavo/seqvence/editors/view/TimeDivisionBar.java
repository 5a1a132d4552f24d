/*
 * Draws a horizontal time-division bar from the DrawData given to setDrawData, with positions
 * worked out by CellGeometry from the view's full bounds. Each draw may paint a selection range
 * with triangular end markers, then numeric labels, then optional ticks, and finally a line placed
 * by the mode. setViewsSync registers the bar with a SyncGroup, and change events from that group
 * schedule a redraw. Nothing is drawn while drawData is null.
 */
package com.sellavo.seqvence.editors.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import co.seqvence.seqvence2.pad.free.R;

import debug.ArgumentChecks;
import observer.DataSource;
import observer.EventListener;

public class TimeDivisionBar extends View implements
    EventListener {

  protected Paint        textPaint;
  protected Paint        strokePaint;
  protected Paint        fillPaint;
  protected int          defaultColor;
  protected int          selectedColor;
  protected int          lineColor;
  /**
   * These are scratch arrays shared by every draw helper, and each helper refills viewBounds
   * before every computeBounds call.
   */
  float[]                viewBounds  = new float[4];
  float[]                boundsOut   = new float[4];
  CellGeometry.Grid      marks       = new CellGeometry.Grid();
  Path                   leftMarker;
  Path                   rightMarker;
  private SyncGroup      syncGroup;
  private DrawData       drawData;

  public TimeDivisionBar( Context context, AttributeSet attrs ) {
    super( context, attrs );
    initPaints();
  }

  private void drawTicks( Canvas canvas ) {
    int w = getWidth();
    int h = getHeight();
    viewBounds[0] = 0;
    viewBounds[1] = 0;
    viewBounds[2] = w;
    viewBounds[3] = h;

    // The tick follows the indexer's current index, and it is drawn only when computeBounds
    // reports it visible.
    int offset = drawData.indexer.getIndex();
    boolean shown = CellGeometry.computeBounds( drawData.grid, viewBounds, offset, boundsOut );
    if ( shown ) {
      strokePaint.setStrokeWidth( drawData.grid.cellSize() * 1.0f );
      strokePaint.setColor( Color.WHITE );
      // Offset 0 with count 4 draws exactly one segment, from x0,y0 to x1,y1.
      canvas.drawLines( boundsOut, 0, 4, strokePaint );
    }
  }

  private void drawLabels( Canvas canvas ) {
    int w = getWidth();
    int h = getHeight();
    viewBounds[0] = 0;
    viewBounds[1] = 0;
    viewBounds[2] = w;
    viewBounds[3] = h;

    // Resetting the count lets fillCells start each draw from an empty list of marks.
    marks.count = 0;
    float thr = drawData.grid.cellSize();
    CellGeometry.fillCells( drawData.grid, viewBounds, marks );

    float th = textPaint.descent() - textPaint.ascent();
    float y = h - ( drawData.grid.cellSize() * 3.0f );

    for ( int i = 0; i < marks.count; ++i ) {
      // The label for value 1 shifts right by four cell sizes, so a cell size of 3 moves it 12 px.
      if ( marks.cells[i].value == 1 )
        marks.cells[i].position[0] += ( drawData.grid.cellSize() * 4.0f );
      canvas.drawText( String.valueOf( marks.cells[i].value ),
          marks.cells[i].position[0],
          y, textPaint );
    }
  }

  private void drawSelection( Canvas canvas ) {
    int w = getWidth();
    int h = getHeight();
    viewBounds[0] = 0;
    viewBounds[1] = 0;
    viewBounds[2] = w;
    viewBounds[3] = h;

    // The left edge comes from index 0 and the rest from drawData.offset, so the selection spans
    // from the start of the grid up to the offset.
    CellGeometry.computeBounds( drawData.grid, viewBounds, 0, boundsOut );
    float x0 = boundsOut[0];
    viewBounds[0] = 0;
    viewBounds[1] = 0;
    viewBounds[2] = w;
    viewBounds[3] = h;

    CellGeometry.computeBounds( drawData.grid, viewBounds, drawData.offset, boundsOut );
    boundsOut[0] = x0;

    // This keeps the RGB of selectedColor and forces the alpha to 0x40, about 25% opacity. An
    // unselected bar gets color 0, so the rectangle is invisible while the markers are still
    // drawn.
    int fillColor = ( 0x40000000 | ( 0x00ffffff & selectedColor ) );
    fillPaint.setColor( drawData.selected ? fillColor : 0 );
    fillPaint.setStyle( Paint.Style.FILL );

    canvas.drawRect( boundsOut[0], boundsOut[1], boundsOut[2], boundsOut[3], fillPaint );

    // The markers are built once from the current view height and then reused on every later draw.
    if ( leftMarker == null ) {
      initMarkers( h );
    }

    int color = drawData.selected ? selectedColor : defaultColor;
    fillPaint.setColor( color );

    canvas.save();
    // Translating the canvas places the path's x = 0 on each edge of the selection.
    canvas.translate( boundsOut[0], 0 );
    canvas.drawPath( leftMarker, fillPaint );
    canvas.restore();

    canvas.save();
    canvas.translate( boundsOut[2], 0 );
    canvas.drawPath( rightMarker, fillPaint );
    canvas.restore();
  }

  private void drawLines( Canvas canvas ) {
    int w = getWidth();
    int h = getHeight();
    viewBounds[0] = 0;
    viewBounds[1] = 0;
    viewBounds[2] = w;
    viewBounds[3] = h;

    boolean shown = CellGeometry.computeBounds( drawData.grid, viewBounds, drawData.mode, boundsOut );
    // The mode also acts as the cell index. For mode 0 both x ends move right by 1.5 cells, so a
    // cell size of 4 shifts them 6 px.
    if ( drawData.mode == 0 ) {
      boundsOut[0] += drawData.grid.cellSize() * 1.5;
      boundsOut[2] += drawData.grid.cellSize() * 1.5;
    }
    if ( shown ) {
      strokePaint.setStrokeWidth( drawData.grid.cellSize() * 2.0f );
      strokePaint.setColor( lineColor );
      canvas.drawLines( boundsOut, 0, 4, strokePaint );
    }
  }

  private void initPaints() {

    this.setBackgroundColor( getResources().getColor( R.color.colorPrimary1 ) );
    defaultColor = Color.GREEN;
    selectedColor = getResources().getColor( R.color.color1_500 );
    lineColor = getResources().getColor( R.color.colorWhite );

    strokePaint = new Paint();
    strokePaint.setAntiAlias( true );
    strokePaint.setStyle( Paint.Style.STROKE );


    textPaint = new Paint();
    textPaint.setAntiAlias( true );
    fillPaint = new Paint();
    fillPaint.setAntiAlias( true );
    fillPaint.setStyle( Paint.Style.FILL );


    float th = getResources().getDimensionPixelSize( R.dimen.text_size_14 );


    textPaint.setTextAlign( Paint.Align.LEFT );
    textPaint.setTextSize( th );
    textPaint.setColor( Color.GREEN );
  }

  private void initMarkers( float th ) {
    // equilateral triangle markers of height th
    float hh = (float) Math.sqrt( 3.0 ) / 2.0f * th;

    leftMarker = new Path();
    leftMarker.moveTo( 0, 0 );
    leftMarker.lineTo( hh, th / 2.0f );
    leftMarker.lineTo( 0, th );
    leftMarker.lineTo( 0, 0 );
    leftMarker.close();

    rightMarker = new Path();
    rightMarker.moveTo( 0, 0 );
    rightMarker.lineTo( 0, th );
    rightMarker.lineTo( -hh, th / 2.0f );
    rightMarker.lineTo( 0, 0 );
    rightMarker.close();
  }

  @Override
  public void onSyncChanged( DataSource source, int event, Object data ) {
    if ( source == syncGroup ) {
      // Only events from the registered group trigger a redraw, which is scheduled for the next
      // animation frame.
      postInvalidateOnAnimation();
    } else
      ArgumentChecks.require( false );
  }

  @Override
  protected void onDraw( Canvas canvas ) {
    super.onDraw( canvas );
    // The selection is painted first so that the labels, ticks and line are drawn over it.
    if ( drawData != null ) {
      if ( drawData.showSelection ) {
        drawSelection( canvas );
      }
      drawLabels( canvas );
      if ( drawData.showLines ) {
        drawTicks( canvas );
      }
      drawLines( canvas );
    }
  }


  public void setDrawData( DrawData data ) {
    this.drawData = data;
  }

  public void setViewsSync( SyncGroup syncGroup ) {
    this.syncGroup = syncGroup;
    // From this call on, change events from the group reach onSyncChanged.
    syncGroup.register( TimeDivisionBar.this );
  }

}
