/*
 * Message holding a label, a category and three long timings: start, end and duration. Each setter
 * records presence in bitField0, one bit per field from 1 to 16, so a field set to its default can
 * still be told apart from one never set. Parsing, building and parser lookup go through
 * MessageBase, which calls dynamicMethod for a fresh instance, a builder, the default instance or
 * the shared parser. The static block creates and registers the default instance before any parse
 * or builder call can use it.
 */
package unnamed;

public final class TimingRecord extends MessageBase {
   /**
    * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser to
    * other threads.
    */
   private static volatile MessageParser PARSER;
   private static final TimingRecord DEFAULT_INSTANCE;
   private int bitField0;
   private long duration;
   private long endTime;
   private String label = "";
   private long startTime;
   private String category = "";

   static {
      TimingRecord instance = new TimingRecord();
      DEFAULT_INSTANCE = instance;
      MessageBase.registerDefaultInstance(TimingRecord.class, instance);
   }

   /**
    * Parses with an empty extension lookup and then checks that the result is initialized, which
    * the two-argument overload does not do.
    */
   public static TimingRecord parseFrom(MessageBytes bytes) {
      TimingRecord defaultInstance = DEFAULT_INSTANCE;
      ExtensionLookup defaultLookup = ExtensionLookup.DEFAULT;
      int limit = InputLimits.DEFAULT_LIMIT;
      MessageBase parsed = MessageBase.parsePartialFrom(defaultInstance, bytes, ExtensionLookup.EMPTY);
      MessageBase.checkInitialized(parsed);
      return (TimingRecord) parsed;
   }

   public static TimingRecord parseFrom(MessageBytes bytes, ExtensionLookup registry) {
      return (TimingRecord) MessageBase.parsePartialFrom(DEFAULT_INSTANCE, bytes, registry);
   }

   public static TimingRecordBuilder newBuilder() {
      return (TimingRecordBuilder) DEFAULT_INSTANCE.newBuilderForType();
   }

   public static TimingRecord getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getCategory() {
      return this.category;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final long getDuration() {
      return this.duration;
   }

   public final void setLabel(String label) {
      // getClass on a null label throws NullPointerException before any field changes, so null is
      // rejected and the presence bit stays unset.
      label.getClass();
      this.bitField0 |= 1;
      this.label = label;
   }

   public final void setCategory(String category) {
      category.getClass();
      this.bitField0 |= 2;
      this.category = category;
   }

   public final void setStartTime(long startTime) {
      // Setting 0 still marks the field present through bit 4.
      this.bitField0 |= 4;
      this.startTime = startTime;
   }

   public final void setEndTime(long endTime) {
      this.bitField0 |= 8;
      this.endTime = endTime;
   }

   public final void setDuration(long duration) {
      this.bitField0 |= 16;
      this.duration = duration;
   }

   @Override
   public final Object dynamicMethod(int method, MessageBase message) {
      // Dispatches on the method case that MessageBase requests; case 0 answers with the byte 1.
      switch (HashUtils.getMethodCase(method)) {
         case 0 -> {
            return (byte) 1;
         }
         case 2 -> {
            Object[] fields = new Object[]{"", "", "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", fields);
         }
         case 3 -> {
            return new TimingRecord();
         }
         case 4 -> {
            return new TimingRecordBuilder(DEFAULT_INSTANCE);
         }
         case 5 -> {
            return DEFAULT_INSTANCE;
         }
         case 6 -> {
            // Lazily create the parser with double-checked locking
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (TimingRecord.class) {
                  // Re-read under the lock so two threads that both passed the first null check
                  // still create only one parser.
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }
            return parser;
         }
         default -> {
            throw null;
         }
      }
   }
}
