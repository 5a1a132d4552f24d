package unnamed;

import android.content.Context;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_simplicity.TrackSelectorItem;

import java.util.List;

public final class ConfigLoader implements ActionCallback {
  public final byte kind;
  public final Context context;

  public ConfigLoader(Context context, byte kind) {
    this.kind = kind;
    this.context = context;
  }

  @Override
  public final Object load() {
    // Kind 0 (list the fingerpicking folder) is FingerpickingLibrary.listAssets now.
    // Every exception, checked ones included, leaves through rethrow$ unchanged.
    try {
      byte kind = this.kind;
      Context context = this.context;
      // The kind selects which value this loader produces.
      switch (kind) {
        // Kinds 1 and 2 (Firebase Sessions' data store files) are in lib/ConfigLoader.txt.
        // Any kind other than 1 or 2 builds a TabDrawable from two colours.
        default:
          int defaultPadAmount = TrackSelectorItem.INITIAL_STATE;
          return new TabDrawable(context.getColor(R.color.text_dims), context.getColor(R.color.pad_on));
      }
    } catch (Throwable th) {
      // The throw keyword lets this branch end without a return value, because rethrow$ never
      // returns normally.
      throw rethrow$(th);
    }
  }

  /**
   * The unchecked cast lets checked exceptions pass through without being wrapped or declared.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
