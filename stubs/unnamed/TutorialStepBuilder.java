// Stand-in for the tutorial overlay library's step builder (MaterialShowcaseView.Builder), see StepConfig.
package unnamed;

import android.app.Activity;

public class TutorialStepBuilder {
    /** The step being built (a TutorialStepView). */
    public final Object config;
    /** Shape of the hole around the target: 0 circle, 1 rectangle, 2 none. */
    public int mode;

    public TutorialStepBuilder(Activity activity) {
        this.config = new TutorialStepView(activity);
    }

    public TutorialStepView build() {
        TutorialStepView step = (TutorialStepView) this.config;
        step.shape = this.mode;
        return step;
    }
}
