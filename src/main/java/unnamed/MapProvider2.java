/*
 * Redeclares RequestBody's getMap with a Map return type.
 */
package unnamed;

import java.util.Map;

public interface MapProvider2 extends RequestBody {

   @Override
   Map getMap();
}
