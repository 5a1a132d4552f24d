/*
 * Draws a timeline bar as a plain rectangle, and changes the caller's RectF in place. The
 * rectangle is first shrunk by a padding on every side, then grown back around its centre to any
 * minimum width or height it falls under, then shrunk again, more across than down, before
 * drawRect paints it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Gainmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Drawing helper of the timeline (TimelineRenderer). The library parts R8 merged into this class are
 * in lib/CommonUtils2.txt.
 */
public final class CommonUtils2 {

    public static void drawRoundedRect(RectF rectF, float f, float f2, float f3, Canvas canvas, Paint paint) {
        // These getClass calls throw NullPointerException on a null argument before the rectangle
        // is touched.
        rectF.getClass();
        canvas.getClass();
        paint.getClass();
        rectF.inset(f3, f3);
        // Minimum sizes of 0.1 or less skip the widening step entirely.
        if (f > 0.1f || f2 > 0.1f) {
            // Example: left 0, right 10 and f3 2 give 2 to 8, width 6; f 8 exceeds it, so around
            // centre 5 the bar becomes 1 to 9.
            if (f > rectF.width()) {
                float centerX = rectF.centerX();
                float f4 = 0.5f * f;
                rectF.left = centerX - f4;
                rectF.right = centerX + f4;
            }
            if (f2 > rectF.height()) {
                float centerY = rectF.centerY();
                float f5 = 0.5f * f2;
                rectF.top = centerY - f5;
                rectF.bottom = centerY + f5;
            }
        }
        // The final inset is 0.4 times f3 on the sides and 0.2 times f3 on top and bottom, so in
        // the example 1 to 9 ends as 1.8 to 8.2.
        rectF.inset(0.4f * f3, f3 * 0.2f);
        canvas.drawRect(rectF, paint);
    }

}
