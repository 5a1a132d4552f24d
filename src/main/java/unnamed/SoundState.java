package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What the Simplicity sound selector shows for the selected track: a status text (empty for the
 * default one), whether presets are loading or the sound is locked, the preset categories
 * (SimplicityPresetCategory) and presets (SoundPreset) and which of them are selected.
 */
public final class SoundState {
    public final String status;
    public final boolean loading;
    public final boolean locked;
    public final List categories;
    public final List presets;
    public final String selectedCategoryId;
    public final String selectedPresetId;

    public SoundState() {
        this("", false, false, Collections.emptyList(), Collections.emptyList(), null, null);
    }

    public SoundState(String status, boolean loading, boolean locked, List categories, List presets, String selectedCategoryId, String selectedPresetId) {
        this.status = status;
        this.loading = loading;
        this.locked = locked;
        this.categories = categories;
        this.presets = presets;
        this.selectedCategoryId = selectedCategoryId;
        this.selectedPresetId = selectedPresetId;
    }
}
