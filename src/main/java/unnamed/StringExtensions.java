/*
 * Static string helpers: prefix, suffix and region matching with an optional case-insensitive
 * mode, character and substring replacement, and decimal parsing of int and long that returns null
 * on failure. The two startsWith variants route case-insensitive checks through
 * regionMatchesCaseOption. Both parsers build the value as a negative number and check it against
 * a limit before each step.
 */
package unnamed;

public abstract class StringExtensions extends FloatStringValidator {
    public static String decodeBytes(byte[] bytes) {
        return new String(bytes, TextCharsets.DEFAULT);
    }

    public static boolean endsWithCaseOption(String $this$endsWithCaseOption, String suffix, boolean ignoreCase) {
        // When the suffix is longer than the string, the start offset is negative and
        // regionMatches returns false.
        return !ignoreCase ? $this$endsWithCaseOption.endsWith(suffix) : $this$endsWithCaseOption.regionMatches(true, $this$endsWithCaseOption.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static final void throwInvalidNumber(String str) {
        throw new NumberFormatException("Invalid number format: '" + str + '\'');
    }

    public static boolean regionMatchesCaseOption(int thisOffset, int otherOffset, int length, String $this$regionMatchesCaseOption, String other, boolean ignoreCase) {
        return !ignoreCase ? $this$regionMatchesCaseOption.regionMatches(thisOffset, other, otherOffset, length) : $this$regionMatchesCaseOption.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static String replaceChar(String $this$replace, char oldChar, char newChar) {
        String replace = $this$replace.replace(oldChar, newChar);
        return replace;
    }

    public static String replaceAllOccurrences(String $this$replace, String oldValue, String newValue) {
        int index = StringHelper.indexOf($this$replace, oldValue, 0, false);
        if (index < 0) {
            return $this$replace;
        }
        int oLength = oldValue.length();
        // An empty oldValue still moves the next search at least one character forward, so the
        // loop cannot find the same position forever.
        int nLength = oLength >= 1 ? oLength : 1;
        // The starting capacity assumes at least one match; it turns negative only if the int sum
        // overflows, and that is reported as OutOfMemoryError.
        int grow = ($this$replace.length() - oLength) + newValue.length();
        if (grow < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder buf = new StringBuilder(grow);
        int start = 0;
        while (true) {
            // For "aXbX" with "X" replaced by "YY", the loop appends "a"+"YY", then "b"+"YY",
            // finds no further match after index 3, and the tail append adds nothing, giving
            // "aYYbYY".
            buf.append((CharSequence) $this$replace, start, index).append(newValue);
            start = index + oLength;
            if (index >= $this$replace.length() || (index = StringHelper.indexOf($this$replace, oldValue, index + nLength, false)) <= 0) {
                break;
            }
        }
        buf.append((CharSequence) $this$replace, start, $this$replace.length());
        String sb = buf.toString();
        return sb;
    }

    public static String removeFirstOccurrence(String $this$replaceFirst, String oldValue) {
        int index = StringHelper.indexOfDefault($this$replaceFirst, oldValue, 0, 2);
        if (index < 0) {
            return $this$replaceFirst;
        }
        int end = index + oldValue.length();
        // The end index is lower than the start only when index plus the length overflows, and
        // then the failure helper is called.
        if (end >= index) {
            return new StringBuilder().append($this$replaceFirst, 0, index).append("").append($this$replaceFirst, end, $this$replaceFirst.length()).toString();
        }
        ExceptionHelper.fail(MessageBuilder.build(end, index, "End index (", ") is less than start index (", ")."));
        return null;
    }

    public static boolean startsWithAtCaseOption(String $this$startsWith, int startIndex, String prefix, boolean ignoreCase) {
        return !ignoreCase ? $this$startsWith.startsWith(prefix, startIndex) : regionMatchesCaseOption(startIndex, 0, prefix.length(), $this$startsWith, prefix, ignoreCase);
    }

    public static boolean startsWithCaseOption(String $this$startsWith, String prefix, boolean ignoreCase) {
        return !ignoreCase ? $this$startsWith.startsWith(prefix) : regionMatchesCaseOption(0, 0, prefix.length(), $this$startsWith, prefix, ignoreCase);
    }

    public static Integer parseIntOrNull(String $this$toIntOrNull) {
        int index;
        CommonUtils2.checkRadix(10);
        String str = $this$toIntOrNull;
        int length = str.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = str.charAt(0);
        boolean isExplicitSign = false;
        // A first character below '0' must be a sign; a lone sign or any other character makes the
        // result null.
        if (MiscUtils2.compareInts(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '+') {
                index = 1;
            } else {
                if (firstChar != '-') {
                    return null;
                }
                index = 1;
                isExplicitSign = true;
            }
        } else {
            index = 0;
        }
        int end = -59652323;
        // Without a minus sign the limit is minus Integer.MAX_VALUE, so "2147483648" fails while
        // "-2147483648" is accepted.
        int limit = isExplicitSign ? Integer.MIN_VALUE : -2147483647;
        // Digits are accumulated as a negative value so that the minimum value can be represented.
        while (index < length) {
            int current = index;
            index++;
            int digit = Character.digit(str.charAt(current), 10);
            if (digit < 0) {
                return null;
            }
            // The first time result drops below the initial threshold, the threshold is replaced
            // with limit/10 and checked again; if result drops below it after that, the next
            // multiplication would overflow, so null is returned.
            if (result < end) {
                if (end != -59652323) {
                    return null;
                }
                end = limit / 10;
                if (result < end) {
                    return null;
                }
            }
            int multmp = result * 10;
            int limit2 = limit + digit;
            // Checks that subtracting the digit cannot go past the limit; for "-12" the result
            // goes 0, -1, -12 and is returned as is, while "12" returns 12.
            if (multmp < limit2) {
                return null;
            }
            result = multmp - digit;
        }
        return isExplicitSign ? Integer.valueOf(result) : Integer.valueOf(-result);
    }

    public static Long parseLongOrNull(String $this$toLongOrNull) {
        CommonUtils2.checkRadix(10);
        String str = $this$toLongOrNull;
        int length = str.length();
        if (length == 0) {
            return null;
        }
        char firstChar = str.charAt(0);
        int index;
        boolean isExplicitSign = false;
        if (MiscUtils2.compareInts(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                isExplicitSign = true;
            }
            index = 1;
        } else {
            index = 0;
        }
        // Same scheme as the int parser with long limits: without a minus sign
        // "9223372036854775808" fails, and "-9223372036854775808" is accepted.
        long limit = isExplicitSign ? Long.MIN_VALUE : -9223372036854775807L;
        long result = 0;
        long end = -256204778801521550L;
        // Digits are accumulated as a negative value so that the minimum value can be represented.
        while (index < length) {
            int current = index;
            index++;
            int digit = Character.digit(str.charAt(current), 10);
            if (digit < 0) {
                return null;
            }
            if (result < end) {
                if (end != -256204778801521550L) {
                    return null;
                }
                end = limit / 10;
                if (result < end) {
                    return null;
                }
            }
            long multmp = result * 10;
            long limit2 = limit + digit;
            if (multmp < limit2) {
                return null;
            }
            result = multmp - digit;
        }
        // The accumulated value is negative, so the sign is flipped only for input without a
        // leading minus.
        return isExplicitSign ? Long.valueOf(result) : Long.valueOf(-result);
    }
}
