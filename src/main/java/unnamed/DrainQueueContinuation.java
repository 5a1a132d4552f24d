/*
 * Continuation for FragmentXYController1.drainQueue: invokeSuspend records the resumed result,
 * sets the top bit of label and calls drainQueue again with this continuation.
 */
package unnamed;

import com.sellavo.seqvence.editors.fragment_xy_controller.FragmentXYController1;

public final class DrainQueueContinuation extends e50 {
    public Object result;
    public int label;
    public final FragmentXYController1 controller;

    public DrainQueueContinuation(FragmentXYController1 controller, e50 completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return controller.drainQueue(this);
    }
}
