package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Imports a MIDI file: loadTracks lists the file's tracks and channels that hold notes. primary
 * holds the file's tracks once loaded, secondary the file store, size the file's resolution.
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
     * resolution, replacing the initial 480. Tracks without such notes add nothing.
     */
    public final MidiFileStructure loadTracks(Uri uri) {
        try {
            File conFile = ((EffectChain) this.secondary).resolveFile(uri);
            FileInputStream fileinputstream = new FileInputStream(conFile);
            MidiFileReader reader = new MidiFileReader(fileinputstream);
            this.primary = ((ArrayList) reader.tracks);
            this.size = reader.resolution;
            ArrayList arrayList = new ArrayList();
            Iterator trackIterator = ((ArrayList) reader.tracks).iterator();
            int i = 0;
            while (trackIterator.hasNext()) {
                int i2 = i + 1;
                MidiTrack track = (MidiTrack) trackIterator.next();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                Iterator it = track.events.iterator();
                it.getClass();
                String str = "";
                String str2 = "";
                String str3 = "";
                while (it.hasNext()) {
                    EncodedFrame event = (EncodedFrame) it.next();
                    if (event instanceof ImageFrame) {
                        String str4 = ((ImageFrame) event).text;
                        str4.getClass();
                        String trim = StringHelper.trim(str4).toString();
                        // Only the first non-empty text of each event type counts, and ImageFrame
                        // text wins over ImageFrame1 text.
                        if (trim.length() > 0 && str2.length() == 0) {
                            str2 = trim;
                        }
                    } else if (event instanceof ImageFrame1) {
                        String str5 = ((ImageFrame1) event).text;
                        str5.getClass();
                        String trim2 = StringHelper.trim(str5).toString();
                        if (trim2.length() > 0 && str3.length() == 0) {
                            str3 = trim2;
                        }
                    } else if (event instanceof NoteOnEvent) {
                        ChannelEvent channelEvent = (NoteOnEvent) event;
                        // Note-ons with velocity 0 act as note-offs in MIDI, so they are not
                        // counted. Channels keep the order they first appear in.
                        if (channelEvent.velocity > 0) {
                            int channel = channelEvent.channel;
                            Integer valueOf = channel;
                            Integer num = (Integer) linkedHashMap.get(channel);
                            linkedHashMap.put(valueOf, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
                        }
                    }
                }
                if (str2.length() > 0) {
                    str = str2;
                } else if (str3.length() > 0) {
                    str = str3;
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
                                str6 = TextJoin.withNumber(i4, "Ch ");
                            }
                        } else if (str.length() > 0) {
                            str6 = str;
                        } else {
                            str6 = TextJoin.withNumber(i2, "Track ");
                        }
                        arrayList.add(new ImageRequest(i, intValue, intValue2, str6));
                    }
                }
                i = i2;
            }
            return new MidiFileStructure(arrayList);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
