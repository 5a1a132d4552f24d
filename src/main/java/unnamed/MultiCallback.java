/*
 * Sends start, progress and end events either to a list of nested callbacks or to a single
 * completion listener, the choice fixed by the constructor through mode. In list mode (0) each
 * event goes, in list order, to every element cast to CallbackBase. In listener mode start and end
 * each call complete(false) and progress is dropped. Mode and target are final, so an instance
 * never switches between the two.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class MultiCallback extends CallbackBase {

    /**
     * 0 means target is an ArrayList of CallbackBase; any other value means a CompletionListener.
     */
    public final byte mode;
    public final Object target;

    public MultiCallback(CompletionListener listener) {
        super();
        mode = 1;
        this.target = listener;
    }

    public MultiCallback() {
        super();
        mode = 0;
        // Starts empty with room for three; every element must be a CallbackBase or dispatch fails
        // with a ClassCastException.
        target = new ArrayList(3);
    }

    @Override
    public void dispatchStart(int id) {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList) target;
                    int index = 0;
                    // The size is read once, so callbacks appended during this dispatch are not
                    // reached in this pass.
                    int size = callbacks.size();

                    while (index < size) {
                        Object element = callbacks.get(index);
                        ++index;
                        ((CallbackBase) element).dispatchStart(id);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch" +
                        " to callbacks is not supported", (Throwable) e);
                }
            // Listener mode reports a start as completion with false, the same as an end.
            default:
                ((CompletionListener)target).complete(false);
        }
    }

    @Override
    public void dispatchProgress(int startBin, float progress, int endBin) {
        switch(mode) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList)target;
                    int index = 0;
                    int size = callbacks.size();

                    while(index < size) {
                        Object element = callbacks.get(index);
                        ++index;
                        ((CallbackBase)element).dispatchProgress(startBin, progress, endBin);
                    }
                    break;
                } catch (ConcurrentModificationException e) {
                    throw new IllegalStateException("Adding and removing callbacks during dispatch" +
                        " to callbacks is not supported", (Throwable)e);
                }
            // Progress has no listener counterpart, so listener mode ignores it.
            default:
        }
    }

    @Override
    public void dispatchEnd(int id) {
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList)target;
                    int index = 0;
                    int size = callbacks.size();

                    while (index < size) {
                        Object element = callbacks.get(index);
                        ++index;
                        ((CallbackBase)element).dispatchEnd(id);
                    }

                    return;
                } catch (ConcurrentModificationException e) {
                    String message = "Adding and removing callbacks during dispatch to callbacks is not supported";
                    throw new IllegalStateException(message, e);
                }
            default:
                ((CompletionListener) target).complete(false);
        }
    }
}
