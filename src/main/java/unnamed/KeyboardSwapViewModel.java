package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Whether a keyboard container shows pads instead of keys (stateFlow); the choice is kept in the preferences. */
public final class KeyboardSwapViewModel extends ViewModel {

  public final String preferenceKey;

  public final LastTabPreferences preferences;

  public final MutableLiveData stateFlow;

  public KeyboardSwapViewModel() {
    super();
    this.preferences = GrooveboxController.get().preferences;
    this.preferenceKey = "keyboard_swapped";
    this.stateFlow = new MutableLiveData(preferences.preferences.getBoolean(preferenceKey, false));
  }

  public final void toggle() {
    boolean swapped = !Boolean.TRUE.equals(stateFlow.getValue());
    preferences.preferences.edit().putBoolean(preferenceKey, swapped).apply();
    stateFlow.setValue(swapped);
  }
}
