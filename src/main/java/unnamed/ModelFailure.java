package unnamed;

/** A project folder that could not be read, with the reason. */
public final class ModelFailure extends ModelResult {
    public final String message;

    public ModelFailure(String message) {
        this.message = message;
    }
}
