/*
 * Releases one member of the ReleaseHost kept as the holder's host: kind 0 releases primary and
 * any other kind releases secondary, so the host must be a ReleaseHost when run is called.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;

public final class DelayedReleaseRunnable implements Runnable {
	public final byte kind;
	public final ViewModelLazy holder;

	public DelayedReleaseRunnable(ViewModelLazy holder, byte kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> {
				ReleaseHost releaseHost = (ReleaseHost) this.holder.host;
				releaseHost.primary.release();
			}
			default -> {
				ReleaseHost releaseHost = (ReleaseHost) this.holder.host;
				releaseHost.secondary.release();
			}
		}
	}
}
