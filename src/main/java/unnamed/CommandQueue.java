/*
 * Turns each listener call into a command object tagged with a fixed byte code and passes it to
 * the inherited enqueue; this class holds no state of its own.
 */
package unnamed;

import java.util.Set;

public final class CommandQueue extends CommandQueueBase implements CommandListener {
    public CommandQueue(Set set) {
        super(set);
    }

    @Override
    public void clearCommands() {
        // Clearing reuses one shared command constant instead of building a new object.
        enqueue(Commands.CLEAR);
    }

    @Override
    public void setMuted(boolean muted) {
        enqueue(new BooleanCommand((byte)2, muted));
    }

    @Override
    public void addTrack(TrackHandle track) {
        enqueue(new ItemCommand(track, (byte)10));
    }

    @Override
    public void removeTrack(TrackHandle track) {
        enqueue(new RemoveCommand(track, (byte)9));
    }

    @Override
    public void setPaused(boolean paused) {
        enqueue(new BooleanCommand((byte)3, paused));
    }

    @Override
    public void setSource(TrackHandle handle) {
        enqueue(new SourceCommand(handle, (byte)8));
    }
}
