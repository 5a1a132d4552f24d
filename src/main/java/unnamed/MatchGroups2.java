/*
 * Exposes the groups of a regex match as a collection. Group 0 is the whole match, so the size is
 * groupCount + 1 and the collection is never empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Matcher;

public final class MatchGroups2 extends Collection2 {
    public final MatchResults state;

    public MatchGroups2(MatchResults state) {
        this.state = state;
    }

    @Override
    public final int size2() {
        return state.matcher.groupCount() + 1;
    }

    public final GroupMatch getGroup(int index) {
        Matcher matcher = state.matcher;
        IndexRange range = ClampUtils.toRange(matcher.start(index), matcher.end(index));
        // A group that took no part in the match has a start of -1, so null is returned for it
        // instead of a GroupMatch.
        if (range.first < 0) {
            return null;
        }
        return new GroupMatch(Objects.requireNonNull(matcher.group(index)), range);
    }

    @Override
    public final boolean contains(Object element) {
        // Null passes through to the superclass check, and any other element that is not a
        // GroupMatch gives false.
        if (element != null && !(element instanceof GroupMatch)) return false;
        GroupMatch group = (GroupMatch) element;
        return super.contains(group);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        // Iterates the group indices from 0 to size - 1 inclusive, with a step of 1.
        IndexRange range = new IndexRange(0, size() - 1, 1);
        IndexMapper mapper = new IndexMapper(range, (byte) 0);
        ListenerDispatcher dispatcher = new ListenerDispatcher(this, (byte) 11);
        MappingIterator sequence = new MappingIterator(mapper, dispatcher, (byte) 1);
        return new SequenceIterator(sequence);
    }
}
