/*
 * Parcelable configuration identified by an int id that holds resource entries and optional string
 * tags. The constructor indexes the entries by key in a TreeMap and sorts the tags, so equals and
 * toString see entries in key order and tags sorted whatever the input order. compareTo orders by
 * id alone, while equals also compares the keyed entries and tags. writeToParcel frames the id as
 * field 2, the entries array as field 3 and the tags as field 4.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class ResourceConfiguration extends ParcelableBase implements Comparable {
    public static final Parcelable.Creator<ResourceConfiguration> CREATOR = new ParcelableWriter((byte) 5);

    public final int id;

    public final ResourceEntry[] entries;

    public final String[] tags;

    public final TreeMap entriesByKey;

    public ResourceConfiguration(int id, ResourceEntry[] entries, String[] tags) {
        this.id = id;
        this.entries = entries;
        // Entries must be non-null for the loop. With duplicate keys the later entry wins in the
        // map, but both stay in the entries array that gets parcelled.
        this.entriesByKey = new TreeMap();
        
        for (ResourceEntry entry : entries) {
            this.entriesByKey.put(entry.key, entry);
        }

        this.tags = tags;
        if (this.tags != null) {
            // Sorts the caller's own array in place, since tags is stored without copying; null
            // tags are allowed and left null.
            Arrays.sort(this.tags);
        }
    }

    @Override
    public int compareTo(Object o) {
        ResourceConfiguration other = (ResourceConfiguration) o;
        // Negative when this id is smaller; for example, ids 3 and 7 give -4.
        return this.id - other.id;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ResourceConfiguration) {
            ResourceConfiguration other = (ResourceConfiguration) o;
            // Compares the map rather than the array, so the same entries given in a different
            // order still count as equal.
            if (this.id == other.id && Refresher.areEqual(this.entriesByKey, other.entriesByKey) 
                && Arrays.equals(this.tags, other.tags)) {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Configuration(");
        builder.append(this.id);
        builder.append(", (");
        
        // Every entry and tag is followed by ", ", the last one included. For id 3, one entry
        // printing as A and tag x, the result is "Configuration(3, (A, ), (x, ))".
        for (ResourceEntry entry : (Collection<ResourceEntry>) this.entriesByKey.values()) {
            builder.append(entry);
            builder.append(", ");
        }
        
        builder.append("), (");
        if (this.tags != null) {
            for (int i = 0; i < this.tags.length; ++i) {
                builder.append(this.tags[i]);
                builder.append(", ");
            }
        } else {
            builder.append("null");
        }
        
        builder.append("))");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);

        // The header declares four bytes, matching the single int written for the id.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.id);

        ParcelWriter.writeTypedArray(parcel, 3, this.entries, flags);

        ParcelWriter.writeStringArray(parcel, 4, this.tags);

        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
