/*
 * Export result holding one message string, with value semantics: equality, hash and text form all
 * depend only on the message.
 */
package unnamed;

public final class ExportMessage implements ExportResult {
    public final String message;

    public ExportMessage(String message) {
        this.message = message;
    }

    // Custom equals() comparing only the message.
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExportMessage) {
                // A null message makes this and hashCode throw NullPointerException.
                return this.message.equals(((ExportMessage) other).message);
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
        return "Exporting(message=" + this.message + ")";
    }
}
