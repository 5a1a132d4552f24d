package unnamed;

/** No lane was tried: the strip has no track. */
public final class CreateNothing implements AutomationResult {
    public static final CreateNothing INSTANCE = new CreateNothing();

    private CreateNothing() {
    }
}
