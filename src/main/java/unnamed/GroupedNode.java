/*
 * A TreeNode that also holds a raw list of items and a label alongside its name and parent.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupedNode extends TreeNode {
   public final ArrayList items;
   public final String label;

   public GroupedNode(String name, GroupedNode parent, ArrayList items, String label) {
      super(name, parent);
      this.items = items;
      this.label = label;
   }
}
