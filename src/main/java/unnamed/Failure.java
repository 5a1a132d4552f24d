package unnamed;

public final class Failure extends MiscUtils {
    public final Throwable error;

    /**
     * error must be non-null because toString dereferences it.
     */
    public Failure(Throwable error) {
        this.error = error;
    }

    @Override
    public final String toString() {
        return HashUtils.concat("FAILURE (", this.error.getMessage(), ")");
    }
}
