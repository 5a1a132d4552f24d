/*
 * Shares one fixed table of twelve int values as a public static array, whose contents callers can
 * still overwrite.
 */
package unnamed;

public abstract class StyleableAttributes {
    public static final int[] ATTRIBUTES = {16842948, 16842987, 16842993, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969128, 2130969372, 2130969736, 2130969818, 2130969839};
}
