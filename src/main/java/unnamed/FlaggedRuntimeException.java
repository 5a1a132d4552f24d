/*
 * Unchecked exception whose constructor always sets its public flagged field to true.
 */
package unnamed;

public final class FlaggedRuntimeException extends RuntimeException {
    public final boolean flagged;

    public FlaggedRuntimeException() {
        flagged = true;
    }
}
