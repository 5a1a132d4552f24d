/*
 * Callbacks for playback pause, stop, seek, track and title information, and errors.
 */
package unnamed;

public interface PlaybackListener {
    void onPause();

    void onTitle(String artist);

    void onTrack(String artist, String title);

    void onSeek(String info);

    void onStop();

    void onError(String string);
}
