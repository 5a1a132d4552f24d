/*
 * Pairs two untyped values with a byte tag that decides what they hold and which methods may read
 * them. Values are passed in directly, in either order, or built from the tag: 21 gives an empty
 * ordered set and list, and 28 gives two parallel 57-entry colour arrays read from a Context.
 * Readers cast the fields back, so onSelected needs a List and an ItemCallback, while getAttrAt
 * and getColor need an IntArray in primary.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Choreographer
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.widget.AbsSeekBar
import android.widget.PopupWindow
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * Holder class for 2 Objects.
 */
open class MultiTypeHolder {

	/**
	 * onSelected reads this as a List and getAttrAt as an IntArray, so a value of another type
	 * fails with ClassCastException at that call.
	 */
	@JvmField
	var primary: Any? = null
	/**
	 * For onSelected this must be an ItemCallback, which receives the chosen element.
	 */
	@JvmField
	var secondary: Any? = null

	/**
	 * Fixed once per instance; the byte-only and Context constructors fill the fields only for
	 * tags 21 and 28 respectively, and leave both null otherwise.
	 */
	@JvmField
	val type: Byte


	constructor(o: Any?, o1: Any?, b: Byte) {
		type = b
		this.primary = o
		this.secondary = o1
	}
	/**
	 * Reverses the order, so the first argument lands in secondary and the second in primary.
	 */
	constructor(o: Any?, o1: Any?, b: Byte, z: Boolean) {
		type = b
		this.secondary = o
		this.primary = o1
	}

	/**
	 * Tag 21 gets a fresh LinkedHashSet and ArrayList; any other tag leaves both fields null.
	 */
	constructor(b: Byte) {
		type = b
		when (b.toInt()) {
			21 -> {
				primary = LinkedHashSet<Any>()
				secondary = ArrayList<Any>()
				return
			}
		}
	}

	/**
	 * Colours are resolved through Context.getColor once, here, so the arrays hold plain colour
	 * ints as they were at construction time.
	 */
	constructor(context: Context, b: Byte) {
		type = b
		if (b == 28.toByte()) {
			// 57 values laid out as 19 groups of three shades, the layout getColor relies on when
			// it computes colorIndex * 3 + shade.
			primary = intArrayOf(
				context.getColor(2131100736), context.getColor(2131100737), context.getColor(2131100738),
				context.getColor(2131100728), context.getColor(2131100729), context.getColor(2131100730),
				context.getColor(2131100732), context.getColor(2131100733), context.getColor(2131100734),
				context.getColor(2131100696), context.getColor(2131100697), context.getColor(2131100698),
				context.getColor(2131100708), context.getColor(2131100709), context.getColor(2131100710),
				context.getColor(2131100676), context.getColor(2131100677), context.getColor(2131100678),
				context.getColor(2131100712), context.getColor(2131100713), context.getColor(2131100714),
				context.getColor(2131100688), context.getColor(2131100689), context.getColor(2131100690),
				context.getColor(2131100740), context.getColor(2131100741), context.getColor(2131100742),
				context.getColor(2131100700), context.getColor(2131100701), context.getColor(2131100702),
				context.getColor(2131100716), context.getColor(2131100717), context.getColor(2131100718),
				context.getColor(2131100720), context.getColor(2131100721), context.getColor(2131100722),
				context.getColor(2131100744), context.getColor(2131100745), context.getColor(2131100746),
				context.getColor(2131100672), context.getColor(2131100673), context.getColor(2131100674),
				context.getColor(2131100724), context.getColor(2131100725), context.getColor(2131100726),
				context.getColor(2131100692), context.getColor(2131100693), context.getColor(2131100694),
				context.getColor(2131100684), context.getColor(2131100685), context.getColor(2131100686),
				context.getColor(2131100704), context.getColor(2131100705), context.getColor(2131100706),
				context.getColor(2131100680), context.getColor(2131100681), context.getColor(2131100682),
			)
			// Same 19 groups as primary, but each group repeats one colour three times, so every
			// shade within a group maps to the same value.
			secondary = intArrayOf(
				context.getColor(2131100739), context.getColor(2131100739), context.getColor(2131100739),
				context.getColor(2131100731), context.getColor(2131100731), context.getColor(2131100731),
				context.getColor(2131100735), context.getColor(2131100735), context.getColor(2131100735),
				context.getColor(2131100699), context.getColor(2131100699), context.getColor(2131100699),
				context.getColor(2131100711), context.getColor(2131100711), context.getColor(2131100711),
				context.getColor(2131100679), context.getColor(2131100679), context.getColor(2131100679),
				context.getColor(2131100715), context.getColor(2131100715), context.getColor(2131100715),
				context.getColor(2131100691), context.getColor(2131100691), context.getColor(2131100691),
				context.getColor(2131100743), context.getColor(2131100743), context.getColor(2131100743),
				context.getColor(2131100703), context.getColor(2131100703), context.getColor(2131100703),
				context.getColor(2131100719), context.getColor(2131100719), context.getColor(2131100719),
				context.getColor(2131100723), context.getColor(2131100723), context.getColor(2131100723),
				context.getColor(2131100747), context.getColor(2131100747), context.getColor(2131100747),
				context.getColor(2131100675), context.getColor(2131100675), context.getColor(2131100675),
				context.getColor(2131100727), context.getColor(2131100727), context.getColor(2131100727),
				context.getColor(2131100695), context.getColor(2131100695), context.getColor(2131100695),
				context.getColor(2131100687), context.getColor(2131100687), context.getColor(2131100687),
				context.getColor(2131100707), context.getColor(2131100707), context.getColor(2131100707),
				context.getColor(2131100683), context.getColor(2131100683), context.getColor(2131100683),
			)
			return

		}
	}












	/**
	 * Hands element i of the list in primary to the callback; an index below 0 or at or past the
	 * list size is ignored with no callback.
	 */
	fun onSelected(i: Int, s: String?) {
		val t = primary as List<Any?>
		if (i >= 0 && i < t.size) {
			(secondary as ItemCallback).onItem(t[i])
		}
	}

	/**
	 * Clamps instead of failing: with 57 entries, -4 reads entry 0, 100 reads entry 56, and
	 * getColor(2, 1) reads entry 7. An empty array makes coerceIn throw, since 0..-1 is an empty
	 * range.
	 */
	fun getAttrAt(i: Int): Int {
		val t = primary as IntArray
		return t[i.coerceIn(0, t.size - 1)]
	}

	/** The palette's colour of a group (three shades each) and a shade in it. */
	fun getColor(colorIndex: Int, shade: Int): Int = getAttrAt(colorIndex * 3 + shade)


}
