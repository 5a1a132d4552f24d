/*
 * Hosts the main grid fragment in a bare activity with two tracks added on top of a reset
 * sequencer state. It opens the mixer-style dialog through the grid's own menu listener and checks
 * the fourth radio button. Then it requires that the master column and every track column hold the
 * identical painter object from the shared painter list.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The main grid's mixer style: the style picked in its dialog is how every column's fader draws. */
@RunWith(RobolectricTestRunner.class)
public class MixerStyleDialogTest {

    @Test
    public void theChosenStyleRedrawsEveryColumnsFader() {
        // Resetting first makes the track set start from a known state, so the tracks added next
        // are the only ones beyond it.
        GrooveboxController.get().sequencerState.reset();
        AddTrackCommand.addTrack(new EffectStateWithTiming(5, 0L), "Keys");
        AddTrackCommand.addTrack(new EffectStateWithTiming(6, 0L), "Bass");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentCombinator2 grid = new FragmentCombinator2();
        // commitNow attaches the fragment synchronously, so its views and listener exist before
        // the menu item is dispatched.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();

        grid.trackControllerListener.onMenuItemSelected(new RoboMenuItem(R.id.action_comb_mixer_style));
        // The dialog is shown through a fragment transaction, so the looper must run before the
        // tag lookup can find it.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MixerStyleDialog dialog = (MixerStyleDialog) grid.getChildFragmentManager().findFragmentByTag("DialogFragmentMixerStyle");
        ((RadioButton) dialog.rgPainterStyles.getChildAt(3)).setChecked(true);

        // Radio child 3 and painter index 3 correspond, and assertSame checks object identity, so
        // each fader must hold this very instance.
        ShapeRenderer chosen = MixerPainters.painters.get(3);
        assertSame(chosen, grid.masterColumn.slider.mixerPainter);
        for (Object column : grid.columns) {
            assertSame(chosen, ((ColumnView) column).binding.mixerSlider.mixerPainter);
        }
    }
}
