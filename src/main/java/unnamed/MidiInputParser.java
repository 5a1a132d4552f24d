/*
 * Parses a raw MIDI byte stream into complete channel messages and forwards note and controller
 * events to a sampler. All parsing progress lives in the shared ParserState, so a message split
 * across several onSend calls is put back together. A status byte sets the expected data length,
 * data bytes fill dataBuffer until that length is reached, and running status lets later data
 * bytes reuse the last channel status. Note-on starts the note on a chosen track and records that
 * track per channel and note. Note-off and zero-velocity note-on go to handleControlChange, and a
 * control change writes a parameter event for the first mapped control that matches.
 */
package unnamed;

import android.media.midi.MidiReceiver;

import java.util.ArrayList;

public final class MidiInputParser extends MidiReceiver {
    public final ParserState state;

    public MidiInputParser(ParserState state) {
        super();
        this.state = state;
    }

    @Override
    public final void onSend(byte[] msg, int offset, int count, long timestamp) {
        // A null message array fails at once, before the state is touched.
        msg.getClass();
        ParserState state = this.state;
        // offset doubles as the read cursor, and end marks one past the last byte to read.
        int end = offset + count;
        while (offset < end) {
            int value = msg[offset];
            // Masking with 255 turns the signed byte into 0–255; for example, byte -112 becomes
            // 144.
            int status = value & 255;
            offset++;
            // Bytes of 248 and above are skipped and leave the parsing state untouched, so they
            // can sit in the middle of another message without breaking it.
            if (status < 248) {
                // Inside a system-exclusive block every byte is discarded until 247 closes it.
                if (state.inSysex) {
                    if (status == 247) {
                        state.inSysex = false;
                    }
                } else {
                    int running;
                    // A set high bit marks a status byte, and any half-read message is abandoned.
                    if ((value & 128) != 0) {
                        state.runningStatus = 0;
                        state.dataIndex = 0;
                        state.expectedLength = 0;
                        // Statuses 240–255 that reach here clear lastStatus, which cancels running
                        // status for the data bytes that follow.
                        if (!(128 <= status && status < 240)) {
                            state.lastStatus = 0;
                            switch (status) {
                                // 240 opens system exclusive, 241 and 243 expect one data byte,
                                // and 242 expects two. Other statuses here expect nothing, so
                                // their stray data bytes are dropped.
                                case 240 /* 0xf0 */:
                                    state.inSysex = true;
                                    break;
                                case 241:
                                    state.runningStatus = status;
                                    state.dataIndex = 0;
                                    state.expectedLength = 1;
                                    break;
                                case 242:
                                    state.runningStatus = status;
                                    state.dataIndex = 0;
                                    state.expectedLength = 2;
                                    break;
                                case 243:
                                    state.runningStatus = status;
                                    state.dataIndex = 0;
                                    state.expectedLength = 1;
                                    break;
                            }
                        } else {
                            // A channel status is remembered in lastStatus for running status. Hi
                            // nibbles 192 and 208 take one data byte and the others take two; for
                            // example, 0x93 gives 144 and so two bytes.
                            state.lastStatus = status;
                            running = status;
                            state.runningStatus = running;
                            state.dataIndex = 0;
                            int hi = running & 240;
                            int len = (hi == 192 || hi == 208) ? 1 : 2;
                            state.expectedLength = (byte) len;
                        }
                    } else {
                        running = state.runningStatus;
                        // A data byte with no message in progress restarts the message from
                        // lastStatus; if there is no last status, the byte is dropped.
                        if (running == 0) {
                            int last = state.lastStatus;
                            if (last == 0) {
                                continue;
                            }
                            running = last;
                            state.runningStatus = last;
                            state.dataIndex = 0;
                            int lastHi = last & 240;
                            state.expectedLength = (byte) ((lastHi == 192 || lastHi == 208) ? 1 : 2);
                        }
                        int idx = state.dataIndex;
                        int[] buffer = state.dataBuffer;
                        // Extra data that would overflow the buffer abandons the message, and the
                        // next data byte restarts from lastStatus.
                        if (idx >= buffer.length) {
                            state.runningStatus = 0;
                            state.dataIndex = 0;
                            continue;
                        }
                        // Only the low seven bits of a data byte are stored.
                        buffer[idx] = value & 127;
                        idx++;
                        state.dataIndex = idx;
                        // Until expectedLength bytes have arrived, parsing waits, and the partial
                        // state carries over to the next onSend call.
                        if (idx < state.expectedLength) {
                            continue;
                        }
                        // The message is complete, so the state is reset and the next data byte
                        // begins a new message through running status.
                        state.runningStatus = 0;
                        state.dataIndex = 0;
                        state.expectedLength = 0;
                        // Only channel statuses 128–239 are dispatched; completed messages from
                        // statuses 241–243 are consumed without any action.
                        if (128 <= running && running < 240) {
                            int hi = running & 240;
                            // For example, status 145 splits into hi 144 (note-on) and channel 1.
                            int channel = running & 15;
                            switch (hi) {
                                case 128 /* 0x80 */: {
                                    if (idx >= 2) {
                                        int note = buffer[0];
                                        int velocity = buffer[1];
                                        // Note-off passes channel and note to handleControlChange;
                                        // velocity is not used.
                                        state.handleControlChange(channel, note);
                                    }
                                    break;
                                }
                                case 144: {
                                    if (idx >= 2) {
                                        int note = buffer[0];
                                        int velocity = buffer[1];
                                        // A note-on with velocity 0 is treated like a note-off.
                                        if (velocity == 0) {
                                            state.handleControlChange(channel, note);
                                        } else {
                                            ListenerRef editor = state.editor;
                                            SamplerLoader sampler = (SamplerLoader) editor.owner;
                                            int note2 = note;
                                            int channelBase = channel << 7;
                                            // The slot index is channel*128 + note, so channel 2
                                            // and note 60 give 316. The largest index is
                                            // 15*128+127 = 2047, so noteSlots needs at least 2048
                                            // entries.
                                            int key = note2 + channelBase;
                                            int[] slots = (int[]) sampler.noteSlots;
                                            int slotVal = slots[key];
                                            // A non-negative slot means this note is already
                                            // playing on a recorded track, so a note-off (128) is
                                            // sent there before the note restarts.
                                            if (slotVal >= 0) {
                                                sampler.sendMidi(slotVal, 128, note, 0);
                                            }
                                            SamplerLoader sampler2 = (SamplerLoader) editor.owner;
                                            int targetBank = sampler2.activeTrackId;
                                            // With no active track (-1), the first track's id is
                                            // used, or 250 when no tracks exist.
                                            if (targetBank == -1) {
                                                ChartState chartState = sampler2.chartState;
                                                ArrayList tracks = chartState.trackManager.tracks;
                                                boolean empty = tracks.isEmpty();
                                                if (!empty) {
                                                    Object first = tracks.get(0);
                                                    CombTrack track = (CombTrack) first;
                                                    targetBank = track.id;
                                                } else {
                                                    targetBank = 250;
                                                }
                                            }
                                            SamplerLoader sampler4 = (SamplerLoader) editor.owner;
                                            int[] slots2 = (int[]) sampler4.noteSlots;
                                            int dstKey = note + channelBase;
                                            // Recording the target track lets a repeat note-on for
                                            // the same channel and note stop it first.
                                            slots2[dstKey] = targetBank;
                                            sampler4.sendMidi(targetBank, 144, note, velocity);
                                            ((SamplerLoader) editor.owner).frameEvents.pendingFinish = true;
                                        }
                                    }
                                    break;
                                }
                                // Statuses 160, 192 and 208 read their data bytes but do nothing
                                // with them.
                                case 160: {
                                    if (idx >= 2) {
                                        int note = buffer[0];
                                        int velocity = buffer[1];
                                    }
                                    break;
                                }
                                case 176: {
                                    if (idx >= 2) {
                                        ListenerRef editor = state.editor;
                                        int note = buffer[0];
                                        int velocity = buffer[1];
                                        SamplerLoader sampler = (SamplerLoader) editor.owner;
                                        // Tracks are searched in list order, and the outer loop's
                                        // mapping == null test ends the search at the first hit.
                                        ArrayList tracks = sampler.trackProvider.trackManager.tracks;
                                        // First control on any track mapped to this controller number.
                                        ParamValue mapping = null;
                                        int trackCount = tracks.size();
                                        for (int t = 0; t < trackCount && mapping == null; t++) {
                                            ArrayList controls = ((CombTrack) tracks.get(t)).paramValues;
                                            int controlCount = controls.size();
                                            for (int c = 0; c < controlCount; c++) {
                                                ParamValue candidate = (ParamValue) controls.get(c);
                                                if (candidate.ccNumber == note) {
                                                    mapping = candidate;
                                                    break;
                                                }
                                            }
                                        }
                                        if (mapping != null) {
                                            EventModify event = new EventModify();
                                            event.type = 1;
                                            event.address = mapping.destId;
                                            event.paramId = mapping.paramId;
                                            // The controller value 0–127 is scaled to 0.0–1.0; for
                                            // example, 64 gives about 0.504.
                                            event.value = velocity / 127.0F;
                                            event.setFlag(true);
                                            sampler.engine.writeEventModify(event);
                                        }
                                        ((SamplerLoader) editor.owner).frameEvents.pendingFinish = true;
                                        ((SamplerLoader) editor.owner).frameEvents.pendingStatus = note;
                                    }
                                    break;
                                }
                                case 192: {
                                    if (idx >= 1) {
                                        int program = buffer[0];
                                    }
                                    break;
                                }
                                case 208: {
                                    if (idx >= 1) {
                                        int pressure = buffer[0];
                                    }
                                    break;
                                }
                                // Pitch bend only marks the frame as pending finish; its two data
                                // bytes are not used.
                                case 224 /* 0xe0 */: {
                                    if (idx >= 2) {
                                        int lsb = buffer[0];
                                        int msb = buffer[1];
                                        ((SamplerLoader) state.editor.owner).frameEvents.pendingFinish = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
