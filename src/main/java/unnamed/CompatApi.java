/*
 * Static pass-through helpers over newer platform APIs: ImageDecoder source creation,
 * configuration and decoding, AnimatedImageDrawable checks and controls, async Handler creation,
 * accessibility node attributes and tooltip actions, package version and signing data, the WebView
 * class loader and a display-cutout hash. Each helper forwards its arguments to one platform call
 * or field and returns the result unchanged. The two decode helpers add the only extra logic: they
 * catch whatever ImageDecoder throws and pass it back through rethrowUnchecked, so a checked
 * IOException reaches the caller without a throws clause.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.DisplayCutout;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;

import java.nio.ByteBuffer;

public abstract class CompatApi {

    public static ColorSpace getColorSpace(ImageDecoder.ImageInfo imageInfo) {
        return imageInfo.getColorSpace();
    }

    public static void setTargetColorSpace(ImageDecoder imageDecoder, ColorSpace colorSpace) {
        imageDecoder.setTargetColorSpace(colorSpace);
    }

    /**
     * Because options is passed where ImageDecoder expects its header-decoded listener,
     * DecodeOptions must implement that listener. Any exception, checked or not, leaves this
     * method as the same object that was thrown, not wrapped.
     */
    public static Bitmap decodeBitmap(ImageDecoder.Source source, DecodeOptions options) {
        try {
            return ImageDecoder.decodeBitmap(source, options);
        } catch (Throwable thrown) {
            // rethrowUnchecked never returns normally; the throw statement only gives the compiler
            // a terminating path, so no return value is needed.
            throw rethrowUnchecked(thrown);
        }
    }

    public static Drawable decodeDrawable(ImageDecoder.Source source, DecodeOptions options) {
        try {
            return ImageDecoder.decodeDrawable(source, options);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(0);
    }

    public static Size getImageSize(ImageDecoder.ImageInfo imageInfo) {
        return imageInfo.getSize();
    }

    public static void setTargetSize(ImageDecoder imageDecoder, int w, int h) {
        imageDecoder.setTargetSize(w, h);
    }

    public static ImageDecoder.Source createSource(ByteBuffer buffer) {
        return ImageDecoder.createSource(buffer);
    }

    public static void setPartialImageListener(ImageDecoder imageDecoder, PartialImageListener partialImageListener) {
        imageDecoder.setOnPartialImageListener(partialImageListener);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(1);
    }

    /**
     * Throws ClassCastException when object is not an ImageDecoder.Source; null passes the cast
     * and comes back as null.
     */
    public static ImageDecoder.Source castToSource(Object object) {
        return (ImageDecoder.Source) object;
    }

    /**
     * Does the same cast as castToSource and discards the result, so its only effect is the
     * ClassCastException on a wrong type; null passes silently.
     */
    public static void checkSource(Object object) {
        ImageDecoder.Source unused = (ImageDecoder.Source) object;
    }

    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(3);
    }

    public static boolean isAnimatedDrawable(Drawable drawable) {
        return drawable instanceof AnimatedImageDrawable;
    }

    /**
     * Call isAnimatedDrawable first: any other drawable makes this cast throw ClassCastException.
     */
    public static AnimatedImageDrawable castToAnimatedDrawable(Drawable drawable) {
        return (AnimatedImageDrawable) drawable;
    }

    public static void stopAnimation(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.stop();
    }

    public static int getAnimatedHeight(AnimatedImageDrawable animatedImageDrawable) {
        return animatedImageDrawable.getIntrinsicHeight();
    }

    public static int getAnimatedWidth(AnimatedImageDrawable animatedImageDrawable) {
        return animatedImageDrawable.getIntrinsicWidth();
    }

    public static void clearAnimationCallbacks(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.clearAnimationCallbacks();
    }

    /**
     * Messages posted through the returned Handler are asynchronous, so synchronization barriers
     * on the looper's queue do not hold them back.
     */
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }

    public static AccessibilityNodeInfo.AccessibilityAction getShowTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction getHideTooltipAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    public static void setHeading(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setHeading(z);
    }

    public static void setScreenReaderFocusable(AccessibilityNodeInfo accessibilityNodeInfo, boolean z) {
        accessibilityNodeInfo.setScreenReaderFocusable(z);
    }

    public static void setPaneTitle(AccessibilityNodeInfo accessibilityNodeInfo, CharSequence charSequence) {
        accessibilityNodeInfo.setPaneTitle(charSequence);
    }

    public static CharSequence getTooltipText(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getTooltipText();
    }

    /**
     * Unlike the int versionCode field, the long value also carries the major version code in its
     * upper 32 bits.
     */
    public static long getVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }

    /**
     * The field is null unless the PackageInfo was requested with the signing-certificates flag.
     */
    public static SigningInfo getSigningInfo(PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static int getCutoutHash(DisplayCutout displayCutout) {
        return displayCutout.hashCode();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler demands no throws
        // clause; the cast is unchecked and erased, so at runtime the original Throwable is thrown
        // unchanged and no RuntimeException is ever returned.
        throw (T) thrown;
    }
}
