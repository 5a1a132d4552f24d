/*
 * Tests ClampUtils.applyChartSettings, which reads a version 6 project JSON into a fresh
 * ChartState together with a list of events or groups. The first test checks that tempo, clock,
 * buffers and tracks land in the state. The second checks that a pattern whose complexPatId
 * matches a group in the list makes the load throw before any track is added.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The version 6 project load (ClampUtils.applyChartSettings). */
@RunWith(RobolectricTestRunner.class)
public class ClampUtilsTest {

    /**
     * The state gets an empty track manager, two StateSlot objects built with 14, and a RegionList
     * whose list is set to an empty ArrayList.
     */
    private static ChartState newState() {
        RegionList regions = new RegionList();
        regions.regions = new ArrayList();
        return new ChartState(new TrackManager(), new StateSlot((byte) 14), new StateSlot((byte) 14), regions);
    }

    /**
     * The %d is the pattern's complexPatId: -1 in the first test matches no group, and 7 in the
     * second matches the GroupAction id.
     */
    private static final String MODEL = "{\"version\":6,\"tempo\":96,\"numerator\":3,\"denominator\":4,\"subdivision\":4,"
            + "\"tracks\":[{\"id\":3,\"notes\":[{\"type\":1,\"destId\":3,\"destName\":\"Keys\",\"fullName\":\"Keys\",\"shortName\":\"K\"}],"
            + "\"patterns\":[{\"isUsed\":true,\"name\":\"Intro\",\"complexPatId\":%d}]}]}";

    @Test
    public void loadsTheSettingsAndTracksOfAVersion6File() {
        ChartState state = newState();
        SortedRecordBuffer drums = new SortedRecordBuffer((byte) 1);

        // NoteOffEvent(2, drums) supplies buffer 2, which the test later expects
        // state.patterns.findBuffer(2) to return.
        ClampUtils.applyChartSettings(state, String.format(MODEL, -1), Collections.singletonList(new NoteOffEvent(2, drums)));

        assertEquals(96, state.tempo);
        assertEquals(3, state.clock.numerator);
        assertEquals(drums, state.patterns.findBuffer(2));
        CombTrack track = state.trackManager.getTrackAt(0);
        assertEquals(3, track.id);
        // The JSON names the note but not the track, and the loaded track is expected to be called
        // "T01".
        assertEquals("T01", track.name);
        assertTrue(track.notes.get(0) instanceof TrackInfo);
        assertEquals("Intro", track.getPattern(0).name);
        assertTrue(track.getPattern(0).active);
    }

    @Test
    public void refusesAPatternWhoseComplexGroupIsInTheProject() {
        ChartState state = newState();
        GroupAction group = new GroupAction(7, new SortedRecordBuffer((byte) 1));

        assertThrows(UnsupportedOperationException.class,
                () -> ClampUtils.applyChartSettings(state, String.format(MODEL, 7), Arrays.asList(group)));
        // The track manager is still empty after the exception, so the rejected pattern stops the
        // load before its track is added.
        assertTrue(state.trackManager.tracks.isEmpty());
    }
}
