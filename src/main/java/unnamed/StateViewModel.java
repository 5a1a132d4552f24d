/*
 * ViewModel that owns one UiEventBus, created together with the view model.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final UiEventBus state;

    public StateViewModel() {
        state = new UiEventBus();
    }
}
