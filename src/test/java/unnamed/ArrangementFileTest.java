/*
 * Saves a chart that holds one track and two regions added out of order, resets it, and loads the
 * JSON back as a version 7 project. Regions are then expected sorted by start with their fields
 * kept, and the arrangement length is expected to be the latest region end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The arrangement is part of the version 7 project file: its regions are saved as the arranger's slots and load back in order. */
@RunWith(RobolectricTestRunner.class)
public class ArrangementFileTest {

    @Test
    public void regionsSurviveSaveAndLoad() {
        ChartState chart = GrooveboxController.get().sequencerState;
        chart.reset();
        chart.trackManager.tracks.add(new CombTrack(201, "Drums"));
        // Going by the asserts, Range takes start, length and track id. This region covers 192 to
        // 288 and is added before the one at 0.
        chart.arrangement.addRegion(new Range(192, 96, 201));
        chart.arrangement.addRegion(new Range(0, 384, 201));
        String json = ExceptionTransparency.getProjectName(chart);

        chart.reset();
        // The two trailing lists are empty here.
        ExceptionTransparency.loadVersion7(chart, json, Collections.emptyList(), Collections.emptyList());

        ArrayList regions = (ArrayList) chart.arrangement.regions;
        assertEquals(2, regions.size());
        Range first = (Range) regions.get(0);
        Range second = (Range) regions.get(1);
        assertEquals(0, first.first);
        assertEquals(384, first.length);
        assertEquals(201, first.trackId);
        assertEquals(192, second.first);
        assertEquals(96, second.length);
        // The length is the latest region end: the larger of 192 + 96 = 288 and 0 + 384 = 384.
        assertEquals(384, chart.arrangement.getLength());
    }
}
