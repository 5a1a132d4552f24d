/*
 * Static int arrays of attribute ids for other code to read; emptyAttrIds and placeholderAttrIds
 * hold none.
 */
package unnamed;

public abstract class ResourceIdArrays {

  public static final int[] emptyAttrIds = new int[] {};

  public static final int[] colorAttrIds = new int[] {
    16843173,
    16843551,
    16844359,
    2130968629,
    2130969356
  };

  public static final int[] sizeAttrIds = new int[] {
    16843173,
    16844052
  };

  public static final int[] paddingAttrIds = new int[] {
    2130969187,
    2130969188,
    2130969190
  };

  public static final int[] placeholderAttrIds = new int[] {
  };

  /**
   * The ids rise by one each, and their last two are also the first two of paddingAttrIds.
   */
  public static final int[] dimensionAttrIds = new int[] {
    2130969181,
    2130969182,
    2130969183,
    2130969184,
    2130969185,
    2130969186,
    2130969187,
    2130969188
  };
}
