package unnamed;

/** A one-argument callback the fx chain's rows call (an action, or an effect's address). */
public interface ValueLookup {
    Object invoke(Object value);

    default Object lookup(int value) {
        return invoke(value);
    }
}
