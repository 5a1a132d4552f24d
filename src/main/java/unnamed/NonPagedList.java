package unnamed;

/**
 * Passes 0 to the base and always reports itself as not paged.
 */
public final class NonPagedList extends PageableList {

    public NonPagedList(PlayerService delegate) {
        super(delegate, 0);
    }

    @Override
    public final boolean isPaged() {
        return false;
    }
}
