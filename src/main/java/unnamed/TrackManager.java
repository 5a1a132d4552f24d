/*
 * Owns the tracks, each with its pattern slots, and a marker list derived from them. Buffers for
 * patterns and clips sit in two ClipRepository arrays on the shared sequencer state: a slot's
 * bufferIndex selects a pattern buffer, and each note's time selects a clip buffer. Methods here
 * create, clear, free or export those buffers. Some methods find a track by id and others by list
 * position. Observers are told about loads, clears and marker rebuilds through numeric flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Owns the model state (tracks, patterns, clips).
 */
public final class TrackManager extends Observable {
	/**
	 * Holds CombTrack items. getTrackAt and updateSlot index by position, while findTrackById and
	 * most setters match the track id.
	 */
	public final ArrayList tracks = new ArrayList<>();
	/**
	 * Derived from tracks by rebuildMarkers; edits to tracks do not update it until that runs.
	 */
	public final ArrayList markers = new ArrayList<>();

	/** Switches every track to the slot. */
	public static void resetAllTracks(TrackManager manager, int channel) {
		// An empty exception list means no track is skipped.
		manager.resetTracksExcept(channel, java.util.Collections.emptyList());
	}

	/** Stops every track. */
	public void clearChannels() {
		Iterator trackIt = this.tracks.iterator();
		while (trackIt.hasNext()) {
			CombTrack track = (CombTrack) trackIt.next();
			// Channel -1 is what this method uses for a stopped track.
			track.setChannel(-1);
		}
	}

	public void notifyTracksLoaded() {
		// Observers tell these notifications apart by the flag value alone; no payload is sent.
		notifyObservers(511, null, null);
	}

	public void notifyTracksCleared() {
		notifyObservers(601, null, null);
	}

	/**
	 * Switches every track whose position is not listed to the slot.
	 *
	 * @param channel The slot to switch to.
	 * @param exceptions The track positions to skip.
	 */
	@SuppressWarnings("unchecked")
	public void resetTracksExcept(int channel, List exceptions) {
		Iterator trackIt = this.tracks.iterator();
		int count = 0;

		while (trackIt.hasNext()) {
			// Positions count from 0 in list order and are boxed to Integer, so exceptions must
			// hold Integers to match.
			int index = count++;
			CombTrack track = (CombTrack) trackIt.next();
			if (!exceptions.contains(index)) {
				track.setChannel(channel);
			}
		}
	}

	public void setTrackName(int idx, String name) {
		// A null name throws before any lookup.
		name.getClass();

		CombTrack track = this.findTrackById(idx);
		if (track == null) {
			return;
		}

		track.name = name;
	}

	public void setTrackChannel(int idx, int channel) {
		CombTrack track = findTrackById(idx);
		if (track == null) {
			return;
		}

		track.setChannel(channel);
	}

	/** Adds a track with eight empty pattern slots. */
	public void addTrack(int trackId, String name) {
		CombTrack newTrack = new CombTrack(trackId, name);
		// After reset the slot list must be empty; otherwise this throws IllegalStateException.
		newTrack.reset();
		ArrayList patterns = newTrack.patterns;
		if (!patterns.isEmpty()) {
			throw new IllegalStateException("Check failed.");
		}
		patterns.clear();

		int i = 0;
		while (i < 8) {
			CombPattern pack = new CombPattern();
			pack.active = false;
			i++;
			// i is incremented before naming, so the slots are named P1 to P8.
			pack.name = "P" + i;
			// Each slot starts bound to -1, which ensureSlotsBound's range check skips.
			pack.bind(newTrack.id, -1);
			patterns.add(pack);
		}

		// Ids are not checked for duplicates; findTrackById returns the first match.
		this.tracks.add(newTrack);
	}

	/** Removes the track and releases the buffers of its slots. */
	public void removeTrack(int trackId) {
		CombTrack track = findTrackById(trackId);
		if (track == null) {
			return;
		}

		// The track leaves the list first, then the buffers of its pattern and clips are freed.
		tracks.remove(track);

		Iterator packIterator = track.patterns.iterator();

		while (packIterator.hasNext()) {
			CombPattern pack = (CombPattern) packIterator.next();
			int patternChannel = pack.bufferIndex;
			ClipRepository patternStorage = GrooveboxController.get().sequencerState.patterns;
			patternStorage.remove(patternChannel);

			Iterator clipIt = pack.notes.iterator();

			while (clipIt.hasNext()) {
				AutomationInfo clip = (AutomationInfo) clipIt.next();
				// A note's time serves as its index into the clip repository.
				int clipChannel = clip.time;
				ClipRepository clipStorage = GrooveboxController.get().sequencerState.clips;
				clipStorage.remove(clipChannel);
			}

			// After this the slot refers to no pattern buffer and has no notes.
			pack.bufferIndex = -1;
			pack.notes.clear();
		}
	}

	/** Creates a buffer for every slot and clip that has none. */
	public void ensureSlotsBound() {
		Iterator trackIt = tracks.iterator();
		while (trackIt.hasNext()) {
			CombTrack track = (CombTrack) trackIt.next();
			Iterator packIt = track.patterns.iterator();
			while (packIt.hasNext()) {
				CombPattern pack = (CombPattern) packIt.next();

				// Creates a pattern buffer only where none exists, sized to the clock's current
				// bar length.
				int patternChannel = pack.bufferIndex;
				ClipRepository patternStorage = GrooveboxController.get().sequencerState.patterns;
				if (patternStorage.findBuffer(patternChannel) == null) {
					ClipRepository storageInstance = GrooveboxController.get().sequencerState.patterns;
					ClockState mainSync = GrooveboxController.get().sequencerState.clock;
					int id = mainSync.barLength;
					SortedRecordBuffer[] buffers = storageInstance.buffers;
					// Negative or out-of-range indexes are skipped without error.
					if (patternChannel >= 0 && patternChannel < buffers.length) {
						// Pattern buffers are created with tag 1 and clip buffers with tag 0.
						SortedRecordBuffer buffer = new SortedRecordBuffer((byte) 1);
						buffer.blockSize = id;
						buffers[patternChannel] = buffer;
					}
				}

				Iterator clipIt = pack.notes.iterator();
				while (clipIt.hasNext()) {
					AutomationInfo clip = (AutomationInfo) clipIt.next();
					int clipChannel = clip.time;
					ClipRepository clipStorage = GrooveboxController.get().sequencerState.clips;
					if (clipStorage.findBuffer(clipChannel) == null) {
						ClipRepository storageInstance = GrooveboxController.get().sequencerState.clips;
						ClockState mainSync = GrooveboxController.get().sequencerState.clock;
						int id = mainSync.barLength;
						SortedRecordBuffer[] buffers = storageInstance.buffers;
						if (clipChannel >= 0 && clipChannel < buffers.length) {
							SortedRecordBuffer buffer = new SortedRecordBuffer((byte) 0);
							buffer.blockSize = id;
							buffers[clipChannel] = buffer;
						}
					}
				}
			}
		}
	}

	public void flagSlot(int trackId, int slotIndex) {
		CombTrack track = findTrackById(trackId);
		if (track == null) {
			return;
		}

		ArrayList patterns = track.patterns;
		// A slot index outside the list is ignored.
		if (slotIndex >= 0 && slotIndex < patterns.size()) {
			((CombPattern) patterns.get(slotIndex)).active = true;
		}
	}

	/** Clears and resizes the buffers of a slot and its clips. */
	public void updateSlot(int trackId, int slotIndex, boolean autoPlay) {
		// This looks up the track by list position, unlike flagSlot, which matches by id.
		CombTrack track = getTrackAt(trackId);
		if (track == null) {
			return;
		}

		ArrayList patterns = track.patterns;
		if (slotIndex < 0 || slotIndex >= patterns.size()) {
			return;
		}

		CombPattern pack = (CombPattern) patterns.get(slotIndex);

		int patternChannel = pack.bufferIndex;
		ClipRepository patternStorage = GrooveboxController.get().sequencerState.patterns;
		ClockState mainSync = GrooveboxController.get().sequencerState.clock;
		int playheadBars = mainSync.barLength;
		// Missing or out-of-range buffers are skipped; existing ones are emptied and resized to
		// the current bar length.
		if (patternChannel >= 0 && patternChannel < patternStorage.buffers.length) {
			SortedRecordBuffer buffer = patternStorage.buffers[patternChannel];
			if (buffer != null) {
				buffer.clearEntries();
				buffer.setBlockSize(playheadBars);
			}
		}

		Iterator clipIt = pack.notes.iterator();

		while (clipIt.hasNext()) {
			AutomationInfo clip = (AutomationInfo) clipIt.next();
			int clipChannel = clip.time;
			ClipRepository clipStorage = GrooveboxController.get().sequencerState.clips;
			ClockState sync = GrooveboxController.get().sequencerState.clock;
			int sessionOffset = sync.barLength;
			if (clipChannel >= 0 && clipChannel < clipStorage.buffers.length) {
				SortedRecordBuffer buffer = clipStorage.buffers[clipChannel];
				if (buffer != null) {
					buffer.clearEntries();
					buffer.setBlockSize(sessionOffset);
				}
			}
		}

		pack.reset();
		// After the reset the slot is active only when autoPlay is false.
		pack.active = !autoPlay;
	}

	/** Rebuilds the marker list from the active slot of every track. */
	public void rebuildMarkers() {
		this.markers.clear();
		Iterator trackIt = this.tracks.iterator();

		while (trackIt.hasNext()) {
			CombTrack track = (CombTrack) trackIt.next();
			int activePackIndex = track.activeSlot;
			int channel = track.start;
			// A track whose active slot has no pattern adds no markers.
			CombPattern pack = track.getPattern(activePackIndex);
			if (pack != null) {
				// One pattern marker per track, followed by one clip marker per note. All of them
				// share the track's start and the pattern's length.
				this.markers.add(new GridMarker(channel, pack.getLength(), new PatternMarker(pack.trackId, pack.bufferIndex)));
				Iterator clipIt = pack.notes.iterator();

				while (clipIt.hasNext()) {
					AutomationInfo clipFile = (AutomationInfo) clipIt.next();
					this.markers.add(new GridMarker(channel, pack.getLength(), new ClipMarker(
							clipFile.index,
							clipFile.time,
							clipFile.value
					)));
				}
			}
		}
	}

	public void refreshMarkers() {
		// Markers are rebuilt before observers are told with flag 701, so they see the new list.
		this.rebuildMarkers();
		this.notifyObservers(701, null, null);
	}

	public int getTrackId(int index) {
		CombTrack item = getTrackAt(index);
		return item != null ? item.id : -1;
	}

	public int getTrackCount() {
		return this.tracks.size();
	}

	@SuppressWarnings("unchecked")
	public ArrayList getLockedIndices() {
		// With no tracks the range 0..-1 is empty, so an empty list is returned.
		kotlin.ranges.IntRange trackRange = new kotlin.ranges.IntRange(0, this.tracks.size() - 1);
		ArrayList lockedIndices = new ArrayList<>();
		Iterator it = trackRange.iterator();

		while (true) {
			if (!it.hasNext()) {
				return lockedIndices;
			}

			Object track = it.next();
			if (((CombTrack) this.tracks.get(((Number) track).intValue())).locked) {
				// Collects the Integer positions of the locked tracks, the ones a scene launch leaves out.
				lockedIndices.add(track);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList getTrackInfos() {
		ArrayList infos = new ArrayList<>();

		Iterator trackIt = this.tracks.iterator();

		while (trackIt.hasNext()) {
			CombTrack track = (CombTrack) trackIt.next();
			// Each pair holds the track id and its active slot index, in track order.
			infos.add(new kotlin.Pair(track.id, track.activeSlot));
		}

		return infos;
	}

	@SuppressWarnings("unchecked")
	public ArrayList buildSampleExport(PresetMap instruments) {
		// Throws on a null map before anything is exported.
		instruments.getClass();
		ArrayList result = new ArrayList<>();
		int i = 0;
		for (int size = this.tracks.size(); i < size; ++i) {
			CombTrack track = (CombTrack) this.tracks.get(i);

			// 1. Loop through pattern slots for this track
			int j = 0;
			for (int packCount = track.patterns.size(); j < packCount; ++j) {
				CombPattern pack = (CombPattern) track.patterns.get(j);

				// Only active slots are exported; a slot without a pattern buffer can still export
				// its clips.
				if (pack.active) {
					// 2. Extract Main Clip
					int mainClipID = pack.bufferIndex;
					ClipRepository patternStorage = GrooveboxController.get().sequencerState.patterns;
					SortedRecordBuffer mainBuffer = patternStorage.findBuffer(mainClipID);

					if (mainBuffer != null) {
						int track2instrument = pack.bufferIndex;
						String instrumentType;
						Instrument trackInst = instruments.getInstrument(track.id);
						// The kind comes from the track's instrument class, and a sampler counts
						// as "Sampler" only when custom is true. Anything else is "Unknown".
						if (trackInst instanceof DrumKitCategory) {
							instrumentType = "Drums";
						} else if (trackInst instanceof EffectStateWithTiming) {
							instrumentType = "Synth";
						} else if (trackInst instanceof SamplerCategory) {
							if (((SamplerCategory) trackInst).custom) {
								instrumentType = "Sampler";
							} else {
								instrumentType = "Rompler";
							}
						} else {
							instrumentType = "Unknown";
						}

						int bars = mainBuffer.blockSize;
						byte[] data = mainBuffer.toBytes();

						// Each export records the buffer index, the track position i, the slot
						// position j, the kind, the block size and the serialized bytes.
						result.add(new PatternExport(
								track2instrument,
								i,    // trackIndex
								j,    // columnIndex
								instrumentType,
								bars,
								data
						));
					}

					// 3. Extract Sub-Clips
					Iterator subIt = pack.notes.iterator();

					while (subIt.hasNext()) {
						AutomationInfo sub = (AutomationInfo) subIt.next();
						int subChannel = sub.time;
						ClipRepository clipStorage = GrooveboxController.get().sequencerState.clips;
						SortedRecordBuffer subBuffer = clipStorage.findBuffer(subChannel);

						// Notes whose clip buffer is missing are left out.
						if (subBuffer != null) {
							int subClip2sub_channel = sub.time;
							int subLength = subBuffer.blockSize;
							byte[] subData = subBuffer.toBytes();

							result.add(new ClipExport(
									subClip2sub_channel,
									i,
									j,
									subData,
									subLength
							));
						}
					}
				}
			}
		}
		return result;
	}

	// ----------------------------
	// Small helpers
	// ----------------------------

	/** Each track's active slot, in track order (what a song recording's undo puts back). */
	public ArrayList getActiveSlots() {
		ArrayList slots = new ArrayList();
		for (Object item : this.tracks) {
			slots.add(((CombTrack) item).activeSlot);
		}
		return slots;
	}

	public void setActiveSlots(List slots) {
		// Copies up to the shorter of the two lengths, ignores the rest, and then refreshes the
		// markers. A null entry fails on unboxing.
		for (int i = 0; i < slots.size() && i < this.tracks.size(); i++) {
			((CombTrack) this.tracks.get(i)).activeSlot = (Integer) slots.get(i);
		}
		refreshMarkers();
	}

	public CombTrack getTrackAt(int index) {
		if (index >= 0 && index < this.tracks.size()) {
			return (CombTrack) this.tracks.get(index);
		}
		return null;
	}

	public CombTrack findTrackById(int trackId) {
		Iterator it = this.tracks.iterator();
		while (it.hasNext()) {
			CombTrack track = (CombTrack) it.next();
			if (track.id == trackId) {
				return track;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public GridMarker findMarkerFor(int trackId) {
		Iterator it = this.markers.iterator();
		while (it.hasNext()) {
			GridMarker marker = (GridMarker) it.next();
			Object aux = marker.payload;
			// Returns the first pattern marker for the track; the list is filled only by
			// rebuildMarkers.
			if (aux instanceof PatternMarker && ((PatternMarker) aux).trackId == trackId) {
				return marker;
			}
		}
		return null;
	}

	public int indexOfTrackId(int trackId) {
		// Returns the position of the first track with this id, or -1.
		for (int i = 0, n = this.tracks.size(); i < n; i++) {
			if (((CombTrack) this.tracks.get(i)).id == trackId) {
				return i;
			}
		}
		return -1;
	}
}
