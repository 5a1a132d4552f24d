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
 * Point mapping of the navigator view (ViewNavigator). The piano roll helpers wait in SdkUtils.2.kt; the
 * library parts R8 merged into this class are in lib/SdkUtils.txt.
 */
abstract class SdkUtils {
    companion object {
        @JvmStatic
        fun mapPointsBetweenRects(sourceRect: FloatArray, targetRect: FloatArray, pointCoords: FloatArray, coordCount: Int) {
            // Coordinates come in x, y pairs, so coordCount should be even.
            for(idx in 0 until coordCount step 2) {
                val sourceLeft = sourceRect[0]
                val sourceRight = sourceRect[2]
                val sourceTop = targetRect[0]
                // x is scaled by target width over source width and offset by the target left:
                // source width 100, target left 10 and right 210 map x = 50 to 110.
                pointCoords[idx] = sourceTop + (targetRect[2] - sourceTop) * (pointCoords[idx] / (sourceRight - sourceLeft))
                val sourceBottom = sourceRect[3]
                val sourceTopY = sourceRect[1]
                val targetBottom = targetRect[1]
                pointCoords[idx + 1] = targetBottom + (targetRect[3] - targetBottom) * (pointCoords[idx + 1] / (sourceBottom - sourceTopY))
            }
        }
    }
}
