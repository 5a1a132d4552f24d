package unnamed;

import androidx.lifecycle.ViewModel;

/** The app's view model base. */
public abstract class BaseViewModel extends ViewModel {
}
