/*
 * Defines a message type holding a bit field, a timestamp that starts at -1 and an interval that
 * starts at 1000. dynamicMethod maps HashUtils.ordinalOf(method) to a status byte, schema info, a
 * fresh instance, a builder, the shared default instance or a parser created once.
 */
package unnamed;

public final class ConfigMessage4 extends LiteMessageBase {
   private static volatile MessageParser parser;
   private static final ConfigMessage4 DEFAULT_INSTANCE = new ConfigMessage4();
   private int bitField0_;
   private long timestamp_ = -1L;
   private int intervalMs_ = 1000;

   static {
      LiteMessageBase.registerDefaultInstance(ConfigMessage4.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessageBase other) {
      switch(HashUtils.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 2: {
         Object[] objects = new Object[]{"", "", "", ConfigEnumVerifier.INSTANCE};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3:
         return new ConfigMessage4();
      case 4:
         return new ConfigMessage4Builder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6: {
         // Double-checked locking: the volatile field is read once into a local, and the lock is
         // taken only while no parser exists, so all threads get the same parser.
         MessageParser current = parser;
         if (current == null) {
            synchronized(ConfigMessage4.class) {
               current = parser;
               if (current == null) {
                  current = new DelegatingWrapper(DEFAULT_INSTANCE);
                  parser = current;
               }
            }
         }

         return current;
      }
      default:
         // Ordinal 1 and every value past 6 land here, and throw null raises a
         // NullPointerException.
         throw null;
      }
   }
}
