// Stand-in for the tutorial overlay library's step view (MaterialShowcaseView), see StepConfig. A plain overlay:
// the screen is dimmed except for a hole around the target, a card beside it shows title, message and dismiss
// text, and a tap anywhere dismisses it.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.R;

public class TutorialStepView extends FrameLayout {
    public ViewTarget target;
    /** Shape of the hole around the target: 0 circle, 1 rectangle, 2 none. */
    public int shape;
    public long delay;
    /** Set by singleUse(id): the step shows once per install. */
    public String singleUseId;
    public Runnable onDismiss;
    private int gravity;
    private final LinearLayout card;
    private final TextView head;
    private final TextView message;
    private final TextView dismissText;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TutorialStepView(Context context) {
        super(context);
        setWillNotDraw(false);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        this.card = new LinearLayout(context);
        this.card.setOrientation(LinearLayout.VERTICAL);
        this.card.setPadding(padding, padding, padding, padding);
        this.head = newText(context, 20, true);
        this.head.setId(R.id.tv_tutorial_head);
        this.message = newText(context, 16, false);
        this.message.setId(R.id.tv_tutorial_message);
        this.dismissText = newText(context, 16, true);
        this.dismissText.setGravity(Gravity.END);
        this.card.addView(this.head);
        this.card.addView(this.message);
        this.card.addView(this.dismissText);
        addView(this.card, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> dismiss());
    }

    private TextView newText(Context context, int sizeSp, boolean bold) {
        TextView view = new TextView(context);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(sizeSp);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setVisibility(GONE);
        return view;
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tutorial_steps", Context.MODE_PRIVATE);
    }

    public static void applyTitle(TutorialStepView view, CharSequence text) {
        setText(view.head, text);
    }

    public static void applyContent(TutorialStepView view, CharSequence text) {
        setText(view.message, text);
    }

    public static void applyDismissText(TutorialStepView view, CharSequence text) {
        setText(view.dismissText, text);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setTarget(ViewTarget target) {
        this.target = target;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        ((LayoutParams) this.card.getLayoutParams()).gravity = gravity;
    }

    public void setConfig(StepConfig config) {
        this.delay = config.duration;
    }

    public void singleUse(String id) {
        this.singleUseId = id;
    }

    /** Forgets that the single-use step or sequence {@code id} was shown, so it shows again. */
    public static void resetSingleUse(Context context, String id) {
        prefs(context).edit().remove(id).apply();
    }

    /** Puts the overlay over the activity after the delay; false when a single-use step was shown before. */
    public boolean show(Activity activity) {
        if (this.singleUseId != null && prefs(activity).getBoolean(this.singleUseId, false)) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(() -> decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)), this.delay);
        return true;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (this.singleUseId != null) {
            prefs(getContext()).edit().putBoolean(this.singleUseId, true).apply();
        }
        if (this.onDismiss != null) {
            this.onDismiss.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a gravity of its own the card goes below a target in the upper half, above one in the lower half.
        if (this.gravity != 0 || this.target == null) {
            return;
        }
        Rect bounds = this.target.getBounds();
        int height = this.card.getMeasuredHeight();
        int cardTop = bounds.centerY() < (bottom - top) / 2 ? bounds.bottom : bounds.top - height;
        this.card.layout(this.card.getLeft(), cardTop, this.card.getRight(), cardTop + height);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        canvas.drawColor(0xCC000000);
        if (this.target != null && this.shape != 2) {
            Rect bounds = this.target.getBounds();
            if (this.shape == 1) {
                canvas.drawRect(bounds, this.clearPaint);
            } else {
                float radius = Math.max(bounds.width(), bounds.height()) / 2f;
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.clearPaint);
            }
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
