/*
 * Key made of a source KeyPath, a target KeyPath and a UUID. Equality and hashing cover all three
 * fields, while the text form is built from the source alone.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

public final class SessionKey {

    public final KeyPath source;
    public final KeyPath target;
    public final UUID uuid;

    public SessionKey(KeyPath source, KeyPath target, UUID uuid) {
        this.source = source;
        this.target = target;
        this.uuid = uuid;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SessionKey)) return false;

        final SessionKey that = (SessionKey) other;
        // All three fields must be non-null, since equals is called on each of them directly.
        return (this.source.equals(that.source))
                && this.target.equals(that.target)
                && this.uuid.equals(that.uuid);
    }

    @Override
    public final int hashCode() {
        // The hash starts from source's hash xored with 1000003. Each later field is multiplied by
        // 1000003 and xored in, and one last multiply by 1000003 follows the uuid.
        int result = this.source.hashCode() ^ 1000003;

        result = ((result * 1000003) ^ this.target.hashCode());
        result = ((result * 1000003) ^ this.uuid.hashCode());
        result = (result * 1000003);

        return result;
    }

    @Override
    public final String toString() {
        // Joins the elements of source with " -> "; target and uuid do not appear in the text.
        return TextUtils.join(" -> ", this.source);
    }
}
