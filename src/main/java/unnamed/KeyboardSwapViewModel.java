package unnamed;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

public final class KeyboardSwapViewModel extends ViewModel {

  public final String preferenceKey;

  public final LastTabPreferences preferences;

  public final EventChannel stateFlow;

  public final ViewModelArgs settings;

  public KeyboardSwapViewModel(final ViewModelArgs settings) {
    super();
    settings.getClass();
    this.settings = settings;
    this.preferences = AppContainer.apiList().config;
    this.preferenceKey = "keyboard_swapped";
    this.stateFlow = new EventChannel();
    Coroutines.launch(ViewModelKt.getViewModelScope(this), null, new TaskContinuation(this, null, (byte) 5), 3);
  }
}
