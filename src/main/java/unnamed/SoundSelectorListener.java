package unnamed;

/** The sound selector's buttons: the track type pill, and the category and preset arrows (step -1 or 1). */
public interface SoundSelectorListener {
    void onTrackTypeClicked();

    void onCategoryStep(int step);

    void onPresetStep(int step);
}
