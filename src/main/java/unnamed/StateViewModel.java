package unnamed;

public final class StateViewModel extends BaseViewModel {
    public final UiEventBus state;

    /**
     * Each view model creates its own UiEventBus, once, at construction.
     */
    public StateViewModel() {
        state = new UiEventBus();
    }
}
