/*
 * AdTask variant whose kind byte decides its sets: kind 1 reports empty primary and secondary
 * sets, any other kind defers to the inherited lookup. The constructor always passes the fixed
 * values 20 and false to the parent.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class FilteredSetSource extends AdTask {
   public final byte kind;

   @Override
   public final Set getPrimarySet(SetRequest request) {
      switch (kind) {
         case 1:
            return Collections.EMPTY_SET;
         default:
            return super.getPrimarySet(request);
      }
   }

   @Override
   public final Set getSecondarySet(SetRequest request) {
      switch (kind) {
         case 1:
            return Collections.EMPTY_SET;
         default:
            return super.getSecondarySet(request);
      }
   }

   public FilteredSetSource(TaskHost host, TaskInput input, byte kind) {
      super(host, input, (byte)20, false);
      this.kind = kind;
   }
}
