package scratch;

import android.content.Context;
import android.view.View;
import androidx.appcompat.view.ContextThemeWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Sweep2ViewsScratch {
    @Test
    public void inflate() throws Exception {
        Context base = RuntimeEnvironment.getApplication();
        Context ctx = new ContextThemeWrapper(base, com.sellavo.seqvence.R.style.Theme_Seqvence);
        String[] names = System.getProperty("views", "").split(",");
        for (String n : names) {
            if (n.isEmpty()) continue;
            Class<?> c = Class.forName(n);
            View v = (View) c.getConstructor(Context.class, android.util.AttributeSet.class).newInstance(ctx, null);
            v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888);
            v.draw(new android.graphics.Canvas(bm));
            System.out.println("OK " + n + " " + v.getMeasuredWidth() + "x" + v.getMeasuredHeight());
        }
    }
}
