/*
 * Static line-layout helpers. indent maps each line through a four-space IndentString. trimIndent
 * removes the smallest indent among non-blank lines. trimMarginPrefix cuts text up to and
 * including a leading "|". The two trim methods drop a blank first or last line and rejoin the
 * kept lines in a StringBuilder sized to the input length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringMargins extends BitmapUtils {
    public static final String indent(String text) {
        LinesSequence lines = new LinesSequence(text, (byte) 2);
        IndentString prefix = new IndentString("    ", (byte) 3);
        return Sequences.joinToString(new MappedSequence(lines, prefix, (byte) 1), "\n");
    }

    /**
     * Example: "\n    a\n      b\n" gives indents 4 and 6, so the minimum is 4. The blank first
     * and last lines are dropped and the result is "a\n  b".
     */
    public static final String trimIndent(String text) {
        List lines = StringHelper.lines(text);
        ArrayList nonBlank = new ArrayList();
        Iterator iteratorRef = lines.iterator();

        while (iteratorRef.hasNext()) {
            Object item = iteratorRef.next();
            if (!StringHelper.isBlank((String) item)) {
                nonBlank.add(item);
            }
        }

        // One indent per non-blank line: the index of the first non-whitespace character, or the
        // full length if there is none.
        ArrayList indents = new ArrayList(IterableOps.collectionSizeOrDefault(nonBlank, 10));
        int size = nonBlank.size();
        int index = 0;
        int position = 0;
        while (position < size) {
            Object item = nonBlank.get(position);
            position++;
            String line = (String) item;
            int length = line.length();
            int firstNonSpace = 0;
            while (true) {
                if (firstNonSpace >= length) {
                    firstNonSpace = -1;
                    break;
                }
                if (!CommonUtils2.isWhitespace(line.charAt(firstNonSpace))) {
                    break;
                }
                firstNonSpace++;
            }
            if (firstNonSpace == -1) {
                firstNonSpace = line.length();
            }
            indents.add(Integer.valueOf(firstNonSpace));
        }

        Integer minIndentValue = (Integer) CollectionOps.minOrNull(indents);
        // With no non-blank lines, minOrNull yields null and nothing is dropped.
        int minIndent = minIndentValue != null ? minIndentValue.intValue() : 0;
        int capacity = text.length();
        lines.size();
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList();
        for (Object item : lines) {
            int next = index + 1;
            String trimmed = null;
            // A negative index means the int counter overflowed, which is reported through
            // throwIndexOverflow.
            if (index < 0) {
                ArrayUtilsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) item;
            // blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringHelper.isBlank(line)) {
                trimmed = StringHelper.drop(minIndent, line);
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = next;
        }
        StringBuilder sb = new StringBuilder(capacity);
        CollectionOps.joinLinesTo(result, sb);
        return sb.toString();
    }

    /**
     * A kept line keeps only the text after the first "|" that follows its leading whitespace, so
     * "  |foo" becomes "foo". A line without that marker, or one made only of whitespace, is kept
     * unchanged.
     */
    public static final String trimMarginPrefix(String text) {
        if (!StringHelper.isBlank("|")) {
            List lines = StringHelper.lines(text);
            int capacity = text.length();
            lines.size();
            int lastIndex = lines.size() - 1;
            ArrayList result = new ArrayList();
            Iterator iteratorRef = lines.iterator();
            int index = 0;
            while (iteratorRef.hasNext()) {
                Object item = iteratorRef.next();
                int next = index + 1;
                if (index < 0) {
                    ArrayUtilsKt.throwIndexOverflow();
                    throw null;
                }
                String line = (String) item;
                if (index != 0 && index != lastIndex || !StringHelper.isBlank(line)) {
                    int length = line.length();
                    int firstNonSpace = 0;
                    while (true) {
                        if (firstNonSpace >= length) {
                            firstNonSpace = -1;
                            break;
                        }
                        if (!CommonUtils2.isWhitespace(line.charAt(firstNonSpace))) {
                            break;
                        }
                        firstNonSpace++;
                    }
                    String stripped;
                    // The margin must sit exactly at the first non-whitespace character. A "|"
                    // found later in the line is ignored.
                    if (firstNonSpace != -1 && StringPrefixes.startsWith(line, firstNonSpace, "|", false)) {
                        stripped = line.substring("|".length() + firstNonSpace);
                    } else {
                        stripped = null;
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                } else {
                    line = null;
                }
                if (line != null) {
                    result.add(line);
                }
                index = next;
            }
            StringBuilder sb = new StringBuilder(capacity);
            CollectionOps.joinLinesTo(result, sb);
            return sb.toString();
        }
        TaggedDispatcher.throwIllegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}
