/*
 * Carries the state of a suspended collectAll call: invokeSuspend stores the resumed result, sets
 * the top bit of label and calls collectAll again with this continuation and null for the other
 * arguments.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class CollectAllContinuation extends e50 {
    public Serializable saved;
    public Iterator iterator;
    public Object result;
    public int label;
    public final ByteCodecHelper owner;

    public CollectAllContinuation(ByteCodecHelper owner, e50 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.collectAll(null, null, this);
    }
}
