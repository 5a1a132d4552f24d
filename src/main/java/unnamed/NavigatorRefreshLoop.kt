package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.sellavo.seqvence.editors.feature_super_editors.arranger.FragmentArrangerNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * FragmentArrangerNavigator's preview loop (runs in the view's lifecycle scope): every 50 ms, while
 * the picture of the arrangement is out of date (shouldRestore) and the navigator has a size, the
 * arrangement's slots are drawn into a bitmap off the main thread and shown behind the navigator.
 */
class NavigatorRefreshLoop(private val navigator: FragmentArrangerNavigator) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            val group = navigator.binding?.navigatorGroup
            if (navigator.shouldRestore && group != null && group.width > 0 && group.height > 0) {
                val model = navigator.viewModel
                // The whole arrangement, as LayoutViewModel sizes it.
                val bounds = RectF(0f, 0f, maxOf(1536f, model.metrics.length.toFloat()), model.visibleRowCount)
                group.setBackground(drawRegions(group.width, group.height, bounds, model.metrics.regions as ArrayList<*>, model.tracks))
                navigator.shouldRestore = false
            }
            delay(50)
        }
    }

    companion object {
        /** The regions as their tracks' slots in the palette's colours, drawn off the main thread. */
        suspend fun drawRegions(width: Int, height: Int, bounds: RectF, regions: ArrayList<*>, tracks: TrackManager): Bitmap {
            val slots = BaseFragment2.toSlots(regions, tracks)
            val palette = GrooveboxController.get().trackPalette
            val colors = slots.map { palette.getAttrAt(it.colorIndex) }
            return withContext(Dispatchers.Default) { drawSlots(width, height, bounds, slots, colors) }
        }

        /** Each slot as a filled rectangle, the bounds (ticks by rows) stretched over width by height pixels. */
        @JvmStatic
        fun drawSlots(width: Int, height: Int, bounds: RectF, slots: List<Slot>, colors: List<Int>): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val layout = ChartLayout()
            layout.baseRect.set(bounds)
            layout.wideRect.set(bounds)
            layout.setBounds(width, height, 0, 0, 0, 0)
            val paint = Paint()
            paint.style = Paint.Style.FILL
            val points = FloatArray(4)
            for (i in slots.indices) {
                val slot = slots[i]
                points[0] = slot.start.toFloat()
                points[1] = slot.row.toFloat()
                points[2] = (slot.start + slot.length).toFloat()
                points[3] = (slot.row + 1).toFloat()
                layout.mapPointsToChart(points, 4)
                paint.color = colors[i]
                canvas.drawRect(points[0], points[1], points[2], points[3], paint)
            }
            return bitmap
        }
    }
}
