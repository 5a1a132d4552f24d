/*
 * Stores a message schema: the default instance, an encoded info string and its object table. The
 * constructor also decodes a flags integer from the leading characters of the info string.
 * getSyntax derives a syntax number from those flags.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class RawMessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        char charAt = info.charAt(0);
        if (charAt < '\ud800') {
            this.flags = charAt;
            return;
        }
        int i = charAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char charAt2 = info.charAt(i2);
            if (charAt2 >= '\ud800') {
                i |= (charAt2 & 8191) << i3;
                i3 += 13;
                i2 = i4;
            } else {
                this.flags = i | (charAt2 << i3);
                return;
            }
        }
    }

    /**
     * Bit 1 takes precedence and yields 1. Otherwise bit 4 yields 3, and with neither bit set the
     * result is 2.
     */
    public final int getSyntax() {
        int i = this.flags;
        if ((i & 1) != 0) {
            return 1;
        }
        return (i & 4) == 4 ? 3 : 2;
    }
}
