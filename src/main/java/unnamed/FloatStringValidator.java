/*
 * Checks whether a string has the shape of a Java floating-point literal without parsing it.
 * Surrounding whitespace and one sign are skipped; then either a hexadecimal significand with a
 * required p exponent, or a decimal significand with an optional e exponent and optional f or d
 * suffix, is scanned. Letters are lowercased with | 0x20, so 'X' (0x58) becomes 'x' (0x78). For
 * example, "  -1.5e+3f " passes: the sign is skipped, "1.5" is read, the exponent sign is stepped
 * over, "3" is read and the final f is accepted.
 */
package unnamed;

public abstract class FloatStringValidator extends ValidatorBase {

    public final static boolean isFloatString(String value) {
        // An empty string leaves end at -1, so the loop never runs and the result is false; an
        // all-whitespace string also falls through to false.
        int end = value.length() - 1;
        int start = 0;
        while (start <= end) {
            // Characters up to a space are skipped at both ends.
            if (value.charAt(start) <= ' ') {
                start++;
                continue;
            }
            for (; end > start && value.charAt(end) <= ' '; end--) {}
            if (value.charAt(start) == '+' || value.charAt(start) == '-') {
                start++;
            }
            // A lone sign such as "-" leaves nothing to scan.
            if (start > end) {
                return false;
            }
            boolean hex;
            if (value.charAt(start) == '0') {
                int next = start + 1;
                // "0" or "-0" with nothing after the zero is accepted at once.
                if (next > end) {
                    return true;
                }
                if ((value.charAt(next) | 0x20) == 'x') {
                    // Hexadecimal significand, which must be followed by a binary exponent.
                    start += 2;
                    int pos;
                    for (pos = start; pos <= end; pos++) {
                        char ch = value.charAt(pos);
                        // (ch - '0') & 0xffff is below 10 only for 0-9, since characters under '0'
                        // wrap to large values (' ' gives 65520). Likewise (ch | 0x20) - 'a' below
                        // 6 admits a-f in either case, and the scan stops at the first character
                        // that is neither.
                        if ((ch - '0' & 0xffff) >= 10 && ((ch | 0x20) - 'a' & 0xffff) >= 6) {
                            break;
                        }
                    }
                    boolean hasIntegerPart = start != pos;
                    if (pos <= end) {
                        boolean hasFractionPart;
                        if (value.charAt(pos) == '.') {
                            pos++;
                            for (start = pos; start <= end; start++) {
                                char ch = value.charAt(start);
                                if ((ch - '0' & 0xffff) >= 10 && ((ch | 0x20) - 'a' & 0xffff) >= 6) {
                                    break;
                                }
                            }
                            hasFractionPart = pos != start;
                        } else {
                            start = pos;
                            hasFractionPart = false;
                        }
                        if (!hasIntegerPart && !hasFractionPart) {
                            start = -1;
                        }
                    } else {
                        // Hex digits running to the end, as in "0x1F", leave no room for the
                        // required exponent, so the string is rejected.
                        start = -1;
                    }
                    if (start == -1 || start > end) {
                        return false;
                    }
                    hex = true;
                } else {
                    hex = false;
                }
            } else {
                hex = false;
            }
            if (!hex) {
                int pos;
                for (pos = start; pos <= end && (value.charAt(pos) - '0' & 0xffff) < 10; pos++) {}
                boolean hasIntegerPart = start != pos;
                if (pos > end) {
                    start = pos;
                } else {
                    boolean hasFractionPart;
                    if (value.charAt(pos) == '.') {
                        pos++;
                        for (start = pos; start <= end && (value.charAt(start) - '0' & 0xffff) < 10; start++) {}
                        hasFractionPart = pos != start;
                    } else {
                        start = pos;
                        hasFractionPart = false;
                    }
                    if (!hasIntegerPart && !hasFractionPart) {
                        // With no digits on either side of the point, only a whole special word is
                        // accepted. A three-character remainder is matched against the first
                        // constant and an eight-character one against "Infinity"; start = end + 1
                        // then signals a full match.
                        String special;
                        if (end == start + 2) {
                            special = "";
                        } else if (end == start + 7) {
                            special = "Infinity";
                        } else {
                            special = null;
                        }
                        if (special != null && StringSearch.indexOf(value, special, start, false) == start) {
                            start = end + 1;
                        } else {
                            start = -1;
                        }
                    }
                }
                if (start == -1) {
                    return false;
                }
                if (start > end) {
                    return true;
                }
            }
            // Here start sits on the first character after the significand. A decimal number may
            // end with a single f or d instead of an exponent, so "2f" passes but "2fx" does not.
            int exponentPos = start + 1;
            int marker = value.charAt(start) | 0x20;
            if (marker != (hex ? 'p' : 'e')) {
                return !hex && (marker == 'f' || marker == 'd') && exponentPos > end;
            }
            if (exponentPos > end) {
                return false;
            }
            if (value.charAt(exponentPos) == '+' || value.charAt(exponentPos) == '-') {
                exponentPos = start + 2;
                if (exponentPos > end) {
                    return false;
                }
            }
            while (exponentPos <= end) {
                if ((value.charAt(exponentPos) - '0' & 0xffff) < 10) {
                    exponentPos++;
                    continue;
                }
                if (exponentPos == end) {
                    int suffix = value.charAt(exponentPos) | 0x20;
                    return suffix == 'f' || suffix == 'd';
                }
                return false;
            }
            return true;
        }
        return false;
    }
}
