/*
 * Wraps a PlayerCore message and passes each setter and action through to it. Every mutating
 * method first calls copyOnWrite, inherited from StreamWrapperBase, and only then calls
 * PlayerCore. The readers getQueueItems, getQueueIndex and getSource skip that step and read the
 * current instance directly. Builder-style arguments such as PlayQueue, ItemListEditor and
 * RepeatWrapper are built first, and the built object is cast and passed on.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionWrapper extends StreamWrapperBase {
    /**
     * Like every mutator in this class, copyOnWrite runs before the delegate call; calling
     * PlayerCore before it would skip that step.
     */
    public final void setPlaybackSpeed(PlaybackSpeed speed) {
        copyOnWrite();
        ((PlayerCore) this.instance).setPlaybackSpeed(speed);
    }

    public final void setRepeatMode(TrackSettings settings) {
        copyOnWrite();
        ((PlayerCore) this.instance).setRepeatMode(settings);
    }

    /**
     * The position is passed on as given, with no range check here.
     */
    public final void seekTo(long j) {
        copyOnWrite();
        ((PlayerCore) this.instance).seekTo(j);
    }

    /**
     * playQueue.build() is cast to MediaItem, so a builder that produces anything else throws
     * ClassCastException.
     */
    public final void setQueue(PlayQueue playQueue) {
        copyOnWrite();
        ((PlayerCore) this.instance).setQueue((MediaItem) playQueue.build());
    }

    public final void setTitle(String str) {
        copyOnWrite();
        ((PlayerCore) this.instance).setTitle(str);
    }

    public final void addItem(String str) {
        copyOnWrite();
        ((PlayerCore) this.instance).addItem(str);
    }

    public final void skipNext() {
        copyOnWrite();
        ((PlayerCore) this.instance).skipNext();
    }

    public final void removeItem(String str) {
        copyOnWrite();
        ((PlayerCore) this.instance).removeItem(str);
    }

    public final void clearQueue() {
        copyOnWrite();
        ((PlayerCore) this.instance).clearQueue();
    }

    /**
     * The raw list is handed over as it is; this wrapper makes no copy.
     */
    public final void setTracks(ArrayList arrayList) {
        copyOnWrite();
        ((PlayerCore) this.instance).setTracks(arrayList);
    }

    public final void setGenre(String str) {
        copyOnWrite();
        ((PlayerCore) this.instance).setGenre(str);
    }

    /**
     * The rating is passed on without any bounds check.
     */
    public final void setRating(int i) {
        copyOnWrite();
        ((PlayerCore) this.instance).setRating(i);
    }

    public final void stopPlayback() {
        copyOnWrite();
        ((PlayerCore) this.instance).stopPlayback();
    }

    public final void setArtist(String str) {
        copyOnWrite();
        ((PlayerCore) this.instance).setArtist(str);
    }

    public final void setPlaylist(List list) {
        copyOnWrite();
        ((PlayerCore) this.instance).setPlaylist(list);
    }

    public final void setPosition(long j) {
        copyOnWrite();
        ((PlayerCore) this.instance).setPosition(j);
    }

    public final void setDuration(long j) {
        copyOnWrite();
        ((PlayerCore) this.instance).setDuration(j);
    }

    public final void setAlbum(String str) {
        copyOnWrite();
        ((PlayerCore) this.instance).setAlbum(str);
    }

    public final void setAuthor(String str) {
        copyOnWrite();
        ((PlayerCore) this.instance).setAuthor(str);
    }

    public final void setTimestamp(long j) {
        copyOnWrite();
        ((PlayerCore) this.instance).setTimestamp(j);
    }

    public final void setShuffle(boolean z) {
        copyOnWrite();
        ((PlayerCore) this.instance).setShuffle(z);
    }

    /**
     * Callers get a read-only view of the list PlayerCore returns; add or remove on it throws
     * UnsupportedOperationException.
     */
    public final List getQueueItems() {
        return Collections.unmodifiableList(((PlayerCore) this.instance).getQueueItems());
    }

    /**
     * Reads without copyOnWrite, as getQueueItems and getSource do.
     */
    public final int getQueueIndex() {
        return ((PlayerCore) this.instance).getQueueIndex();
    }

    /**
     * The item is built and cast to ItemPayload, then inserted at i; this method does not check
     * the index.
     */
    public final void insertQueueItem(int i, ItemListEditor mediaId) {
        copyOnWrite();
        ((PlayerCore) this.instance).insertQueueItem(i, (ItemPayload) mediaId.build());
    }

    /**
     * Same as insertQueueItem but with no position, so the placement is left to
     * PlayerCore.addQueueItem.
     */
    public final void addQueueItem(ItemListEditor mediaId) {
        copyOnWrite();
        ((PlayerCore) this.instance).addQueueItem((ItemPayload) mediaId.build());
    }

    /**
     * Removes by position, while removeItem passes a string.
     */
    public final void removeQueueItem(int i) {
        copyOnWrite();
        ((PlayerCore) this.instance).removeQueueItem(i);
    }

    /**
     * The built repeat value must be a RepeatMode for the cast to succeed.
     */
    public final void setRepeat(RepeatWrapper repeat) {
        copyOnWrite();
        ((PlayerCore) this.instance).setRepeat((RepeatMode) repeat.build());
    }

    public final void pausePlayback() {
        copyOnWrite();
        ((PlayerCore) this.instance).pausePlayback();
    }

    public final void setBufferPosition(long position) {
        copyOnWrite();
        ((PlayerCore) this.instance).setBufferPosition(position);
    }

    public final void playNext() {
        copyOnWrite();
        ((PlayerCore) this.instance).playNext();
    }

    public final void seekForward(long j) {
        copyOnWrite();
        ((PlayerCore) this.instance).seekForward(j);
    }

    public final void play() {
        copyOnWrite();
        ((PlayerCore) this.instance).play();
    }

    public final void pause() {
        copyOnWrite();
        ((PlayerCore) this.instance).pause();
    }

    public final void prepare() {
        String model = Build.MODEL;
        copyOnWrite();
        ((PlayerCore) this.instance).prepare();
    }

	public final void setMediaId(String string) {
		copyOnWrite();
		((PlayerCore) this.instance).setMediaId(string);
	}

	public final void setVolume(int n) {
		copyOnWrite();
		((PlayerCore) this.instance).setVolume(n);
	}

	public final void setSource(String string) {
		copyOnWrite();
		((PlayerCore) this.instance).setSource(string);
	}

	/**
	 * Returns the current source without copyOnWrite.
	 */
	public final String getSource() {
		return ((PlayerCore) this.instance).getSource();
	}

	public final void setCaption(String string) {
		copyOnWrite();
		((PlayerCore) this.instance).setCaption(string);
	}

	public final void setDescription(String string) {
		copyOnWrite();
		((PlayerCore) this.instance).setDescription(string);
	}

	public final void setDelay(long timeout) {
		copyOnWrite();
		((PlayerCore) this.instance).setDelay(timeout);
	}

	public final void stop() {
		copyOnWrite();
		((PlayerCore) this.instance).stop();
	}

	public final void setTag(String string) {
		copyOnWrite();
		((PlayerCore) this.instance).setTag(string);
	}

	public final void setMuted(boolean z) {
		copyOnWrite();
		((PlayerCore) this.instance).setMuted(z);
	}

	public final void setLabel(String string) {
		copyOnWrite();
		((PlayerCore) this.instance).setLabel(string);
	}

	public final void setStartPosition(long offset) {
		copyOnWrite();
		((PlayerCore) this.instance).setStartPosition(offset);
	}

	public final void setSpeedIndex(int index) {
		copyOnWrite();
		((PlayerCore) this.instance).setSpeedIndex(index);
	}

	public final void rewind() {
		copyOnWrite();
		((PlayerCore) this.instance).rewind();
	}

	public final void setTrackIndex(int n) {
		copyOnWrite();
		((PlayerCore) this.instance).setTrackIndex(n);
	}

	/**
	 * The given message becomes the instance that every method casts to PlayerCore, so it must be
	 * a PlayerCore.
	 */
	public SessionWrapper(GeneratedLiteMessage playerCore) {
		super(playerCore);
	}
}
