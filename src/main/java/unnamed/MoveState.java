package unnamed;

/** The drag under way on the selection and its offset from the press, in ticks and rows up. */
public final class MoveState {
    public EditAction action = EditAction.NONE;
    public float deltaX;
    public float deltaY;
}
