// Stand-in for the tutorial overlay library's sequence (MaterialShowcaseSequence), see StepConfig.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Shows its steps one after another; a sequence with an id runs to its end once per install. */
public class TutorialSequence {
    public final Activity activity;
    public final String id;
    public StepConfig config;
    public final List<TutorialStepView> steps = new ArrayList<>();
    private int position;

    public TutorialSequence(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void start() {
        if (TutorialStepView.prefs(this.activity).getBoolean(this.id, false)) {
            return;
        }
        showNext();
    }

    private void showNext() {
        if (this.position >= this.steps.size()) {
            TutorialStepView.prefs(this.activity).edit().putBoolean(this.id, true).apply();
            return;
        }
        TutorialStepView step = this.steps.get(this.position++);
        step.onDismiss = this::showNext;
        step.show(this.activity);
    }
}
