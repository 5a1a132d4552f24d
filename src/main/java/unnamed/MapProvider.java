/*
 * Interface exposing four separate HashMap getters; their contents are not defined here.
 */
package unnamed;

import java.util.HashMap;

public interface MapProvider {
    HashMap getPrimaryMap();
    HashMap getSecondaryMap();
    HashMap getTertiaryMap();
    HashMap getQuaternaryMap();
}
