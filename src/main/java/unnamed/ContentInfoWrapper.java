/*
 * Adapts a platform ContentInfo to the ContentPayload interface. The constructor rejects null and
 * stores whatever ContentInfoHelper.wrap returns, and the source, clip and flags getters each
 * delegate to ContentInfoHelper on that stored object.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

import java.util.Objects;

public final class ContentInfoWrapper implements ContentPayload {
    public final ContentInfo contentInfo;

    public ContentInfoWrapper(ContentInfo wrapped) {
        // Throws NullPointerException before any wrapping when the argument is null.
        Objects.requireNonNull(wrapped);
        this.contentInfo = ContentInfoHelper.wrap(wrapped);
    }

    @Override
    public final int getSource() {
        return ContentInfoHelper.getSource(this.contentInfo);
    }

    @Override
    public final ClipData getClip() {
        return ContentInfoHelper.getClip(this.contentInfo);
    }

    @Override
    public final int getFlags() {
        return ContentInfoHelper.getFlags(this.contentInfo);
    }

    @Override
    public final ContentInfo getWrapped() {
        // Returns the object produced by ContentInfoHelper.wrap, not necessarily the constructor
        // argument.
        return this.contentInfo;
    }

    @Override
    public final String toString() {
        return "ContentInfoCompat{" + this.contentInfo + "}";
    }
}
