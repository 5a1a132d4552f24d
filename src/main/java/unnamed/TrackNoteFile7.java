package unnamed;

/**
 * An entry of a version 7 track's notes list: ArrTrackFile7Notes or PatternNoteFile7 (stored with
 * a "type" key naming its class).
 */
public interface TrackNoteFile7 {
}
