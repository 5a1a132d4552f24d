/*
 * Robolectric checks of the first-use tutorials shown by the pattern editor and by the synth's
 * mini editor. Each check grants the audio permissions, starts an editor with track and pattern
 * extras, and idles the main looper so posted work runs. It then reads the window's topmost decor
 * child, where a TutorialStepView must sit. The pattern-editor check dismisses steps one by one
 * until none is on top, then opens the editor again to show the sequence does not return.
 * Application state persists between the two activity instances within that one check.
 */
package com.sellavo.seqvence.editors.feature_super_editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperSynth;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ActivityEditor;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import unnamed.TutorialStepView;

/** The editors' first-use tutorials, which DispatchRunnable runs when the editor's views are in place. */
@RunWith(RobolectricTestRunner.class)
public class EditorTutorialsTest {

    @Before
    public void openTheTemplate() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        // Both permissions are granted through the application shadow, then onPermissionsUpdated
        // is called, so the application has been told before any editor is built.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
    }

    /**
     * The step is whatever was added last to the decor view. getChildAt returns null for an
     * out-of-range index, so an empty decor also fails the instanceof assertion rather than
     * throwing.
     */
    private static TutorialStepView step(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(last instanceof TutorialStepView);
        return (TutorialStepView) last;
    }

    /**
     * patternIndex is always 0; only the track varies. setup() runs create, start and resume; the
     * one-second idle lets posted work, such as the tutorial's dispatch, place its view before the
     * caller looks.
     */
    private static <T extends Activity> T start(Class<T> screen, int trackIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("trackIndex", trackIndex).putExtra("patternIndex", 0);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void thePatternEditorsTutorialPointsAtTheLaneChooserFirstAndShowsOnce() {
        ActivityEditor editor = start(ActivityEditor.class, 1);
        TutorialStepView first = step(editor);
        assertEquals(editor.getString(R.string.editor_tutorial_lanes_title),
                ((TextView) first.findViewById(R.id.tv_tutorial_head)).getText().toString());
        // assertSame checks identity, so the step must point at this activity's own lane-label
        // view, not an equal one.
        assertSame(editor.findViewById(R.id.editor_bar_lane_label), first.target.view);
        // Dismissed to the end, the sequence does not come back on the next opening.
        ViewGroup decor = (ViewGroup) editor.getWindow().getDecorView();
        // Dismissing a step may put the next one on top only after the looper runs, which is why
        // each dismissal is followed by an idle before the top child is checked again.
        while (decor.getChildAt(decor.getChildCount() - 1) instanceof TutorialStepView) {
            ((TutorialStepView) decor.getChildAt(decor.getChildCount() - 1)).dismiss();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Same track and pattern as the first opening, so the only difference is that the sequence
        // has already been dismissed to its end.
        ActivityEditor again = start(ActivityEditor.class, 1);
        ViewGroup decor2 = (ViewGroup) again.getWindow().getDecorView();
        assertTrue(!(decor2.getChildAt(decor2.getChildCount() - 1) instanceof TutorialStepView));
    }

    @Test
    public void theMiniEditorsTutorialPointsAtItsEditButton() {
        ActivitySuperSynth synth = start(ActivitySuperSynth.class, 1);
        TutorialStepView tip = step(synth);
        assertEquals(synth.getString(R.string.mini_editor_tutorial_title),
                ((TextView) tip.findViewById(R.id.tv_tutorial_head)).getText().toString());
        assertSame(synth.findViewById(R.id.btnPatternKnob), tip.target.view);
    }
}
