/*
 * Unchecked exception that carries only a detail message.
 */
package unnamed;

public final class ProcessException extends RuntimeException {
    public ProcessException(String detail) {
        super(detail);
    }
}
