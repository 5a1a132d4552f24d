/*
 * Drawable that paints an ActionBarContainer's backgrounds by reading the container's fields on
 * every call, so it reflects their current values. In split mode it draws and outlines only the
 * split background. Otherwise it draws the main background and then, when the container is
 * stacked, the stacked one, while only the main background supplies the outline. Alpha and color
 * filter calls are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackground extends Drawable {

  public final ActionBarContainer container;

  public ActionBarBackground(ActionBarContainer actionBarContainer) {
    container = actionBarContainer;
  }

  @Override
  public final void draw(Canvas canvas) {
    if (container.mIsSplit) {
      if (container.mSplitBackground != null) {
        container.mSplitBackground.draw(canvas);
      }
    } else {
      if (container.mBackground != null) {
        container.mBackground.draw(canvas);
      }
      // The stacked background is drawn after the main one, so it paints over it.
      if (container.mStackedBackground != null && container.mIsStacked) {
        container.mStackedBackground.draw(canvas);
      }
    }
  }

  @Override
  public final void setAlpha(int alpha) {
    // No-op.
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    // No-op.
  }

  @Override
  public final int getOpacity() {
    return 0;
  }

  @Override
  public final void getOutline(Outline outline) {
    if (container.mIsSplit) {
      if (container.mSplitBackground != null) {
        container.mSplitBackground.getOutline(outline);
      }
    } else {
      if (container.mBackground != null) {
        container.mBackground.getOutline(outline);
      }
    }
  }
}
