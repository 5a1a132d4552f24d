/*
 * Builds a text listing of the MIDI CC mappings held by every track in the current project and
 * posts it to resultLog, or posts a notice when no track has any. The constructor loads once, and
 * loadMappings can be called again to refresh.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class MidiCcMappingsViewModel extends ViewModel {
	/**
	 * Field initialisers run before the constructor body, so this is already set when loadMappings
	 * first reads it.
	 */
	public final TrackParamValues projectHolder = GrooveboxController.get().sceneStateHolder;
	public final MutableLiveData resultLog = new MutableLiveData();

	public MidiCcMappingsViewModel() {
		loadMappings();
	}

	public final void loadMappings() {
		TrackManager tm = projectHolder.trackManager;
		tm.getClass();
		ArrayList paramMappings = new ArrayList();
		for (Object track : tm.tracks) {
			paramMappings.addAll(((CombTrack) track).paramValues);
		}
		if (paramMappings.isEmpty()) {
			resultLog.postValue("No MIDI CC mappings in this project");
			return;
		}
		ArrayList<String> displayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paramMappings, 10));
		for (Object paramMapping : paramMappings) {
			ParamValue mapping = (ParamValue) paramMapping;
			displayList.add("CC " + mapping.ccNumber + " ➔ " + mapping.paramName);
		}
		resultLog.postValue(String.join("\n", displayList));
	}
}
