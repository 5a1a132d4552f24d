/*
 * Maps coordinates between rectangles and drives the rubber-band note selection of a piano-roll
 * editor. setClipRect is run while a drag changes: it pads the rectangle, selects the notes inside
 * it and stores it as the hover rectangle. resetClip then clears that rectangle, keeps hover only
 * for a rectangular selection, and queues a rectangle built from the editor's envelope values
 * after mapping it into chart space.
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Point mapping of the navigator view (ViewNavigator) and the piano roll's selection-rectangle helpers
 * (NoteEditGestureHandler); the library parts R8 merged into this class are in lib/SdkUtils.txt.
 */
abstract class SdkUtils {
    companion object {
        @JvmStatic
        fun mapPointsBetweenRects(sourceRect: FloatArray, targetRect: FloatArray, pointCoords: FloatArray, coordCount: Int) {
            // coordCount counts floats, not points, so each pass rescales one x/y pair in place;
            // the x is divided by the source width without subtracting sourceLeft. With source
            // width 100 and target x range 10..30, x=50 becomes 10+20*0.5=20.
            for(idx in 0 until coordCount step 2) {
                val sourceLeft = sourceRect[0]
                val sourceRight = sourceRect[2]
                val sourceTop = targetRect[0]
                pointCoords[idx] = sourceTop + (targetRect[2] - sourceTop) * (pointCoords[idx] / (sourceRight - sourceLeft))
                val sourceBottom = sourceRect[3]
                val sourceTopY = sourceRect[1]
                val targetBottom = targetRect[1]
                pointCoords[idx + 1] = targetBottom + (targetRect[3] - targetBottom) * (pointCoords[idx + 1] / (sourceBottom - sourceTopY))
            }
        }

        @JvmStatic
        fun setClipRect(startX: Float, startY: Float, endX: Float, endY: Float, gestureContext: ChartLayout, scene: Float, editor: PianoRollEditor) {
            // Only the start point is mapped into chart space; the end point is used as given.
            val points = floatArrayOf(startX, startY).also { gestureContext.mapPointsToChart(it, it.size) }
            val mappedStartY = points[0]
            val pointY = points[1]
            // Pushes the end away from the start by 12 scene units, so with mapped start x 5, endX
            // 10 and scene 2, targetX is 34.
            val targetX = if(endX < mappedStartY) endX - scene * 12f else endX + scene * 12f
            val targetY = if(endY < pointY) endY - scene * 12f else endY + scene * 12f
            // sort() orders the edges so notesInRect gets left<=right and top<=bottom whatever the
            // drag direction.
            val sortedRect = RectF(mappedStartY, pointY, targetX, targetY).also { it.sort() }
            val rectangle = RectUtils.notesInRect(editor.editContext, sortedRect, gestureContext, scene)
            editor.selectionState.setSelection(rectangle)
            editor.hoverRect = sortedRect
            editor.hasHover = false
            editor.invalidateView()
        }

        @JvmStatic
        fun resetClip(context: GestureContext, editor: PianoRollEditor) {
            editor.hoverRect = null
            // Hover survives only when the current selection shape is a NotesRect.
            editor.hasHover = (editor.selectionState.shape is NotesRect)
            editor.invalidateView()
            val values = editor.envelopeValues
            if(values != null) {
                val startX = values[0]
                val noteStart = editor.editContext.noteStart
                val endX = values[2]
                // Flips the note axis: with noteRange 128, noteStart 0, values[1]=60 and
                // values[3]=64, the total is 68, so the rectangle spans y 63 to 68.
                val totalNotesVisible = editor.editContext.noteRange - (values[1] - noteStart)
                editor.queueRectSelect(floatArrayOf(startX.toFloat(), (totalNotesVisible - (values[3] - values[1]) - 1).toFloat(), endX.toFloat(), totalNotesVisible.toFloat()).also { context.sceneTransformation.mapPointsToChart(it, it.size) })
            }
        }
    }
}
