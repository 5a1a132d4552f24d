/*
 * When the autocomplete dropdown is dismissed, sets the held fk0's m to true, stores the current
 * uptime in milliseconds in its o, then calls s(false).
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {

  public final fk0 dropdown;

  public DropdownDismissListener(fk0 dropdown) {
    this.dropdown = dropdown;
  }

  @Override
  public final void onDismiss() {
    dropdown.m = true;
    dropdown.o = SystemClock.uptimeMillis();
    dropdown.s(false);
  }
}
