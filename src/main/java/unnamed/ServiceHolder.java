/*
 * Holds a context plus configuration objects for a service; which fields get filled depends on the
 * constructor. The one-argument form sets only a default config and leaves callback and listeners
 * null. The three-argument form stores the billing config and callback and creates a positive and
 * a negative ServiceListener tied to this holder.
 */
package unnamed;

import android.content.Context;

public final class ServiceHolder {
   public final Context context;
   public final Object config;
   public boolean initialized;
   public Object callback;
   public Object defaults, positiveListener, negativeListener;

   public ServiceHolder(Context context) {
      this.context = context;
      this.config = AudioRouteParser.DEFAULT;
   }

   public ServiceHolder(Context context, BillingManager config, ReviewFlow callback) {
      int seed = SeedConstants.DEFAULT_SEED;
      this.defaults = DefaultValues.INSTANCE;
      this.context = context;
      this.config = config;
      this.callback = callback;
      this.positiveListener = new ServiceListener(this, true);
      this.negativeListener = new ServiceListener(this, false);
   }

}
