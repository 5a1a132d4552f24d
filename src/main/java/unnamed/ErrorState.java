/*
 * A failure result holding a message, with equality, hash and text all based on that message.
 */
package unnamed;

public final class ErrorState implements ResultState
{
    public final String message;
    
    public ErrorState(final String message) {
        this.message = message;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // A null message makes equals and hashCode throw NullPointerException.
        if (this != o) {
            if (o instanceof ErrorState) {
                final ErrorState errorState = (ErrorState)o;
                if (this.message.equals(errorState.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }
    
    @Override
    public final String toString() {
        // For example, message "timeout" prints as Error(msg=timeout).
        return "Error(msg=" + this.message + ")";
    }
}
