package unnamed;

/** The display info of a pattern editor could not be built; message says why. */
public final class Failure implements DisplayState {
    public final String message;

    public Failure(String message) {
        this.message = message;
    }
}
