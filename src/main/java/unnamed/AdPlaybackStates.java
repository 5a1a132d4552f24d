/*
 * Holds an array of AdGroupState values, with a shared EMPTY holder that has no groups and an
 * EMPTY_STATE group that is returned for negative indices. Equality and hashing follow the array
 * contents element by element.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackStates {
    public static final AdPlaybackStates EMPTY;
    public static final AdGroupState EMPTY_STATE;
    public final AdGroupState[] adGroupStates;

    static {
        EMPTY = new AdPlaybackStates(new AdGroupState[0]);
        int[] states;
        int length;
        long[] durationsUs;
        AdItemInfo[] mediaItems;
        String[] ids;
        AdGroupMeta[] metadata;
        // EMPTY_STATE is derived from a template whose arrays are all empty. Each array is copied
        // at its own length, which is zero here, so the result keeps empty arrays but carries 0
        // where the template has -1.
        AdGroupState template = new AdGroupState(-1, new int[0], new AdItemInfo[0], new long[0], new String[0], new AdGroupMeta[0]);
        states = template.states;
        length = states.length;
        states = Arrays.copyOf(states, Math.max(0, length));
        Arrays.fill(states, length, length, 0);
        durationsUs = template.durationsUs;
        length = durationsUs.length;
        durationsUs = Arrays.copyOf(durationsUs, Math.max(0, length));
        Arrays.fill(durationsUs, length, length, -9223372036854775807L);
        mediaItems = Arrays.copyOf(template.mediaItems, 0);
        ids = Arrays.copyOf(template.ids, 0);
        metadata = template.metadata;
        metadata = Arrays.copyOf(metadata, Math.max(0, metadata.length));
        EMPTY_STATE = new AdGroupState(0, states, mediaItems, durationsUs, ids, metadata);
        String ignored = AtomTypes.NAME;
    }

    public AdPlaybackStates(AdGroupState[] adGroupStates) {
        this.adGroupStates = adGroupStates;
    }

    public final AdGroupState getAdGroupState(int index) {
        // Any negative index yields EMPTY_STATE, and an index at or past the array length throws
        // ArrayIndexOutOfBoundsException.
        if (index < 0) {
            return EMPTY_STATE;
        }
        return this.adGroupStates[index];
    }

    @Override
    public final boolean equals(Object other) {
        boolean equals;
        if (this != other) {
            if (other != null) {
                AdPlaybackStates otherAdPlaybackStates;
                Class<?> otherClass;
                otherClass = other.getClass();
                if (AdPlaybackStates.class == otherClass) {
                    otherAdPlaybackStates = (AdPlaybackStates) other;
                    // Arrays.equals compares element by element using each AdGroupState's equals,
                    // so two holders with equal groups in the same order are equal.
                    if (Arrays.equals(this.adGroupStates, otherAdPlaybackStates.adGroupStates)) {
                        equals = true;
                    } else {
                        equals = false;
                    }
                } else {
                    equals = false;
                }
            } else {
                equals = false;
            }
        } else {
            equals = true;
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        int hash;
        hash = Arrays.hashCode(this.adGroupStates);
        // 961 is 31 times 31. For EMPTY, Arrays.hashCode of the empty array is 1, which gives 962.
        hash += 961;
        return hash;
    }

    @Override
    public final String toString() {
        // The string is fixed and does not depend on adGroupStates.
        return "AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[])";
    }
}
