/*
 * Builds a mixer model after a master-volume change and checks that the model's first volume
 * reflects it. The test grants the two permissions and calls the app's update hook. It then writes
 * one modify event to the controller's sound generator before the model exists. Finally it
 * constructs the model and drains the main looper so the model's posted values are set before they
 * are read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.os.Looper;

import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.module_defines.ModuleAddresses;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The master volume written through the app's sound generator is what the mixer screen's model shows. */
@RunWith(RobolectricTestRunner.class)
public class MixerChannelsModelTest {

    @Test
    public void showsTheMasterVolumeWrittenThroughTheSoundGenerator() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        // The grants come before the update call so that the callback already sees both
        // permissions as held.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
        GrooveboxController controller = GrooveboxController.get();

        EventModify volume = new EventModify();
        volume.type = 1;
        // The event targets the mixer strip derived from the master pin, so the change lands on
        // the master channel rather than a track channel.
        volume.address = ModuleAddresses.mixerStripDestIdFromPinIndex(ModuleAddresses.MASTER_PIN);
        volume.paramId = 0;
        volume.value = 0.35f;
        controller.soundGenerator.writeEventModify(volume);

        MixerChannelsModel model = new MixerChannelsModel();
        // Values the model posts to the main thread are not visible through getValue until the
        // looper runs them.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("MASTER", "T01", "T02", "T03", "T04", "T05"), model.trackNames.getValue());
        float[] volumes = (float[]) model.volumeValues.getValue();
        // Index 0 lines up with "MASTER", the first of the track names; a delta of 0 demands
        // exactly the float that was written.
        assertEquals(0.35f, volumes[0], 0f);
    }
}
