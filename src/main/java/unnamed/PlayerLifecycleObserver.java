/*
 * Lifecycle observer that does nothing on start. On stop, it clears the playback position and
 * resets the mode of the engine held by the shared GrooveboxController.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class PlayerLifecycleObserver implements DefaultLifecycleObserver {
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        Playback sequencerSettings = GrooveboxController.get().playbackEngine;
        // -1 stands for no current beat.
        sequencerSettings.beatIndex = -1;
        sequencerSettings.mode.reset();
    }
}
