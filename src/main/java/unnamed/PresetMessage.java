/*
 * Message type with a presence bit field, a copy-on-write entry list and a dispatcher keyed by
 * method index. Setters record which fields were set in bitField0: presetId uses bit 1, name 2,
 * parameters 4 and mode 64. The static block registers one shared DEFAULT_INSTANCE, and it backs
 * the schema info, the builders and the parser that dynamicMethod returns.
 */
package unnamed;

public final class PresetMessage extends ProtoMessageBase {
   private int bitField0;
   private int presetId;
   private String name;
   private ParameterSet parameters;
   private PresetOptions options;
   private int status;
   private ProtoList entries;
   private int mode;
   private byte memoizedIsInitialized;
   private static final PresetMessage DEFAULT_INSTANCE = new PresetMessage();
   private static volatile MessageParser parser;

   public PresetMessage() {
      this.memoizedIsInitialized = 2;
      this.name = "";
      this.items = IntValueArrayList.EMPTY;
      this.label = "";
      this.entries = ProtoArrayList.EMPTY;
   }

   public final int getEntryCount() {
      return this.entries.size();
   }

   public final void setPresetId(int value) {
      this.bitField0 |= 1;
      this.presetId = value;
   }

   public final void setName(String value) {
      // getClass() on a null value throws NullPointerException, so a null name is rejected before
      // the bit is set.
      value.getClass();
      this.bitField0 |= 2;
      this.name = value;
   }

   public final void setParameters(ParameterSet value) {
      this.parameters = value;
      this.bitField0 |= 4;
   }

   public final void addEntry(String value) {
      value.getClass();
      ProtoList list = this.entries;
      if (!((BaseProtoList)list).mutable) {
         // An immutable list is replaced by a copy whose capacity is double its size. For example,
         // a list of 4 entries gets capacity 8.
         list = list.withCapacity(list.size() << 1);
         this.entries = list;
      }

      list.add(value);
   }

   public final void setMode(int value) {
      // The stored value is one less than the argument, so setMode(3) stores 2.
      this.mode = value - 1;
      this.bitField0 |= 64;
   }

   @Override
   public final Object dynamicMethod(int method, ProtoMessageBase instance) {
      switch(HashUtils.toIndex(method)) {
      case 0:
         return this.memoizedIsInitialized;
      case 1:
         // Stores 1 when instance is non-null and 0 when it is null.
         this.memoizedIsInitialized = (byte)(instance == null ? 0 : 1);
         return null;
      case 2:
         Object[] values = new Object[]{"", "", "", "", "", "", "", "", "", ProtoFields.VERIFIER, ""};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", values);
      case 3:
         return new PresetMessage();
      case 4:
         return new PresetBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // The volatile field lets later calls skip the lock. The second read inside the lock
         // stops two threads from each creating a parser.
         MessageParser localParser = parser;
         if (localParser == null) {
            synchronized(PresetMessage.class) {
               localParser = parser;
               if (localParser == null) {
                  localParser = new DelegatingWrapper(DEFAULT_INSTANCE);
                  parser = localParser;
               }
            }
         }

         return localParser;
      default:
         // An unmatched index throws NullPointerException.
         throw null;
      }
   }

   public final String getName() {
      return this.name;
   }

   public static PresetBuilder DEFAULT_new_builder() {
      return (PresetBuilder)DEFAULT_INSTANCE.newBuilderInstance();
   }
    private IntValueList items;
    private String label;
   static {
      ProtoMessageBase.registerDefault(PresetMessage.class, DEFAULT_INSTANCE);
   }
}
