package unnamed;

/**
 * A value that LiveData hands out once: getContent() returns it to the first observer that asks
 * and null after that, so a re-created view does not act on an old event again.
 */
public final class Event {
    public final Object content;
    public boolean handled;

    public Event(Object content) {
        this.content = content;
    }

    public Object getContent() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    public Object peekContent() {
        return content;
    }
}
