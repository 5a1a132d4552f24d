/*
 * Holds the walk state of one emoji match: the root MetadataNode, the node reached so far, a state
 * byte that starts at 1, a pending counter and the last code point seen. reset returns the walk to
 * the root, and isEmojiPresentation reads a flag from the current node's table.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiState {

    public final MetadataNode root;
    public MetadataNode current;
    public MetadataNode metadata;
    public int codePoint;
    public int pendingCount;
    public byte state;

    public EmojiState(MetadataNode root) {
        this.state = 1;
        this.root = root;
        this.current = root;
    }

    /**
     * Only state, current and pendingCount are restored; codePoint and metadata keep their last
     * values.
     */
    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.pendingCount = 0;
    }

    public final boolean isEmojiPresentation() {
        BaseAdapter table = this.current.table.get();
        int offset = table.offset(6);
        // An offset of 0 means the field is absent and counts as false; otherwise the byte at
        // offset plus the table position decides.
        boolean emojiPresentation = offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0;
        // Code point 65039 also gives true, even when the stored flag is false.
        return emojiPresentation || this.codePoint == 65039;
    }
}
