package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellavo.seqvence.audioprocess.ApiEffectState;
import com.sellavo.seqvence.audioprocess.ApiSamplerRegion;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.ApiSfzParams;
import com.sellavo.seqvence.audioprocess.ApiVoiceParams;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The MIDI-send helper of the pads and editors (sendMidiMessage). The rest of the app helpers wait in
 * Preconditions2.2.java; the library parts R8 merged into this class are in lib/Preconditions2.txt.
 */
public abstract class Preconditions2 {
    public static final void sendMidiMessage(int opcode, int msgData1, int status, byte[] scratchBuffer, int trackId) {
        // A scratch buffer shorter than 8 bytes makes this return without sending or recording
        // anything.
        if (scratchBuffer.length < 8)
        { return; }

        FrameEventDispatcher frameEventDispatcher = GrooveboxController.get().playbackClock;
        scratchBuffer[0] = (byte)opcode;
        scratchBuffer[1] = 0;
        scratchBuffer[2] = 1;
        scratchBuffer[3] = (byte)status;
        scratchBuffer[4] = (byte)msgData1;
        // Byte 5 carries trackId only when status is 144, which is 0x90, the MIDI note-on status
        // for the first channel. Otherwise it is 0.
        scratchBuffer[5] = (byte)(status == 144 ? trackId : 0);
        scratchBuffer[6] = 0;
        scratchBuffer[7] = 0;
        int msgData2 = 0;
        NativeApi.NASendMidi(scratchBuffer, 8);

        // The same message is also queued as an event stamped with the dispatcher's last frame id.
        MidiEvent event = new MidiEvent();
        event.timestamp = frameEventDispatcher.lastFrameId;
        event.opcode = status;
        event.track = msgData1;
        event.data1 = status == 144 ? trackId : msgData2;
        event.address = opcode;
        frameEventDispatcher.incomingEvents.add(event);
    }

}
