package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.ArrayList;

public final class MidiCcMappingsViewModel extends ViewModel {
	public final DispatchHolder projectHolder = AppContainer.getInstance().projectState;
	public final EventChannel resultLog = new EventChannel();

	public MidiCcMappingsViewModel() {
		// Mappings load once at construction; later project changes need an explicit loadMappings
		// call.
		loadMappings();
	}

	public final void loadMappings() {
		TrackManager tm = (TrackManager) projectHolder.value;
		tm.getClass();
		ArrayList paramMappings = new ArrayList();
		for (Object track : tm.tracks) {
			paramMappings.addAll(((CombTrack) track).mappings);
		}
		// With no mappings, a message is posted instead of an empty list.
		if (paramMappings.isEmpty()) {
			resultLog.post("No MIDI CC mappings in this project");
			return;
		}
		ArrayList displayList = new ArrayList(CollectionUtils.sizeOrDefault(paramMappings, 10));
		for (Object paramMapping : paramMappings) {
			ParamValue mapping = (ParamValue) paramMapping;
			displayList.add("CC " + mapping.ccNumber + " ➔ " + mapping.paramName);
		}
		// One line per mapping, for example "CC 7 ➔ Volume".
		resultLog.post(CollectionsUtil.joinToString(displayList, "\n", null, null, null, 62));
	}
}
