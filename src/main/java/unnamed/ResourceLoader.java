/*
 * Loads a value by resource id using a theme, writes a value out, and reports the value's type.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ResourceLoader {
    Object load(int resourceId, Resources.Theme theme, Resources resources);
    void write(Object value) throws IOException;
    Class getType();
}
