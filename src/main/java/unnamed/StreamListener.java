/*
 * Three callback methods, each given a uw6 stream and a boolean flag.
 */
package unnamed;

public interface StreamListener {
    void onChunkReceived(uw6 stream, boolean flag, int value);

    void onChunkAcked(uw6 stream, boolean flag);

    void onMessageSent(so6 source, uw6 stream, boolean flag);
}
