/*
 * Holds the views of the simplicity screen in final fields set by its one constructor. These are
 * labels, a play button and a mixer button, eight numbered controls, a piano roll, sound and track
 * selectors, and the step sequencer with its container. It does no work and owns no state beyond
 * the references.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/** The views of fragment_simplicity that FragmentSimplicity binds. */
public final class FragmentSimplicityBinding {
    public final LinearLayout root;
    /**
     * Every field except root is declared as plain View, so using a widget's own methods needs a
     * cast to its class.
     */
    public final View barProgress;
    public final View modeLabel;
    public final View mixerButton;
    public final View barsLabel;
    public final View playButton;
    public final View targetLabel;
    /**
     * The eight numbered controls are told apart only by their number, so the argument order
     * decides which control each field names.
     */
    public final View numericControl1;
    public final View numericControl2;
    public final View numericControl3;
    public final View numericControl4;
    public final View numericControl5;
    public final View numericControl6;
    public final View numericControl7;
    public final View numericControl8;
    public final View pianoRoll;
    public final View soundSelector;
    public final View stepsContainer;
    public final View stepSequencer;
    public final View trackSelector;
    public final View valueLabel;

    /**
     * Takes twenty-one views, root first, and stores each unchanged in the field of the same name.
     */
    public FragmentSimplicityBinding(LinearLayout root, View barProgress, View modeLabel, View mixerButton, View barsLabel,
                                     View playButton, View targetLabel, View numericControl1, View numericControl2,
                                     View numericControl3, View numericControl4, View numericControl5, View numericControl6,
                                     View numericControl7, View numericControl8, View pianoRoll, View soundSelector,
                                     View stepsContainer, View stepSequencer, View trackSelector, View valueLabel) {
        this.root = root;
        this.barProgress = barProgress;
        this.modeLabel = modeLabel;
        this.mixerButton = mixerButton;
        this.barsLabel = barsLabel;
        this.playButton = playButton;
        this.targetLabel = targetLabel;
        this.numericControl1 = numericControl1;
        this.numericControl2 = numericControl2;
        this.numericControl3 = numericControl3;
        this.numericControl4 = numericControl4;
        this.numericControl5 = numericControl5;
        this.numericControl6 = numericControl6;
        this.numericControl7 = numericControl7;
        this.numericControl8 = numericControl8;
        this.pianoRoll = pianoRoll;
        this.soundSelector = soundSelector;
        this.stepsContainer = stepsContainer;
        this.stepSequencer = stepSequencer;
        this.trackSelector = trackSelector;
        this.valueLabel = valueLabel;
    }
}
