/*
 * Implements all six PlayerEventListener callbacks with empty bodies, for callers that must pass a
 * listener but need no reaction.
 */
package unnamed;

public final class NoOpListener implements PlayerEventListener {
   @Override
   public final void onCancel() {
   }

   @Override
   public final void onComplete() {
   }

   @Override
   public final void onDisconnected() {
   }

   @Override
   public final void onError() {
   }

   @Override
   public final void onEvent(PlaybackItem item, String event, String detail) {
   }

   @Override
   public final void onStop() {
   }
}
