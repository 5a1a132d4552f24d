/*
 * Wraps a Drawable as a resource handle that can report a size, hand out instances, warm up its
 * bitmap and release itself. A resourceType of 0 marks the drawable as an AnimatedGifDrawable. For
 * that type, recycle, getSize, getResourceClass and initialize reach through the drawable's
 * FrameLoader to its frame decoder, and any other type treats it as a plain drawable. For type 0,
 * recycle nulls fields such as decoder.buffer and firstFrame that getSize and initialize read, so
 * those calls belong before recycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResourceWrapper implements ResourceHandle, PreparableResource {
    /**
     * Selects the branch in each switch below; only 0 gets special handling, as a GIF drawable.
     */
    public final byte resourceType;
    public final Drawable drawable;

    public DrawableResourceWrapper(Drawable drawable, byte resourceType) {
        this.resourceType = resourceType;
        ResourceChecks.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void onRecycled() {
    }

    @Override
    public final void recycle() {
        byte type = this.resourceType;
        Drawable drawable = this.drawable;
        // Only type 0 owns decoder memory and frame requests to release; other drawables need
        // nothing here.
        switch (type) {
            case 0: {
                // Animation is stopped and the drawable flagged as recycled before its loader's
                // buffers are released.
                AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) drawable;
                gifDrawable.stop();
                gifDrawable.recycled = true;

                FrameLoader gifState = (FrameLoader) gifDrawable.state.frameLoader;

                FrameRequestManager requestManager = gifState.requestManager;
                gifState.frames.clear();

                // The first frame goes back to the loader's bitmap pool for reuse, and the field
                // is nulled so a second recycle finds nothing to pool again.
                Bitmap firstBitmap = gifState.firstFrame;
                if (firstBitmap != null) {
                    gifState.bitmapPool.put(firstBitmap);
                    gifState.firstFrame = null;
                }

                gifState.loading = false;

                // Each of the three frame targets is cleared through the request manager and then
                // nulled; a null target is skipped, so a loader that holds no target passes
                // through untouched.
                FrameTarget frameTarget0 = gifState.pendingTarget;
                if (frameTarget0 != null) {
                    requestManager.clear(frameTarget0);
                    gifState.pendingTarget = null;
                }

                FrameTarget frameTarget1 = gifState.loadingTarget;
                if (frameTarget1 != null) {
                    requestManager.clear(frameTarget1);
                    gifState.loadingTarget = null;
                }

                FrameTarget frameTarget2 = gifState.currentTarget;
                if (frameTarget2 != null) {
                    requestManager.clear(frameTarget2);
                    gifState.currentTarget = null;
                }

                // The decoder's buffers go back to the holder's pools. Byte and int arrays go to
                // the secondary pool, but only when that pool exists, and the bitmap goes to the
                // primary pool.
                FrameDecoder decoder = gifState.decoder;
                MultiTypeHolder pools = decoder.holder;

                decoder.header = null;

                byte[] block = decoder.block;
                if (block != null) {
                    ReusableArrayPool secondaryPool = (ReusableArrayPool) pools.secondary;
                    if (secondaryPool != null) {
                        secondaryPool.put(block);
                    }
                }

                int[] ints = decoder.ints;
                if (ints != null) {
                    ReusableArrayPool secondaryPool = (ReusableArrayPool) pools.secondary;
                    if (secondaryPool != null) {
                        secondaryPool.put(ints);
                    }
                }

                Bitmap bitmap = decoder.bitmap;
                if (bitmap != null) {
                    ((ReusableBitmapPool) pools.primary).put(bitmap);
                }

                // Drops the decoder's references to the bitmap and its input data.
                decoder.bitmap = null;
                decoder.buffer = null;
                decoder.source = null;

                byte[] workBytes = decoder.workBytes;
                if (workBytes != null) {
                    ReusableArrayPool secondaryPool = (ReusableArrayPool) pools.secondary;
                    if (secondaryPool != null) {
                        secondaryPool.put(workBytes);
                    }
                }

                // Marks the loader as released once all its resources have been handed back.
                gifState.released = true;
                return;
            }

            default:
                return;
        }
    }

    @Override
    public final int getSize() {
        byte type = this.resourceType;
        Drawable drawable = this.drawable;
        switch (type) {
            // Adds the decoder's input bytes (the buffer limit), the block array, the int array at
            // 4 bytes per element and the loader's extraSize. For example, limit 1000, block 256,
            // 100 ints and extraSize 50 give 1000 + 256 + 400 + 50 = 1706.
            case 0: {
                AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) drawable;
                FrameLoader gifState = (FrameLoader) gifDrawable.state.frameLoader;

                FrameDecoder decoder = gifState.decoder;

                return decoder.buffer.limit() + decoder.block.length + (decoder.ints.length << 2) + gifState.extraSize;
            }

            // Estimates 4 bytes per pixel of the intrinsic size, so 10 by 20 gives 800. A zero or
            // negative product, such as one dimension reported as -1, is raised to 1.
            default: {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                return Math.max(1, intrinsicWidth * intrinsicHeight << 2);
            }
        }
    }

    @Override
    public final Class getResourceClass() {
        // Type 0 always reports AnimatedGifDrawable.class; other types report the runtime class of
        // the wrapped drawable.
        switch (resourceType) {
            case 0: {
                return AnimatedGifDrawable.class;
            }

            default: {
                return drawable.getClass();
            }
        }
    }

    @Override
    public final Object get() {
        Drawable result;
        Drawable drawable = this.drawable;
        // A drawable with constant state yields a fresh instance from it, so each caller gets its
        // own drawable over shared state. Without constant state, the wrapped object itself is
        // returned and shared.
        Drawable.ConstantState state = drawable.getConstantState();
        if (state == null) {
            result = drawable;
        } else {
            result = state.newDrawable();
        }

        return result;
    }

    @Override
    public final void initialize() {

        // Calls prepareToDraw on the bitmap behind the drawable. For type 0 that is the GIF first
        // frame. Otherwise it is a BitmapDrawable's bitmap or, for an AnimatedGifDrawable, its
        // first frame; other drawables are left alone.
        byte type = this.resourceType;
        Drawable drawable = this.drawable;
        switch (type) {
            case 0: {
                ((FrameLoader) ((AnimatedGifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                break;
            }
            default: {
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();

                } else if (drawable instanceof AnimatedGifDrawable) {
                    ((FrameLoader) ((AnimatedGifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                }
            }
        }
    }
}
