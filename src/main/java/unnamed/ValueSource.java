/*
 * Single accessor that returns an untyped value, with no parameters.
 */
package unnamed;

public interface ValueSource {
   Object getValue();
}
