/*
 * Reads layout attributes from XML into public fields. It obtains a TypedArray, walks only the
 * indices that are actually set, and translates each styleable index through a static map into a
 * case number. Each field passes its current value as the default, so attributes missing from the
 * XML leave fields unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class LayoutAttributes {
   /**
    * Maps a styleable index to a case number in loadAttributes; for example, index 3 goes to case
    * 1, which is offset. An index not in the map yields 0 and falls to default.
    */
   public static final SparseIntArray ATTR_INDEX_MAP = new SparseIntArray();
   public float offset;
   public float weight;
   public String name;
   public float scale;
   public int alignment;
   public int count;
   public int pivot;
   public int resourceId;
   public int style;

   static {
      ATTR_INDEX_MAP.append(3, 1);
      ATTR_INDEX_MAP.append(5, 2);
      ATTR_INDEX_MAP.append(9, 3);
      ATTR_INDEX_MAP.append(2, 4);
      ATTR_INDEX_MAP.append(1, 5);
      ATTR_INDEX_MAP.append(0, 6);
      ATTR_INDEX_MAP.append(4, 7);
      ATTR_INDEX_MAP.append(8, 8);
      ATTR_INDEX_MAP.append(7, 9);
      ATTR_INDEX_MAP.append(6, 10);
   }

   public final void loadAttributes(Context context, AttributeSet attrs) {
      TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.layoutAttrs);
      int indexCount = array.getIndexCount();

      // Visits only the indices present in attrs, not every entry of the styleable array.
      for(int i = 0; i < indexCount; ++i) {
         int index = array.getIndex(i);
         switch (ATTR_INDEX_MAP.get(index)) {
            case 1:
               this.offset = array.getFloat(index, this.offset);
               break;
            case 2:
               this.count = array.getInt(index, this.count);
               break;
            case 3:
               if (array.peekValue(index).type == 3) {
                  array.getString(index);
               } else {
                  String easing = MiscUtils2.easingNames[array.getInteger(index, 0)];
               }
               break;
            case 4:
               array.getInt(index, 0);
               break;
            case 5:
               // The lookup gets the current pivot as its fallback.
               this.pivot = AttrUtils.lookupResourceId(array, index, this.pivot);
               break;
            case 6:
               this.alignment = array.getInteger(index, this.alignment);
               break;
            case 7:
               this.scale = array.getFloat(index, this.scale);
               break;
            case 8:
               this.style = array.getInteger(index, this.style);
               break;
            case 9:
               this.weight = array.getFloat(index, this.weight);
               break;
            case 10:
               // Value type 1 resolves straight to a resource id. A type 3 string also becomes the
               // name, and resolves to an id only when a slash appears after the first character,
               // as in "a/b". Otherwise resourceId keeps its old value, and -1 marks a reference
               // that did not resolve.
               int type = array.peekValue(index).type;
               if (type == 1) {
                  this.resourceId = array.getResourceId(index, -1);
               } else if (type == 3) {
                  this.name = array.getString(index);
                  if (this.name.indexOf("/") > 0) {
                     this.resourceId = array.getResourceId(index, -1);
                  }
               } else {
                  array.getInteger(index, this.resourceId);
               }
               break;
            default:
         }
      }

      // Recycled once after the loop, and the array must not be read after this.
      array.recycle();
   }
}
