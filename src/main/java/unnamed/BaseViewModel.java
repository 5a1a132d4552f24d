package unnamed;

import androidx.lifecycle.ViewModel;

/** The app's view model base: detach() lets go of the model objects it registered with. */
public abstract class BaseViewModel extends ViewModel {

    public void detach() {
    }

    @Override
    protected void onCleared() {
        detach();
    }
}
