/*
 * A custom Android view for a note editor grid. It turns touch input into press, drag, release and
 * scale callbacks, and it draws a side ruler of rows followed by a note layer. onTouchEvent tracks
 * one active pointer and the last touch position. It wraps positions, together with the
 * ChartLayout and the row height, into GestureContext objects, then passes every event on to a
 * scale detector and a gesture detector. onDraw first lets the configured HorizontalPainter
 * variant draw row lines, highlights and labels or key columns, using state taken from the data
 * provider. It then fills the fragment's DrawState and hands it to the CanvasRenderer. The data
 * provider is always cast to NotesEditorFragment.
 */
package com.sellavo.seqvence.editors.feature_super_editors.editor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.OverScroller;

import com.sellavo.seqvence.audioprocess.ApiSamplerGroup;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PatternViewModel;
import unnamed.NotesRect;
import unnamed.GestureContext;
import unnamed.GestureHandler;
import unnamed.MacroKey;
import unnamed.NoteItem;
import unnamed.SelectionItem;
import unnamed.DragSession;
import unnamed.NoteEvent;
import unnamed.MiscUtils2;
import unnamed.SizeChangeListener;
import unnamed.NoteCursor;
import unnamed.CanvasRenderer;
import unnamed.NoteMarker;
import unnamed.ActionsCallback;
import unnamed.ScreenOrientation;
import unnamed.CanvasParams;
import unnamed.DrawState;
import unnamed.FlingRunnable;
import unnamed.Instrument;
import unnamed.ImageTintHolder;
import unnamed.NotesEditorFragment;
import unnamed.SelectionState;
import unnamed.DrumKitCategory;
import unnamed.PianoRollEditor;
import unnamed.NoteDataProvider;
import unnamed.Unreachable;
import unnamed.ScaleEvent;
import unnamed.HorizontalPainter;
import unnamed.SequencerUtils;
import unnamed.SortedRecordBuffer;
import unnamed.RowPainter;
import unnamed.ChartLayout;
import unnamed.MacroRange;
import unnamed.ColumnPainter;
import unnamed.PresetMap;
import unnamed.NoSlots;

public final class ViewEditorNotes extends View {
   public static final int DEFAULT_STYLE_ATTR = 0;

   public ActionsCallback actionsCallback;
   /**
    * Id of the pointer that drives dragging, or -1 when none is down. It is set on ACTION_DOWN,
    * cleared on up and cancel, and moved to the remaining pointer when the active one lifts.
    */
   public int activePointerId;
   public final GestureDetector gestureDetector;
   /**
    * A dimension resource read once as whole pixels. It is passed into every GestureContext and
    * ScaleEvent this view builds.
    */
   public final float rowHeight;
   public final ScaleGestureDetector scaleDetector;
   /**
    * Flings use this scroller with 1.5 times the platform friction, so they slow down sooner than
    * the default. Any new press stops it together with scrollRunnable.
    */
   public final OverScroller scroller;
   public final FlingRunnable scrollRunnable;
   public int lastFlingX;
   public int lastFlingY;

   public NoteDataProvider dataProvider;
   public HorizontalPainter horizontalPainter;
   /**
    * True from ACTION_DOWN until up, cancel, or the active pointer lifting. ACTION_MOVE produces
    * onDrag only while this is set.
    */
   public boolean isDragging;
   /**
    * The last touch position is updated on ACTION_DOWN and on a pointer handoff, but not on
    * ACTION_MOVE. Drag deltas are therefore measured from the press point or the handoff point,
    * not from the previous move.
    */
   public float lastTouchX;
   public float lastTouchY;
   public CanvasRenderer notesPainter;
   public SizeChangeListener sizeChangeCallback;

   /**
    * Maps between view pixels and chart units. onSizeChanged gives it the view's size and padding,
    * and the touch, scale and size paths hand a null value to MiscUtils2.throwUninitialized.
    */
   public ChartLayout sceneTransformation;

   public ViewEditorNotes(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // Receives the GestureDetector callbacks created below.
      GestureHandler gestureListener = new GestureHandler(ViewEditorNotes.this, (byte) 2);
      ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
         @Override
         public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The callback is optional. Returning true even without a callback keeps the detector
            // tracking this scale gesture.
            if (actionsCallback != null) {
               actionsCallback.onScaleBegin(createZoomInfo(detector));
            }
            return true;
         }

         @Override
         public boolean onScale(ScaleGestureDetector detector) {
            if (actionsCallback != null) {
               actionsCallback.onScale(createZoomInfo(detector));
            }
            // Only onScale requests a redraw. onScaleBegin just reports the start.
            postInvalidateOnAnimation();
            return true;
         }
      };
      scrollRunnable = new FlingRunnable(ViewEditorNotes.this, (byte) 23);
      activePointerId = -1;
      // The value is read once here, so later resource changes do not affect an existing view.
      rowHeight = context.getResources().getDimensionPixelSize(2131166320);
      gestureDetector = new GestureDetector(getContext(), gestureListener);
      scaleDetector = new ScaleGestureDetector(getContext(), scaleListener);
      scroller = new OverScroller(context);
      // With a default friction of 0.015 this becomes 0.0225.
      scroller.setFriction(ViewConfiguration.getScrollFriction() * 1.5F);
   }

   /**
    * Any orientation other than landscape, including undefined, is reported as PORTRAIT.
    */
   private final ScreenOrientation getScreenOrientation() {
      return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ScreenOrientation.LANDSCAPE : ScreenOrientation.PORTRAIT;
   }

   /**
    * Builds the context for press, drag and release from the current point, the stored last point
    * and their difference. Example: a press at (100, 200) followed by a drag to (130, 190) gives a
    * delta of (30, -10), because lastTouchX/Y still hold the press point.
    */
   public final GestureContext createTouchInfo(float posX, float posY) {
      ChartLayout sceneTransformation = ViewEditorNotes.this.sceneTransformation;
      if (sceneTransformation == null) {
         MiscUtils2.throwUninitialized("sceneTransformation");
      }

      return new GestureContext(sceneTransformation, rowHeight, posX, posY, lastTouchX, lastTouchY, posX - lastTouchX, posY - lastTouchY, getScreenOrientation());
   }

   /**
    * Carries the detector's focus point and its scale factor, which is the ratio relative to the
    * previous scale event and not to the gesture start.
    */
   public final ScaleEvent createZoomInfo(ScaleGestureDetector detector) {
      ChartLayout sceneTransformation = ViewEditorNotes.this.sceneTransformation;
      if (sceneTransformation == null) {
         MiscUtils2.throwUninitialized("sceneTransformation");
      }

      return new ScaleEvent(rowHeight, detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor(), sceneTransformation);
   }

   /**
    * Fills only the delta slots. The current and last positions are all zero, so receivers of this
    * context can rely only on distanceX and distanceY.
    */
   public final GestureContext createScrollInfo(float distanceX, float distanceY) {
      ChartLayout sceneTransformation = ViewEditorNotes.this.sceneTransformation;
      if (sceneTransformation == null) {
         MiscUtils2.throwUninitialized("sceneTransformation");
      }

      return new GestureContext(sceneTransformation, rowHeight, 0.0F, 0.0F, 0.0F, 0.0F, distanceX, distanceY, getScreenOrientation());
   }

   public final SizeChangeListener getSizeChangeCallback() {
      return sizeChangeCallback;
   }

   /**
    * Draws in two stages: first the ruler and the row or key overlay chosen by the
    * HorizontalPainter subtype, then the note layer through notesPainter. A painter that is
    * neither RowPainter, ColumnPainter nor null ends in Unreachable.fail and returns before the
    * note layer.
    */
   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      HorizontalPainter horizontal = horizontalPainter;
      if (horizontal instanceof RowPainter) {
         NoteDataProvider dataProvider = ViewEditorNotes.this.dataProvider;
         ImageTintHolder state;
         if (dataProvider != null) {
            NotesEditorFragment fragment = (NotesEditorFragment) dataProvider;
            state = fragment.gestureState;
            // gestureState is reused across frames. The highlight row is reset to -1 and both
            // arrays are cleared, so rows from the previous frame do not survive into this one.
            state.size = -1;
            String[] labels = (String[]) state.secondary;
            Boolean[] activeRows = (Boolean[]) state.primary;
            java.util.Arrays.fill(activeRows, 0, activeRows.length, Boolean.FALSE);
            java.util.Arrays.fill(labels, 0, labels.length, "");

            // A null value means no row is highlighted. Otherwise the value is shifted by 36
            // below. Example: 4 gives row 40, while -1 or null leaves -1.
            Integer colorIndex = (Integer) fragment.getEditorViewModel().colorIndexState.getValue();
            int highlightedIndex;
            if (colorIndex != null) {
               highlightedIndex = colorIndex;
            } else {
               highlightedIndex = -1;
            }

            if (highlightedIndex != -1) {
               state.size = highlightedIndex + 36;
            } else {
               state.size = -1;
            }

            PatternViewModel editorViewModel = fragment.getEditorViewModel();
            // pageList serves as a cache. The markers are built only while it is null. Non-drum
            // patterns and missing bar counts store an empty list, so the building is not repeated
            // every frame until something resets pageList to null.
            if (editorViewModel.pageList == null) {
               boolean isDrums = SequencerUtils.getPatternDisplayInfoOrThrow(
                     editorViewModel.trackIndex, editorViewModel.patternSlot, 0).isDrumsPattern;
               List markers = java.util.Collections.emptyList();
               if (isDrums) {
                  // The bar count value is used as the index into the preset map. When it is null
                  // the markers stay an empty list, and when the instrument is not a kit with
                  // sampler state the marker list stays empty.
                  Integer barCount = (Integer) editorViewModel.barCountState.getValue();
                  if (barCount != null) {
                     int presetIndex = barCount;
                     ArrayList<NoteMarker> markerList = new ArrayList<>();
                     markers = markerList;
                     Instrument instrument = ((PresetMap) editorViewModel.gridCache.getValue()).getInstrument(presetIndex);
                     // A kit whose sampler state the engine has not reported yet has no named pads.
                     if (instrument instanceof DrumKitCategory && ((DrumKitCategory) instrument).samplerState != null) {
                        ApiSamplerState2 drumState = ((DrumKitCategory) instrument).samplerState;
                        // Each group yields exactly one marker, placed at the group's lochan. Its
                        // label and its active flag come from the sample file of the group's first
                        // region.
                        for (ApiSamplerGroup group : drumState.groups) {
                           int index = group.sfzParams.lochan;
                           String label = "";
                           boolean active = false;
                           if (!group.regions.isEmpty()) {
                              Integer regionIndex = group.regions.get(0);
                              int regionCount = drumState.regions.size();
                              int regionPosition = regionIndex;
                              // A region index outside the region list leaves an empty label and
                              // an inactive marker.
                              if (regionPosition >= 0 && regionPosition < regionCount) {
                                 ApiSamplerRegion region = drumState.regions.get(regionIndex);
                                 ApiSfzParams sfzParams;
                                 String samplePath;
                                 // A null region, null sfz parameters or a null sample path all
                                 // fall back to "", which leaves the marker inactive.
                                 if (region == null || (sfzParams = region.sfzParams) == null
                                       || (samplePath = sfzParams.sample) == null) {
                                    samplePath = "";
                                 }

                                 if (samplePath.length() > 0) {
                                    // A marker is active only when the file's base name is
                                    // non-empty. The label is the first three characters of that
                                    // name. Example: "Kick_01.wav" gives "Kick_01" and then "Kic",
                                    // while "Hi-Hat.wav" gives "Hi-" and then "Hi".
                                    String baseName = kotlin.io.FilesKt.getNameWithoutExtension(new File(samplePath));
                                    active = baseName.length() > 0;
                                    String shortName = kotlin.text.StringsKt.take(baseName, 3);
                                    // Strip trailing characters that are neither letters nor digits
                                    int end = shortName.length();
                                    // A prefix made only of symbols is reduced to an empty label.
                                    while (end > 0 && !Character.isLetterOrDigit(shortName.charAt(end - 1))) {
                                       end--;
                                    }
                                    label = shortName.substring(0, end);
                                 }
                              }
                           }

                           // Inactive markers are stored too. The row fill below skips them.
                           markerList.add(new NoteMarker(index, label, active));
                        }
                     }
                  }
               }

               editorViewModel.pageList = markers;
            }

            List pageList = editorViewModel.pageList;
            if (pageList != null) {
               // Only active markers write to the row arrays. Indices outside the arrays are
               // ignored, and when two markers share an index, the later one's label wins.
               for (NoteMarker marker : (List<NoteMarker>) pageList) {
                  if (marker.active) {
                     int markerIndex = marker.index;
                     if (markerIndex >= 0 && markerIndex < activeRows.length) {
                        activeRows[markerIndex] = Boolean.TRUE;
                     }

                     if (markerIndex >= 0 && markerIndex < labels.length) {
                        labels[markerIndex] = marker.label;
                     }
                  }
               }
            }
         } else {
            state = null;
         }

         if (state != null) {
            RowPainter painter = (RowPainter) horizontal;
            // The painter's rects and point arrays are scratch buffers. Every step below
            // overwrites them before reading.
            RectF rowRect = painter.rowRect;
            float[] linePoints = painter.linePoints;
            float[] tempPoints = painter.tempPoints;
            int rowCount = painter.rowCount;
            int firstRow = painter.firstRow;
            ChartLayout sceneTransformation = painter.transform;
            RectF clipRect = painter.clipRect;
            // Row lines are clipped to the body area that computeBodyRect writes into clipRect.
            sceneTransformation.computeBodyRect(clipRect);
            int saveCount = canvas.save();
            canvas.clipRect(clipRect);
            // The line loop runs from firstRow to endRow inclusive, so it draws rowCount + 1
            // boundaries. Example: 12 rows give 13 lines at chart y 12 down to 0.
            int endRow = firstRow + rowCount;

            try {
               int i = 0;
               if (firstRow <= endRow) {
                  int r = firstRow;
                  while (true) {
                     // Chart y of row r's boundary: rowCount for firstRow, falling to 0 for
                     // endRow. Only the mapped y is used. Each line spans from x 0 to the clip's
                     // right edge.
                     int y = rowCount - (r - firstRow);
                     tempPoints[0] = 0.0F;
                     tempPoints[1] = (float) y;
                     sceneTransformation.mapPointsToChart(tempPoints, 2);
                     float y2 = tempPoints[1];
                     float top = clipRect.top;
                     // Lines up to one pixel outside the clip are kept so the edge boundaries
                     // still show. Skipped lines leave no gap, because i counts only the floats
                     // actually written, four per line.
                     if (y2 <= clipRect.bottom + 1.0F && top - 1.0F <= y2) {
                        linePoints[i] = 0.0F;
                        linePoints[i + 1] = y2;
                        linePoints[i + 2] = clipRect.right;
                        linePoints[i + 3] = y2;
                        i += 4;
                     }

                     if (r == endRow) {
                        break;
                     }

                     ++r;
                  }
               }

               // Only the filled prefix of linePoints is drawn, so the array needs room for 4 *
               // (rowCount + 1) floats.
               canvas.drawLines(linePoints, 0, i, painter.linePaint);
            } finally {
               // Restoring in finally means the clip never leaks into later drawing, even if a
               // draw call throws.
               canvas.restoreToCount(saveCount);
            }

            // The highlighted row is drawn as a band between chart y - 1 and y. Example: firstRow
            // 36, rowCount 12 and a highlight of 40 give y = 12 - 4 = 8, so the band covers 7 to
            // 8.
            if (state.size >= firstRow) {
               sceneTransformation.computeBodyRect(clipRect);
               saveCount = canvas.save();
               canvas.clipRect(clipRect);

               try {
                  int y = rowCount - (state.size - firstRow);
                  tempPoints[0] = 0.0F;
                  tempPoints[1] = (float) (y - 1);
                  tempPoints[2] = 0.0F;
                  tempPoints[3] = (float) y;
                  sceneTransformation.mapPointsToChart(tempPoints, 4);
                  float topY = tempPoints[1];
                  float bottomY = tempPoints[3];
                  rowRect.set(clipRect.left, topY, clipRect.right, bottomY);
                  // A band that has been mapped outside the clip is skipped.
                  if (RectF.intersects(clipRect, rowRect)) {
                     canvas.drawRect(rowRect, painter.highlightPaint);
                  }
               } finally {
                  canvas.restoreToCount(saveCount);
               }
            }

            // The row labels are drawn in the side area, which is cleared to the painter's
            // background color first.
            RectF selectedRect = painter.selectedRect;
            float textSize = painter.textScale;
            Paint textPaint = painter.textPaint;
            sceneTransformation.computeSideRect(clipRect);
            saveCount = canvas.save();
            canvas.clipRect(clipRect);

            try {
               canvas.drawColor(painter.backgroundColor);
               // Unlike the line loop, this one is exclusive, so it covers exactly rowCount rows.
               for (int r = firstRow; r < endRow; r++) {
                  int i = r - firstRow;
                  boolean hasSample;
                  // The lookups are bounds-checked. Any offset outside the arrays counts as no
                  // sample with an empty label.
                  if (i >= 0) {
                     Boolean[] activeRows = (Boolean[]) state.primary;
                     if (i < activeRows.length) {
                        hasSample = activeRows[i];
                     } else {
                        hasSample = false;
                     }
                  } else {
                     hasSample = false;
                  }

                  String label;
                  if (i >= 0) {
                     String[] labels = (String[]) state.secondary;
                     if (i < labels.length) {
                        label = labels[i];
                     } else {
                        label = "";
                     }
                  } else {
                     label = "";
                  }

                  int y = rowCount - i;
                  tempPoints[0] = 0.0F;
                  tempPoints[1] = (float) (y - 1);
                  tempPoints[2] = 0.0F;
                  tempPoints[3] = (float) y;
                  sceneTransformation.mapPointsToChart(tempPoints, 4);
                  float mapTopY = tempPoints[1];
                  float mapBottomY = tempPoints[3];
                  rowRect.set(clipRect.left, mapTopY, clipRect.right, mapBottomY);
                  // The highlighted row gets a rect inset by half the text scale at its top and
                  // bottom, and it sets the active text color. Every other row sets the inactive
                  // color, even when nothing is drawn for it.
                  if (r == state.size) {
                     if (RectF.intersects(clipRect, rowRect)) {
                        selectedRect.set(rowRect);
                        selectedRect.inset(0.0F, textSize * 0.5F);
                        canvas.drawRect(selectedRect, painter.selectedRowPaint);
                     }

                     textPaint.setColor(painter.activeColor);
                  } else {
                     textPaint.setColor(painter.inactiveColor);
                  }

                  // Text appears only for rows with a sample that are visible. The number is
                  // 1-based, so offset 0 shows "1". Half of descent plus ascent is negative, so
                  // subtracting it centers the number vertically on the row.
                  if (hasSample && RectF.intersects(clipRect, rowRect)) {
                     String number = String.valueOf(i + 1);
                     textPaint.setTextSize(12.0F * textSize);
                     float fontOffset = (textPaint.descent() + textPaint.ascent()) * 0.5F;
                     float midX = rowRect.centerX();
                     float numY = rowRect.centerY() - fontOffset;
                     canvas.drawText(number, midX, numY, textPaint);
                     // The label is drawn at 10/12 of the number's size. Its baseline is 7
                     // text-scale units below the number's, still using the offset measured at the
                     // larger size.
                     textPaint.setTextSize(10.0F * textSize);
                     canvas.drawText(label, midX, textSize * 7.0F + (numY - fontOffset), textPaint);
                  }
               }
            } finally {
               canvas.restoreToCount(saveCount);
            }
         }
      } else if (horizontal instanceof ColumnPainter) {
         NoteDataProvider dataProvider = ViewEditorNotes.this.dataProvider;
         java.util.HashMap state;
         if (dataProvider != null) {
            NotesEditorFragment fragment = (NotesEditorFragment) dataProvider;
            // layoutState's "items" list is rebuilt every frame with the indices of the currently
            // pressed keys. Those indices are then drawn as pitch rows.
            state = fragment.layoutState;
            ((ArrayList) state.get("items")).clear();
            PianoRollEditor notesViewModel = fragment.getNotesViewModel();
            ArrayList activeKeys = (ArrayList) state.get("items");
            activeKeys.clear();
            int[] pressedKeys = notesViewModel.pressedKeys;
            int keyCount = pressedKeys.length;

            // A key counts as pressed when its counter is above zero. Example: {0, 2, 0, 1} gives
            // the rows [1, 3].
            for (int index = 0; index < keyCount; ++index) {
               if (pressedKeys[index] > 0) {
                  activeKeys.add(Integer.valueOf(index));
               }
            }
         } else {
            state = null;
         }

         if (state != null) {
            ColumnPainter painter = (ColumnPainter) horizontal;
            RectF columnRect = painter.columnRect;
            ArrayList activePitches = (ArrayList) state.get("items");
            float[] linePoints = painter.linePoints;
            float[] tempPoints = painter.tempPoints;
            int rowCount = painter.rowCount;
            int firstRow = painter.firstRow;
            ChartLayout sceneTransformation = painter.transform;
            RectF clipRect = painter.clipRect;
            sceneTransformation.computeBodyRect(clipRect);
            int saveCount = canvas.save();
            canvas.clipRect(clipRect);
            // The row lines repeat the RowPainter logic above: rowCount + 1 boundaries kept within
            // one pixel of the clip.
            int endRow = firstRow + rowCount;

            try {
               int i = 0;
               if (firstRow <= endRow) {
                  int r = firstRow;
                  while (true) {
                     int y = rowCount - (r - firstRow);
                     tempPoints[0] = 0.0F;
                     tempPoints[1] = (float) y;
                     sceneTransformation.mapPointsToChart(tempPoints, 2);
                     float y2 = tempPoints[1];
                     float top = clipRect.top;
                     if (y2 <= clipRect.bottom + 1.0F && top - 1.0F <= y2) {
                        linePoints[i] = 0.0F;
                        linePoints[i + 1] = y2;
                        linePoints[i + 2] = clipRect.right;
                        linePoints[i + 3] = y2;
                        i += 4;
                     }

                     if (r == endRow) {
                        break;
                     }

                     ++r;
                  }
               }

               canvas.drawLines(linePoints, 0, i, painter.linePaint);
            } finally {
               canvas.restoreToCount(saveCount);
            }

            sceneTransformation.computeBodyRect(clipRect);
            saveCount = canvas.save();
            canvas.clipRect(clipRect);

            try {
               // Each pressed pitch fills its row band across the body, using the same y - 1 to y
               // mapping as the row highlight.
               for (int index = 0, count = activePitches.size(); index < count; ++index) {
                  int y = rowCount - (((Number) activePitches.get(index)).intValue() - firstRow);
                  tempPoints[0] = 0.0F;
                  tempPoints[1] = (float) (y - 1);
                  tempPoints[2] = 0.0F;
                  tempPoints[3] = (float) y;
                  sceneTransformation.mapPointsToChart(tempPoints, 4);
                  float topY = tempPoints[1];
                  float bottomY = tempPoints[3];
                  columnRect.set(clipRect.left, topY, clipRect.right, bottomY);
                  if (RectF.intersects(clipRect, columnRect)) {
                     canvas.drawRect(columnRect, painter.fillPaint);
                  }
               }
            } finally {
               canvas.restoreToCount(saveCount);
            }

            Paint paint = painter.columnPaint;
            sceneTransformation.computeSideRect(clipRect);
            saveCount = canvas.save();
            canvas.clipRect(clipRect);

            try {
               // Every visible side row is filled with a color chosen by the repeating flags
               // pattern, and then drawNote adds the row's content. Example: with 12 flags, row 61
               // uses flags[1]. The flags array must not be empty, because the modulo would throw
               // ArithmeticException on zero.
               for (int r = firstRow; r < endRow; r++) {
                  int y = rowCount - (r - firstRow);
                  tempPoints[0] = 0.0F;
                  tempPoints[1] = (float) (y - 1);
                  tempPoints[2] = 0.0F;
                  tempPoints[3] = (float) y;
                  sceneTransformation.mapPointsToChart(tempPoints, 4);
                  float topY = tempPoints[1];
                  float bottomY = tempPoints[3];
                  columnRect.set(clipRect.left, topY, clipRect.right, bottomY);
                  if (RectF.intersects(clipRect, columnRect)) {
                     int[] flags = painter.flags;
                     paint.setColor(flags[r % flags.length] > 0 ? painter.activeColor : painter.inactiveColor);
                     canvas.drawRect(columnRect, paint);
                     painter.drawNote(canvas, columnRect, r);
                  }
               }
            } finally {
               canvas.restoreToCount(saveCount);
            }

            sceneTransformation.computeSideRect(clipRect);
            saveCount = canvas.save();
            canvas.clipRect(clipRect);

            // Pressed-key markers are drawn last, over the side column. Each is a square with
            // sides of 0.7 row height, centered on the row, whose right edge sits 3 * markerSize
            // left of the clip edge. Example: a row from 40 to 60 px gives a 14 px square spanning
            // y 43 to 57.
            try {
               for (int index = 0, count = activePitches.size(); index < count; ++index) {
                  int pitch = ((Number) activePitches.get(index)).intValue();
                  int y = rowCount - (pitch - firstRow);
                  tempPoints[0] = 0.0F;
                  tempPoints[1] = (float) (y - 1);
                  tempPoints[2] = 0.0F;
                  tempPoints[3] = (float) y;
                  sceneTransformation.mapPointsToChart(tempPoints, 4);
                  float mapTopY = tempPoints[1];
                  float mapBottomY = tempPoints[3];
                  float height = (mapBottomY - mapTopY) * 0.7F;
                  float left = clipRect.right - 3.0F * painter.markerSize;
                  float top = (mapBottomY + mapTopY) * 0.5F - height * 0.5F;
                  columnRect.set(left - height, top, left, height + top);
                  canvas.drawRect(columnRect, painter.markerPaint);
               }
            } finally {
               canvas.restoreToCount(saveCount);
            }
         }
      } else if (horizontal != null) {
         Unreachable.fail();
         return;
      }

      // The note layer runs for every painter branch. Its state is refilled from the fragment on
      // each frame before notesPainter sees it.
      NoteDataProvider dataProvider = ViewEditorNotes.this.dataProvider;
      if (dataProvider != null) {
         NotesEditorFragment fragment = (NotesEditorFragment) dataProvider;
         DrawState renderState = fragment.notesState;
         CanvasParams canvasParams = renderState.canvasParams;
         SelectionState selection = renderState.selection;
         NoteCursor notesCursor = renderState.cursor;
         // The selection flags and notes are assigned by reference, so later changes in the view
         // model show up on the next draw.
         ArrayList selectedFlags = fragment.getNotesViewModel().selectionState.selectedFlags;
         canvasParams.selected = selectedFlags;
         canvasParams.notes = fragment.getNotesViewModel().selectionState.notes;
         // The velocity band shows the note-ons, the selected ones apart.
         canvasParams.hostEvents.clear();
         // Both event lists are cleared first, and each pattern entry goes into exactly one of
         // them. Entries whose time and note the tracker holds become cohost events; all others
         // become host events.
         canvasParams.cohostEvents.clear();
         SortedRecordBuffer pattern = fragment.getNotesViewModel().selectionState.currentPattern();
         if (pattern != null) {
            for (Object entry : pattern.entries) {
               (fragment.getNotesViewModel().selectionState.noteTracker.containsAt(((NoteEvent) entry).time, ((NoteEvent) entry).note) ? canvasParams.cohostEvents : canvasParams.hostEvents).add(entry);
            }
         }
         canvasParams.hoverRect = fragment.getNotesViewModel().hoverRect;
         PianoRollEditor notesViewModel = fragment.getNotesViewModel();
         // The shape decides the pointer bounds. A MacroRange fills [ppqFrom, noteStart, ppqTo,
         // last note], NoSlots gives null, and a NotesRect passes its own bounds. Any other shape
         // fails and skips the draw. Example: noteStart 36 with noteRange 24 gives rows 36 to 59.
         MacroKey macroKey = notesViewModel.selectionState.shape;
         int[] pointerBounds;
         if (macroKey instanceof MacroRange) {
            // The view model's array is overwritten in place each frame rather than newly
            // allocated.
            pointerBounds = notesViewModel.pointerBounds;
            MacroRange scope = (MacroRange) macroKey;
            pointerBounds[0] = scope.ppqFrom;
            // A macro range spans the pattern's whole key range.
            int top = pointerBounds[1] = notesViewModel.editContext.noteStart;
            pointerBounds[2] = scope.ppqTo;
            pointerBounds[3] = top + notesViewModel.editContext.noteRange - 1;
         } else if (macroKey.equals(NoSlots.INSTANCE)) {
            pointerBounds = null;
         } else {
            if (!(macroKey instanceof NotesRect)) {
               Unreachable.fail();
               return;
            }

            pointerBounds = ((NotesRect) macroKey).bounds;
         }

         canvasParams.pointerBounds = pointerBounds;
         canvasParams.minNoteWidth = 18.0F;
         canvasParams.minNoteHeight = 24.0F;
         fragment.getNotesViewModel();
         canvasParams.hasHover = fragment.getNotesViewModel().hasHover;
         Boolean showLeftBorder = (Boolean) fragment.getEditorViewModel().showLeftBorderState.getValue();
         // A null border state counts as false, and the same holds for the right border below.
         renderState.showLeftBorder = showLeftBorder != null ? showLeftBorder.booleanValue() : false;
         // Selection items are cleared and the index reset on every frame. Only the scale carries
         // over, taken from zoomLevel.
         selection.items.clear();
         selection.selectedIndex = -1;
         selection.scale = fragment.getNotesViewModel().zoomLevel;
         Boolean showRightBorder = (Boolean) fragment.getEditorViewModel().showRightBorderState.getValue();
         renderState.showRightBorder = showRightBorder != null ? showRightBorder.booleanValue() : false;
         notesCursor.selected = fragment.getNotesViewModel().toolController.resizing;
         notesCursor.showHandle = fragment.getNotesViewModel().toolController.macroMode;
         notesCursor.bounds = fragment.getNotesViewModel().toolController.selectionRange;
         DragSession toolController = fragment.getNotesViewModel().toolController;
         MacroKey toolMacroKey = toolController.cellActions.shape;
         int[] range;
         // The cursor range carries [ppqFrom, ppqTo] only for a MacroRange shape. Any other shape
         // leaves it null.
         if (toolMacroKey instanceof MacroRange) {
            range = toolController.range;
            MacroRange scope = (MacroRange) toolMacroKey;
            range[0] = scope.ppqFrom;
            range[1] = scope.ppqTo;
         } else {
            range = null;
         }

         notesCursor.range = range;
         SelectionItem item = fragment.getNotesViewModel().toolController.cellActions.selection;
         int noteLength;
         // Example: a NoteItem from 0 to 96 gives a length of 96. Any other selection yields -1.
         if (item instanceof NoteItem) {
            NoteItem noteItem = (NoteItem) item;
            noteLength = noteItem.ppqTo - noteItem.ppqFrom;
         } else {
            noteLength = -1;
         }

         notesCursor.noteLength = noteLength;
         notesCursor.zoom = fragment.getNotesViewModel().zoomIndex;
         Integer colorIndex = (Integer) fragment.getEditorViewModel().colorIndexState.getValue();
         int highlightedIndex;
         if (colorIndex != null) {
            highlightedIndex = colorIndex;
         } else {
            highlightedIndex = -1;
         }

         // The same +36 shift as in the row branch, so the ruler and the note layer highlight the
         // same row.
         if (highlightedIndex != -1) {
            canvasParams.highlightedRow = highlightedIndex + 36;
         } else {
            canvasParams.highlightedRow = -1;
         }

         CanvasRenderer painter = notesPainter;
         // Without a notes painter the state is still prepared, but nothing is drawn.
         if (painter != null) {
            painter.draw(canvas, renderState);
         }
      }
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      ChartLayout sceneTransformation = ViewEditorNotes.this.sceneTransformation;
      if (sceneTransformation == null) {
         MiscUtils2.throwUninitialized("sceneTransformation");
      }

      // The layout is updated before the listener runs, so the listener sees the new size and
      // padding.
      sceneTransformation.setBounds(getWidth(), getHeight(), getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
      SizeChangeListener callback = sizeChangeCallback;
      if (callback != null) {
         callback.onSizeChanged(w, h, oldw, oldh);
      }

   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // The action codes are MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 6 POINTER_UP.
      // Other actions, such as POINTER_DOWN, reach only the detectors below.
      int actionMasked = event.getActionMasked();
      int remainingIndex = 0;
      if (actionMasked != 0) {
         if (actionMasked != 1) {
            int pointerIndex;
            if (actionMasked != 2) {
               if (actionMasked != 3) {
                  // When the active pointer lifts, dragging stops and tracking moves to another
                  // pointer: index 1 if the lifted one was index 0, otherwise index 0. Moves then
                  // produce no onDrag until the next ACTION_DOWN.
                  if (actionMasked == 6) {
                     pointerIndex = event.getActionIndex();
                     if (event.getPointerId(pointerIndex) == activePointerId) {
                        isDragging = false;
                        if (pointerIndex == 0) {
                           remainingIndex = 1;
                        }

                        lastTouchX = event.getX(remainingIndex);
                        lastTouchY = event.getY(remainingIndex);
                        activePointerId = event.getPointerId(remainingIndex);
                     }

                     postInvalidateOnAnimation();
                  }
               } else {
                  // A cancel resets tracking without calling onRelease.
                  activePointerId = -1;
                  isDragging = false;
                  postInvalidateOnAnimation();
               }
            } else if (isDragging) {
               // The parent is kept from intercepting during a drag, so scrolling containers do
               // not take over the gesture.
               ViewParent parent = getParent();
               parent.requestDisallowInterceptTouchEvent(true);
               pointerIndex = event.findPointerIndex(activePointerId);
               float currentX = event.getX(pointerIndex);
               float currentY = event.getY(pointerIndex);
               ActionsCallback callback = actionsCallback;
               if (callback != null) {
                  callback.onDrag(createTouchInfo(currentX, currentY));
               }

               postInvalidateOnAnimation();
            }
         } else {
            // onRelease gets the final position before the pointer id is cleared.
            int pointerIndex = event.findPointerIndex(activePointerId);
            float currentX = event.getX(pointerIndex);
            float currentY = event.getY(pointerIndex);
            activePointerId = -1;
            ActionsCallback callback = actionsCallback;
            if (callback != null) {
               callback.onRelease(createTouchInfo(currentX, currentY));
            }

            isDragging = false;
            postInvalidateOnAnimation();
         }
      } else {
         // A new press stops any running fling and its pending runnable, so the old motion cannot
         // fight the new touch.
         scroller.forceFinished(true);
         removeCallbacks(scrollRunnable);
         ViewParent parent = getParent();
         parent.requestDisallowInterceptTouchEvent(true);
         int pointerIndex = event.getActionIndex();
         float currentX = event.getX(pointerIndex);
         float currentY = event.getY(pointerIndex);
         lastTouchX = currentX;
         lastTouchY = currentY;
         activePointerId = event.getPointerId(0);
         isDragging = true;

         ActionsCallback callback = actionsCallback;
         if (callback != null) {
            callback.onPress(createTouchInfo(currentX, currentY));
         }

         postInvalidateOnAnimation();
      }

      // Every event, including those handled above, also reaches the scale detector and then the
      // gesture detector. Returning true keeps the rest of the gesture stream coming to this view.
      scaleDetector.onTouchEvent(event);
      gestureDetector.onTouchEvent(event);
      return true;
   }

   public final void setActionsCallback(ActionsCallback callback) {
      actionsCallback = callback;
   }

   public final void setDataProvider(NoteDataProvider dataProvider) {
      this.dataProvider = dataProvider;
   }

   public final void setHorizontalPainter(HorizontalPainter painter) {
      horizontalPainter = painter;
   }

   public final void setNotesPainter(CanvasRenderer painter) {
      notesPainter = painter;
   }

   /**
    * This must be set before touch, scale or size events reach the view. Those paths read the
    * transformation without a fallback.
    */
   public final void setSceneTransformation(ChartLayout mapper) {
      sceneTransformation = mapper;
   }

   public final void setSizeChangeCallback(SizeChangeListener listener) {
      sizeChangeCallback = listener;
   }
}
