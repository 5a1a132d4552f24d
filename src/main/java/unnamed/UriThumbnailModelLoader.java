/*
 * Selects a media data fetcher for a Uri, with kind choosing the behaviour. Kind 0 accepts any
 * media Uri at any size. Kind 1 takes media Uris whose path has no "video" segment. Kind 2 takes
 * those whose path has one. canHandle filters the Uris, and buildLoadData builds the LoadEntry or
 * returns null to decline.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UriThumbnailModelLoader implements MediaLoader {
    public final Context context;
    /**
     * Selects both the branch of each method and, in the constructor, which context is kept.
     */
    public final byte kind;


    @Override
    public final LoadEntry buildLoadData(Object key, int width, int height, LoadOptions options) {
        switch (kind) {
            case 0: {
                Uri uri = (Uri) key;
                return new LoadEntry(new UriKey(uri), new MediaDataFetcher(this.context, uri, (byte) 0));
            }
            case 1: {
                Uri uri = (Uri) key;
                // A dimension equal to Integer.MIN_VALUE is declined, and so is any size over 512
                // by 384. For example, 600 by 300 returns null, while 512 by 384 is accepted.
                return width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384
                        ? null
                        : new LoadEntry(
                        new UriKey(uri), VideoThumbnails.createFetcher(
                        this.context, uri, new TaggedHolder(this.context.getContentResolver(), (byte) 1)));
            }
            default: {
                Uri uri = (Uri) key;
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    return null;
                } else {
                    // Beyond the size limit, the frame option must be present and equal to -1. A
                    // missing option or any other frame returns null.
                    Long frame = (Long) options.get(FrameOption.FRAME);
                    return frame != null && frame == -1L
                            ? new LoadEntry(
                            new UriKey(uri), VideoThumbnails.createFetcher(
                            this.context, uri, new MultiCallbackHandler(this.context.getContentResolver(), (byte) 1)))
                            : null;
                }
            }
        }
    }

    @Override
    public final boolean canHandle(Object uri) {
        switch (kind) {
            case 0: {
                return CommonUtils.isMediaUri((Uri) uri);
            }
            case 1: {
                return CommonUtils.isMediaUri((Uri) uri) && !((Uri) uri).getPathSegments().contains("video");
            }
            default: {
                return CommonUtils.isMediaUri((Uri) uri) && ((Uri) uri).getPathSegments().contains("video");
            }
        }
    }

    public UriThumbnailModelLoader(Context context, byte kind) {
        this.kind = kind;
        // Kinds 1 and 2 keep the application context. Any other kind keeps the context exactly as
        // it was passed.
        switch (kind) {
            case 1: {
                this.context = context.getApplicationContext();
                break;
            }
            case 2: {
                this.context = context.getApplicationContext();
                break;
            }
            default: {
                this.context = context;
            }
        }
    }
}
