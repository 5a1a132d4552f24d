// Stand-in (with TutorialSequence, TutorialStepBuilder, TutorialStepView, ViewTarget) for the tutorial overlay
// library the app's tutorial helpers (ScriptUtils.showTutorialStep...) build on: MaterialShowcaseView
// (ShowcaseConfig). The library is not on Maven Central, so it cannot be had here.
package unnamed;

/** The settings a sequence hands to each of its steps: how long a step waits before it shows. */
public class StepConfig {
    public long duration;
}
