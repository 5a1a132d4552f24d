/*
 * Builds load data for an ig1 model, using an equal model already in the owner's cache in place of
 * the new one, and passes the timeout option from the request options to the ik1 built with it.
 */
package unnamed;

import java.util.ArrayDeque;

public final class StreamUrlLoader implements f42 {

  public static final ta2 TIMEOUT = ta2.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

  public final zm3 modelCache;

  public StreamUrlLoader(zm3 owner) {
    this.modelCache = owner;
  }

  @Override
  public e42 b(Object modelObject,
      int width,
      int height,
      wa2 options) {
    ig1 model = (ig1) modelObject;
    // Reuse an equal model that is already cached.
    tc0 cache = (t32) modelCache.t;
    u32 key = u32.a(model);
    ig1 cachedModel = (ig1) cache.e(key);
    // Hand the lookup key back to the shared key queue.
    ArrayDeque keyQueue = u32.b;
    synchronized (keyQueue) {
      keyQueue.offer(key);
    }
    if (cachedModel == null) {
      // A miss stores the model under a fresh key, so later equal models resolve to this instance.
      cache.h(u32.a(model), model);
      cachedModel = model;
    }
    int timeout = (Integer) options.c(TIMEOUT);
    return new e42(
        cachedModel, new ik1(cachedModel, timeout));
  }

  @Override
  public boolean a(Object uiClass) {
    // Every model is accepted.
    return true;
  }

}
