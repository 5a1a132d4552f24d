/*
 * Declares one no-argument release operation that implementers supply.
 */
package unnamed;

public interface Releasable {
    void release();
}
