package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loads {@link Uri}s with http or https schemes by delegating to a URL loader.
 */
public final class og3 implements f42 {
  public static final Set b = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));

  public final f42 a;

  public og3(f42 a) {
    this.a = a;
  }

  @Override
  public final boolean a(Object object) {
    return b.contains(((Uri) object).getScheme());
  }

  @Override
  public final e42 b(Object object, int i, int i2, wa2 options) {
    Uri uri = (Uri) object;
    ig1 url = new ig1(uri.toString());
    return this.a.b(url, i, i2, options);
  }
}
