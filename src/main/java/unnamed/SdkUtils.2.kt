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
 * The rest of SdkUtils: the piano roll's selection-rectangle helpers (NoteEditGestureHandler), which wait
 * for PianoRollEditor to compile. They move into SdkUtils.kt then.
 */
abstract class SdkUtils {
    companion object {
        @JvmStatic
        fun setClipRect(startX: Float, startY: Float, endX: Float, endY: Float, gestureContext: ChartLayout, scene: Float, editor: PianoRollEditor) {
            val points = floatArrayOf(startX, startY).also { gestureContext.mapPointsToChart(it, it.size) }
            val mappedStartY = points[0]
            val pointY = points[1]
            // The end point is pushed 12 scene units further from the start so the selection
            // reaches past the pointer.
            val targetX = if(endX < mappedStartY) endX - scene * 12f else endX + scene * 12f
            val targetY = if(endY < pointY) endY - scene * 12f else endY + scene * 12f
            // sort() swaps edges so left <= right and top <= bottom whatever the drag direction.
            val sortedRect = RectF(mappedStartY, pointY, targetX, targetY).also { it.sort() }
            val rectangle = RectUtils.notesInRect(editor.editContext, sortedRect, gestureContext, editor.gridMetrics.scale)
            editor.selectionState.setSelection(rectangle)
            editor.hoverRect = sortedRect
            editor.hasHover = false
            editor.invalidateView()
        }

        @JvmStatic
        fun resetClip(context: GestureContext, editor: PianoRollEditor) {
            editor.hoverRect = null
            editor.hasHover = (editor.selectionState.current is NotesRect)
            editor.invalidateView()
            val values = editor.envelopeValues
            if(values != null) {
                val startX = values[0]
                val noteStart = editor.editContext.noteStart
                val endX = values[2]
                // Note rows are flipped: with noteRange 88, noteStart 21, values[1] = 60 and
                // values[3] = 64 this is 49, and the top edge becomes 49 - 4 - 1 = 44.
                val totalNotesVisible = editor.editContext.noteRange - (values[1] - noteStart)
                editor.queueRectSelect(floatArrayOf(startX.toFloat(), (totalNotesVisible - (values[3] - values[1]) - 1).toFloat(), endX.toFloat(), totalNotesVisible.toFloat()).also { context.sceneTransformation.mapPointsToChart(it, it.size) })
            }
        }
    }
}
