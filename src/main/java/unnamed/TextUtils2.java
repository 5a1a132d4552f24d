/*
 * Static helper whose isBlank treats null and whitespace-only strings as blank.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class TextUtils2 {

  static {
    Pattern.compile("");
  }

  public static boolean isBlank(final String s) {
    return s == null || s.trim().isEmpty();
  }
}
