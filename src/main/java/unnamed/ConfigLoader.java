package unnamed;

import android.content.Context;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_simplicity.TrackSelectorItem;

import java.io.File;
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
    // Every exception, checked ones included, leaves through rethrow$ unchanged.
    try {
      byte kind = this.kind;
      Context context = this.context;
      // The kind selects which value this loader produces.
      switch (kind) {
        case 0:
          List list1;
          String[] strArr3 = context.getAssets().list("files7cffee04b571/Presets/v2/Fingerpicking");
          // If AssetManager.list returns null, the result falls back to rm0.s.
          if (strArr3 != null) {
            list1 = ArrayUtils.toList(strArr3);
          } else {
            list1 = null;
          }
          if (list1 == null) {
            return rm0.s;
          }
          return list1;
        case 1:
          File f2 = FipsMode.resolveFile(context, "firebaseSessions/sessionConfigsDataStore.data");
          JobKey.checkNotNull(f2);
          return f2;
        case 2:
          File f3 = FipsMode.resolveFile(context, "firebaseSessions/sessionDataStore.data");
          JobKey.checkNotNull(f3);
          return f3;
        // Any kind other than 0, 1 or 2 builds a TabDrawable from two colours.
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
