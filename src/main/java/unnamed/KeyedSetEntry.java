/*
 * Holds a Long key, a label and a HashSet of values; the constructor keeps the given set
 * reference.
 */
package unnamed;

import java.util.HashSet;

public final class KeyedSetEntry {
   public final Long key;
   public final String label;
   public final HashSet values;

   public KeyedSetEntry(Long key, String label, HashSet values) {
      this.key = key;
      this.label = label;
      this.values = values;
   }
}
