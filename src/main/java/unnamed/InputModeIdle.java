/*
 * The idle input mode, shared as INSTANCE; the private constructor prevents any other instance.
 */
package unnamed;

public final class InputModeIdle implements InputMode {
    public static final InputModeIdle INSTANCE = new InputModeIdle();

    private InputModeIdle() {
    }
}
