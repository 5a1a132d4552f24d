package unnamed;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorNotes;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorParams;

/**
 * One step of a fling of the pattern editor's views, run each animation frame while the scroller
 * moves: kind 23 the notes view (ViewEditorNotes), kind 24 an automation lane (ViewEditorParams,
 * across only, its last x in pendingFlags). The scroller's move since the last step goes to the
 * view's callbacks as an idle scroll (ActionsCallback.onDoubleTap).
 */
public final class FlingRunnable implements Runnable {
    public final Object view;
    public final byte kind;

    public FlingRunnable(Object view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 23) {
            ViewEditorNotes notes = (ViewEditorNotes) view;
            if (notes.scroller.computeScrollOffset()) {
                int x = notes.scroller.getCurrX();
                int y = notes.scroller.getCurrY();
                if (notes.actionsCallback != null) {
                    notes.actionsCallback.onDoubleTap(notes.createScrollInfo(x - notes.lastFlingX, y - notes.lastFlingY));
                }
                notes.lastFlingX = x;
                notes.lastFlingY = y;
                notes.postInvalidateOnAnimation();
                notes.postOnAnimation(this);
            }
        } else {
            ViewEditorParams params = (ViewEditorParams) view;
            if (params.scroller.computeScrollOffset()) {
                int x = params.scroller.getCurrX();
                if (params.actionsCallbacks != null) {
                    params.actionsCallbacks.onDoubleTap(params.createScrollEvent(x - params.pendingFlags));
                }
                params.pendingFlags = x;
                params.postInvalidateOnAnimation();
                params.postOnAnimation(this);
            }
        }
    }
}
