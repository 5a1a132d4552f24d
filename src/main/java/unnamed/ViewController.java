/*
 * Abstract base whose subclasses must implement bind for an error; the five lifecycle hooks do
 * nothing by default.
 */
package unnamed;

public abstract class ViewController {
    public abstract void bind(ResponseInfoException error);

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onClear() {
    }
}
