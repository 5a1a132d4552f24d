/*
 * Holds per-sample arrays for one track and answers seek lookups, finding the sample at or before
 * a time in microseconds and the sample at or after it. When isCompressed is set,
 * timestampsUsSorted is searched directly and must ascend. Otherwise sortedIndices lists positions
 * into it in ascending timestamp order, and both searches run over that list. The arrays are kept
 * by reference.
 */
package unnamed;

import java.util.Arrays;

public final class SampleIndexTable {
	public final TrackInfo format;
	public final long[] timesUs;
	public final int[] flags;
	public final int sampleCount;
	public final long[] timestampsUsSorted;
	public final int[] sizes;
	public final int[] sortedIndices;
	public final boolean isCompressed;
	public final long durationUs;
	public final int trackType;

	public SampleIndexTable(TrackInfo format, long[] timesUs, int[] flags, int sampleCount, long[] timestampsUsSorted, int[] sizes, int[] sortedIndices, boolean isCompressed, long durationUs, int trackType) {
		// Requires flags, timesUs and sizes to match timestampsUsSorted in length, as checked by
		// UiUtils.checkState; sortedIndices is not checked.
		UiUtils.checkState(flags.length == timestampsUsSorted.length);
		UiUtils.checkState(timesUs.length == timestampsUsSorted.length);
		UiUtils.checkState(sizes.length == timestampsUsSorted.length);
		this.format = format;
		this.timesUs = timesUs;
		this.flags = flags;
		this.sampleCount = sampleCount;
		this.timestampsUsSorted = timestampsUsSorted;
		this.sizes = sizes;
		this.sortedIndices = sortedIndices;
		this.isCompressed = isCompressed;
		this.durationUs = durationUs;
		this.trackType = trackType;
		if (sizes.length > 0) {
			// Sets bit 0x20000000 on the last sample's flags. This changes the caller's array, which is the
			// same object.
			flags[flags.length - 1] = flags[flags.length - 1] | 0x20000000;
		}
	}

	/**
	 * Returns the index of the sample with the latest timestamp not after timeUs, choosing the
	 * first of equal entries, or -1. With timestamps 0, 10, 10, 20 and identity sortedIndices, 15
	 * finds position 2 and returns 2, 10 also finds 2 but steps back to 1, and -5 returns -1.
	 */
	public final int indexOfPrecedingSample(long timeUs) {
		long[] timestamps = this.timestampsUsSorted;
		if (timestamps.length > 0) {
			if (this.isCompressed) {
				return AtomTypes.binarySearchFloor(timestamps, timeUs, false);
			}
			int low = 0;
			int high = this.sortedIndices.length - 1;
			int found = -1;
			while (low <= high) {
				int mid = (high - low) / 2 + low;
				if (timestamps[this.sortedIndices[mid]] <= timeUs) {
					low = mid + 1;
					found = mid;
				} else {
					high = mid - 1;
				}
			}
			if (found != -1) {
				long foundTime = timestamps[this.sortedIndices[found]];
				if (foundTime == timeUs) {
					// Step back to the first entry with the same timestamp
					while (found > 0 && timestamps[this.sortedIndices[found - 1]] == foundTime) {
						found--;
					}
				}
				return this.sortedIndices[found];
			}
		}
		return -1;
	}

	/**
	 * Returns the index of the sample with the earliest timestamp not before timeUs, choosing the
	 * last of equal entries. With 0, 10, 10, 20, 5 gives 1 and 10 gives 2. Past the end, the
	 * compressed branch returns the insertion point 4 (the length) while the other branch returns
	 * -1.
	 */
	public final int indexOfFollowingSample(long timeUs) {
		long[] timestamps = this.timestampsUsSorted;
		if (timestamps.length > 0) {
			if (this.isCompressed) {
				// Arrays.binarySearch may land on any of several equal entries, hence the forward
				// walk below.
				int index = Arrays.binarySearch(timestamps, timeUs);
				if (index < 0) {
					return ~index;
				}
				// Advance to the last entry with the same timestamp
				while (index + 1 < timestamps.length && timestamps[index + 1] == timeUs) {
					index++;
				}
				return index;
			}
			int low = 0;
			int high = this.sortedIndices.length - 1;
			int found = -1;
			while (low <= high) {
				int mid = (high - low) / 2 + low;
				if (timestamps[this.sortedIndices[mid]] >= timeUs) {
					high = mid - 1;
					found = mid;
				} else {
					low = mid + 1;
				}
			}
			if (found != -1) {
				long foundTime = timestamps[this.sortedIndices[found]];
				if (foundTime == timeUs) {
					// Advance to the last entry with the same timestamp
					while (found < this.sortedIndices.length - 1 && timestamps[this.sortedIndices[found + 1]] == foundTime) {
						found++;
					}
				}
				return this.sortedIndices[found];
			}
		}
		return -1;
	}
}
