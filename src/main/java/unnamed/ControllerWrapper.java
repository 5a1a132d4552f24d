/*
 * Wraps an mx3 message through hx3 and offers four actions. Each action calls the inherited c()
 * first and then clears one field of the held message, cast to ControllerMessage.
 */
package unnamed;

public final class ControllerWrapper extends hx3 {
    public final void runFirstAction() {
        // The held message t must be a ControllerMessage here, or the cast throws
        // ClassCastException.
        c();
        ((ControllerMessage) this.t).clearFirstField();
    }

    public final void runSecondAction() {
        c();
        ((ControllerMessage) this.t).clearSecondField();
    }

    public ControllerWrapper(mx3 message) {
        super(message);
    }

    public final void runThirdAction() {
        c();
        ((ControllerMessage) this.t).clearThirdField();
    }

    public final void runFourthAction() {
        c();
        ((ControllerMessage) this.t).clearFourthField();
    }
}
