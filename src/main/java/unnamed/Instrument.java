package unnamed;

/**
 * The state of one engine generator module (the instrument a combinator track plays): its module
 * id and when the state was taken. getType is the generator type.
 */
public abstract class Instrument {
    public final int id;
    public final long timestamp;

    public Instrument(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public abstract int getType();
}
