/*
 * Tracks the attached devices in devices, keeps running totals of their ports, and stores what
 * each device opened in openPorts so that removing the device can close it. addDevice and
 * removeDevice both change the list, the map and the counters. openDevice reports its result later
 * on callbackHandler, which runs on the main looper. So, between adding a device and its open
 * finishing, the device can already have been removed or added again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the list of attached MIDI devices. GrooveboxController starts it: it registers
 * deviceCallback and adds the devices already attached. Each change tells the owner's
 * midiCallback target to refresh. Without the MIDI feature midiManager is null and nothing is
 * listed. Each added device is opened and its output ports feed a MidiInputParser, so what the
 * device plays reaches the app.
 */
public final class MidiConnector {
    public final MidiManager midiManager;
    public final Handler callbackHandler;
    public final ListenerRef listenerRef;
    public final ArrayList<MidiDeviceInfo> devices = new ArrayList<>();
    /**
     * For each device, the output ports and then the device itself that the open callback opened.
     * A later open result replaces the entry, and removeDevice drops it.
     */
    private final HashMap<MidiDeviceInfo, ArrayList<Closeable>> openPorts = new HashMap<>();
    public final MidiManager.DeviceCallback deviceCallback;
    public boolean started;
    public boolean connected;
    public int inputCount;
    public int outputCount;
    public int receivedCount;
    public int sentCount;

    public MidiConnector(Context context, Object owner) {
        PackageManager packageManager = context.getPackageManager();
        // Without FEATURE_MIDI the manager stays null. addDevice then still lists the device and
        // counts its ports, but opens nothing.
        this.midiManager = packageManager.hasSystemFeature(PackageManager.FEATURE_MIDI)
                ? (MidiManager) context.getSystemService(Context.MIDI_SERVICE) : null;
        this.callbackHandler = new Handler(Looper.getMainLooper());
        this.listenerRef = new ListenerRef(owner);
        this.deviceCallback = new MidiManager.DeviceCallback() {
            @Override
            public void onDeviceAdded(MidiDeviceInfo info) {
                addDevice(info);
                notifyOwner();
            }

            @Override
            public void onDeviceRemoved(MidiDeviceInfo info) {
                removeDevice(info);
                notifyOwner();
            }
        };
    }

    public final void addDevice(MidiDeviceInfo info) {
        // Adding a device that is already listed changes nothing, so its ports are never counted
        // twice.
        if (this.devices.contains(info)) {
            return;
        }
        this.devices.add(info);
        this.inputCount += info.getInputPortCount();
        this.outputCount += info.getOutputPortCount();
        this.connected = true;
        if (this.midiManager != null) {
            this.midiManager.openDevice(info, device -> {
                ArrayList<Closeable> opened = new ArrayList<>();
                // A null device (the open failed) skips the loop, and an empty list is still
                // stored for it below.
                for (int port = 0; device != null && port < info.getOutputPortCount(); port++) {
                    MidiOutputPort output = device.openOutputPort(port);
                    if (output != null) {
                        // Each port gets a fresh parser from newInputParser, so ports share no
                        // parser state.
                        output.connect(newInputParser());
                        opened.add(output);
                    }
                }
                if (device != null) {
                    // The device is added last, so closeAll closes its ports before the device
                    // itself.
                    opened.add(device);
                }
                // The open finishes after addDevice has returned. If the device was removed in the
                // meantime, everything just opened is closed at once instead of being stored. If
                // an earlier open result is already stored, that one is closed and replaced.
                if (this.devices.contains(info)) {
                    ArrayList<Closeable> previous = this.openPorts.put(info, opened);
                    if (previous != null) {
                        closeAll(previous);
                    }
                } else {
                    closeAll(opened);
                }
            }, this.callbackHandler);
        }
    }

    private static void closeAll(ArrayList<Closeable> opened) {
        for (Closeable closeable : opened) {
            try {
                // A failing close is ignored so that the remaining items are still closed.
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The receiver of one device output: a parser of its own that plays on the owner. */
    public final MidiInputParser newInputParser() {
        return new MidiInputParser(new ParserState(this.listenerRef));
    }

    public final void removeDevice(MidiDeviceInfo info) {
        // Removing an unknown device, or removing one twice, returns here, so the port counts are
        // left unchanged.
        if (!this.devices.remove(info)) {
            return;
        }
        ArrayList<Closeable> opened = this.openPorts.remove(info);
        if (opened != null) {
            closeAll(opened);
        }
        this.inputCount -= info.getInputPortCount();
        this.outputCount -= info.getOutputPortCount();
        // Stays true while any device is left; for example, with two devices and one removed it
        // remains true.
        this.connected = !this.devices.isEmpty();
    }

    public final void notifyOwner() {
        // The owner must be a SamplerLoader. A null midiCallback means there is no page to
        // refresh.
        TaggedDispatcher midiCallback = (TaggedDispatcher) ((SamplerLoader) this.listenerRef.owner).midiCallback;
        if (midiCallback != null) {
            ((RefreshTarget) midiCallback.target).refresh();
        }
    }
}
