/*
 * The scale input mode, shared as INSTANCE; the private constructor prevents any other instance.
 */
package unnamed;

public final class InputModeScale implements InputMode {
    public static final InputModeScale INSTANCE = new InputModeScale();

    private InputModeScale() {
    }
}
