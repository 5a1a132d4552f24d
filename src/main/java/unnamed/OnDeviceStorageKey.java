/*
 * Value key pairing a long storage id with an int event type, with field-wise equality, a matching
 * hash and a text form.
 */
package unnamed;

public final class OnDeviceStorageKey {

    public OnDeviceStorageKey(long id, int eventType) {
        this.storageId = id;
        this.eventType = eventType;
    }

    public final long storageId;
    public final int eventType;

    @Override
    public final boolean equals(Object value) {
        if (value == this) return true;
        if (!(value instanceof OnDeviceStorageKey)) return false;
        
        final OnDeviceStorageKey key = (OnDeviceStorageKey) value;
        return this.storageId == key.storageId && this.eventType == key.eventType;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        long id = this.storageId;
        // The long is folded to 32 bits by xoring its high half into its low half, so ids that
        // differ only in their high bits still change the hash.
        result = 1000003 * result ^ (int)(id ^ id >>> 32);
        // Each field is mixed in by multiplying by 1000003 and xoring, in wrapping int arithmetic;
        // with id 1 and eventType 2 this is (1000003 ^ 1) * 1000003 ^ 2.
        result = 1000003 * result ^ eventType;

        return result;
    }

    @Override
    public final String toString() {
        // Capacity is 35 plus the digit counts of both fields, to fit the fixed text around them.
        StringBuilder sb = new StringBuilder(35 + String.valueOf(this.storageId).length() 
                + String.valueOf(this.eventType).length());
        TextAppender.appendLong(sb, "OnDeviceStorageKey{id=", this.storageId, ", eventType=");

        return HashUtils.finishInt(sb, this.eventType, "}");
    }
}
