/*
 * Passes window insets to a delegate as po3 objects and returns the delegate's result as platform
 * insets. Below API level R it first calls ej3.a with the host view, and requests a new dispatch
 * whenever the insets differ from the last ones seen.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsDispatcher implements View.OnApplyWindowInsetsListener {

  public final View hostView;
  public final v92 delegate;
  public po3 lastInsets;

  public WindowInsetsDispatcher(View view, v92 delegate) {
    this.hostView = view;
    this.delegate = delegate;
    lastInsets = null;
  }

  @Override
  public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
    po3 newInsets = po3.h(v, insets);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      ej3.a(insets, hostView);

      // Equal insets skip the re-request, so the pass set off by requestApplyInsets ends the
      // cycle.
      if (newInsets.equals(lastInsets)) {
        WindowInsets returnedInsets = delegate.x(v, newInsets).g();

        return returnedInsets;
      }
    }

    lastInsets = newInsets;

    po3 returnedCompatInsets = delegate.x(v, newInsets);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      return returnedCompatInsets.g();
    } else {
      // Ask for the insets to be dispatched again.
      v.requestApplyInsets();

      return returnedCompatInsets.g();
    }
  }
}
