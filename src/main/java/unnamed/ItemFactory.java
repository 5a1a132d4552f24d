/*
 * Builds a ReadResult from an input and value; onReset defaults to nothing.
 */
package unnamed;

public interface ItemFactory {

    ReadResult create(j04 input, long value);

    default void onReset() {}
}
