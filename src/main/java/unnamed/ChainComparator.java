/*
 * Comparator whose behaviour is picked by kind. Kinds 0 and 1 ask a delegate comparator first and
 * break ties on sortKey or index through jt3.b. Any other kind orders values by the priorities a
 * PriorityResolver reports.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

public final class ChainComparator implements Comparator {
    public final byte kind;
    public final Object delegate;

    public ChainComparator(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                ItemComparator itemComparator = (ItemComparator)this.delegate;
                int itemResult = itemComparator.compare(first, second);
                // Only when the item comparator reports a tie are the sort keys compared.
                return itemResult != 0 ? itemResult : jt3.b(((SortableItem) first).sortKey(), ((SortableItem) second).sortKey());
            case 1:
                EntryComparator entryComparator = (EntryComparator)this.delegate;
                int entryResult = entryComparator.compare(first, second);
                // Entries the delegate ranks equal are ordered by their index field.
                return entryResult != 0 ? entryResult : jt3.b(((IndexedEntry) first).index, ((IndexedEntry) second).index);
            default:
                HashMap registry = PriorityRegistry.priorities;
                PriorityResolver resolver = (PriorityResolver)this.delegate;
                // Higher priority sorts first
                int secondPriority = resolver.priorityOf(second);
                int firstPriority = resolver.priorityOf(first);
                // Example: with priority 5 for first and 2 for second, the result is 2 − 5 = −3,
                // so first sorts ahead.
                return secondPriority - firstPriority;
        }
    }
}
