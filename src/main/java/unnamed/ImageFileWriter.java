package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.io.FilesKt;

/**
 * Imports a MIDI file: loadTracks lists the file's tracks and channels that hold notes. primary
 * holds the file's note tracks once loaded, secondary the file store, size the file's resolution.
 */
public final class ImageFileWriter {
    public Object primary;
    public Object secondary;
    public int size;

    public ImageFileWriter(EffectChain effectChain) {
        this.secondary = effectChain;
        this.size = 480;
    }

    // Rethrows any throwable without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds one entry per track and channel that has sounding notes. size takes the file's
     * resolution, replacing the initial 480. Tracks without such notes add nothing. The file is
     * read with MidiFiles.read (the app's MIDI file reader), which keeps the tracks that hold notes.
     */
    public final ArrayList<ImageRequest> loadTracks(Uri uri) {
        try {
            File conFile = ((EffectChain) this.secondary).resolveFile(uri);
            MidiFileStructure reader = MidiFiles.INSTANCE.read(FilesKt.readBytes(conFile));
            if (reader == null) {
                throw new IOException("Not a MIDI file");
            }
            this.primary = reader.getTracks();
            this.size = reader.getTicksPerQuarter();
            ArrayList arrayList = new ArrayList();
            Iterator trackIterator = reader.getTracks().iterator();
            int i = 0;
            while (trackIterator.hasNext()) {
                int i2 = i + 1;
                List track = (List) trackIterator.next();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it = track.iterator();
                it.getClass();
                // The reader gives the track's name, or else its instrument name.
                String str = reader.getNames().get(i);
                while (it.hasNext()) {
                    NoteEvent channelEvent = (NoteEvent) it.next();
                    // Note-ons with velocity 0 act as note-offs in MIDI, so they are not
                    // counted. Channels keep the order they first appear in.
                    if ((channelEvent.status & 0xf0) == 0x90 && channelEvent.velocity > 0) {
                        int channel = channelEvent.status & 0x0f;
                        Integer valueOf = channel;
                        Integer num = (Integer) linkedHashMap.get(channel);
                        linkedHashMap.put(valueOf, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
                    }
                }
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    int intValue = ((Number) entry.getKey()).intValue();
                    int intValue2 = ((Number) entry.getValue()).intValue();
                    if (intValue2 > 0) {
                        String str6;
                        // With several channels the label carries the 1-based channel: a track
                        // named Bass on channels 0 and 9 gives Bass (Ch 1) and Bass (Ch 10). A
                        // single unnamed channel falls back to the 1-based track number. The
                        // request itself gets the 0-based track index.
                        if (linkedHashMap.size() > 1) {
                            int i4 = intValue + 1;
                            if (str.length() > 0) {
                                str6 = str + " (Ch " + i4 + ")";
                            } else {
                                str6 = "Ch " + i4;
                            }
                        } else if (str.length() > 0) {
                            str6 = str;
                        } else {
                            str6 = "Track " + i2;
                        }
                        arrayList.add(new ImageRequest(i, intValue, intValue2, str6));
                    }
                }
                i = i2;
            }
            return arrayList;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
