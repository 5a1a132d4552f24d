/*
 * The reverse input mode, shared as INSTANCE; the private constructor prevents any other instance.
 */
package unnamed;

public final class InputModeReverse implements InputMode {
    public static final InputModeReverse INSTANCE = new InputModeReverse();

    private InputModeReverse() {
    }
}
