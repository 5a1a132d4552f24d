package unnamed;

/**
 * One choice of a MIDI file import (ImageFileWriter.loadTracks): a track of the file (0-based, among
 * its note tracks), one of its channels, how many notes it plays there and the label shown for it.
 */
public final class ImageRequest {
    public final int track;
    public final int channel;
    public final int noteCount;
    public final String label;

    public ImageRequest(int track, int channel, int noteCount, String label) {
        this.track = track;
        this.channel = channel;
        this.noteCount = noteCount;
        this.label = label;
    }
}
