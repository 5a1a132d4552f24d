/*
 * Describes a message with a version number, an item list and a name. One shared default instance
 * is built and registered with the message base class when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessageBase {
   private static final ConfigMessage2 defaultInstance;
   private int bitField0;
   private int version;
   private MarkerBase items;
   private String name;

   static {
      ConfigMessage2 instance = new ConfigMessage2();
      defaultInstance = instance;
      GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, instance);
   }

   public ConfigMessage2() {
      this.items = ObjectArrayList.EMPTY_LIST;
      this.name = "";
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The request code is shifted down by one. Code 1 returns 1, 3 a field layout, 4 a new empty
      // message, 5 a builder and 6 the shared default. Code 2 and any other code end in a thrown
      // exception.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] fields = new Object[]{"", "", "", ""};
            return new MessageLayout(defaultInstance, "", fields);
         case 3:
            return new ConfigMessage2();
         case 4:
            return new MessageBuilder(defaultInstance);
         case 5:
            return defaultInstance;
         default:
            throw null;
      }
   }
}
