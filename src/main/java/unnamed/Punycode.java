/*
 * Holds pieces of Punycode: the ASCII prefix that marks encoded labels, bias adaptation, and the
 * mapping from digit to character.
 */
package unnamed;

public abstract class Punycode {
    public static final ByteString2 ACE_PREFIX;

    static {
        ByteString2 empty = ByteString2.EMPTY;
        ACE_PREFIX = ByteCodecHelper.ofUtf8("xn--");
    }

    /**
     * Damps delta, by 700 on the first pass and by 2 otherwise, then adds its share per point.
     * While the result is over 455 it divides by 35 and adds 36 to k. Example: delta 100000,
     * numPoints 2, not first: 50000 + 25000 = 75000, then 2142, then 61 with k at 72, giving
     * 2196/99 + 72 = 94. A numPoints of 0 throws ArithmeticException.
     */
    public static int adaptBias(int delta, int numPoints, boolean firstTime) {
        int result = firstTime ? delta / 700 : delta / 2;
        int result2 = (result / numPoints) + result;
        int k = 0;
        while (result2 > 455) {
            result2 /= 35;
            k += 36;
        }
        return (result2 * 36) / (result2 + 38) + k;
    }

    /**
     * Digits 0..25 become 'a'..'z' (97..122), and 26..35 become '0'..'9' (48..57).
     */
    public static int encodeDigit(int digit) {
        if (digit < 26) {
            return digit + 97;
        }
        if (digit < 36) {
            return digit + 22;
        }
        Unreachable.throwWithMessage(digit, "unexpected digit: ");
        return 0;
    }
}
