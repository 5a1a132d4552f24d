/*
 * Finishes a fragment animation once its Animator ends. The listener ends the container's view
 * transition for the animated view and restores the view's layer type if asked to. It then signals
 * the completion handler and, when verbose FragmentManager logging is on, logs that the
 * operation's animator has ended.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentAnimatorListener extends AnimatorListenerAdapter {
    public final AnimationOperation operation;
    public final View animatingView;
    public final boolean clearLayer;
    public final OperationInfo operationInfo;
    public final CompletionHandler completionCallback;

    public FragmentAnimatorListener(final AnimationOperation animationOperation, final View view, final boolean b, final OperationInfo operationInfo, final CompletionHandler completionHandler) {
        this.operation = animationOperation;
        this.animatingView = view;
        this.clearLayer = b;
        this.operationInfo = operationInfo;
        this.completionCallback = completionHandler;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        // Calling getClass() makes a null animator throw a NullPointerException before any state
        // is touched.
        animator.getClass();
        // Ending the transition lets the container treat the view as no longer animating, so this
        // must run before completion is signalled.
        this.operation.container.endViewTransition(this.animatingView);
        // The flag is set when the view's layer type was changed for the animation; the saved type
        // from operationInfo is put back.
        if (this.clearLayer) {
            HashUtils2.setLayerType(this.animatingView, this.operationInfo.layerType);
        }
        this.completionCallback.complete();
        // Level 2 is the verbose level, which matches the Log.v call below.
        if (FragmentManager.isLoggingEnabled(2)) {
            final StringBuilder sb = new StringBuilder();
            sb.append("Animator from operation ");
            sb.append(this.operationInfo);
            sb.append(" has ended.");
            Log.v("FragmentManager", sb.toString());
        }
    }
}
