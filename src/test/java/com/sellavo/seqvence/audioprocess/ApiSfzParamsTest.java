/*
 * Checks that ApiSfzParams.loadFromJSON writes only the keys present in the JSON into an existing
 * object: the five given keys are read, while hikey and name, set beforehand and absent from the
 * JSON, keep their values.
 */
package com.sellavo.seqvence.audioprocess;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiSfzParamsTest {

    @Test
    public void loadFromJsonReadsTheGivenKeysAndKeepsTheRest() throws Exception {
        ApiSfzParams params = new ApiSfzParams();
        params.hikey = 60;
        params.name = "kept";

        ApiSfzParams.loadFromJSON(new JSONObject(
                "{\"sample\":\"a.wav\",\"lochan\":3,\"pitch_keycenter\":36,\"trim_start\":10,\"validFlags\":2048}"), params);

        assertEquals("a.wav", params.sample);
        assertEquals(3, params.lochan);
        assertEquals(36, params.pitch_keycenter);
        assertEquals(10, params.trim_start);
        // validFlags is a long, so the JSON integer 2048 must arrive as 2048L.
        assertEquals(2048L, params.validFlags);
        assertEquals(60, params.hikey);
        assertEquals("kept", params.name);
    }
}
