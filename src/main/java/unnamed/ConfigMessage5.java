/*
 * Defines a message type with string, enum-like int, double, boolean and two list fields, and
 * registers its default instance with GeneratedMessage when the class loads. dynamicMethod is the
 * single entry point the base class calls: the ordinal from HashUtils.methodOrdinal chooses
 * between the init byte, field layout, a new empty message, a builder, the default instance or a
 * parser.
 */
package unnamed;

public final class ConfigMessage5 extends GeneratedMessage {
    /**
     * Must be volatile so the double-checked creation in dynamicMethod publishes a fully built
     * parser to other threads.
     */
    private static volatile MessageParser defaultInstanceCache;
    private static final ConfigMessage5 DEFAULT_INSTANCE;
    private int zza;
    private String zzb;
    private String zzc;
    /**
     * This int starts at 4, not 0, in every new instance.
     */
    private int zzd = 4;
    private ProtoList zze;
    private String zzf = "";
    private String zzg = "";
    private boolean zzh;
    private double zzi;
    private ProtoList zzj;
    private int zzk;
    private boolean zzl;
    private boolean zzm;
    private boolean zzn;
    private boolean zzo;

    static {
        ConfigMessage5 instance = new ConfigMessage5();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ConfigMessage5.class, instance);
    }

    public ConfigMessage5() {
        // Both lists start as the shared ProtoArrayList.EMPTY rather than a fresh list per
        // message.
        ProtoList emptyList = ProtoArrayList.EMPTY;
        String str = "";
        this.zzb = str;
        this.zzc = str;
        this.zze = emptyList;
        this.zzj = emptyList;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage message) {
        // Ordinals other than 0 and 2 to 6, including 1, reach throw null and fail with
        // NullPointerException.
        switch (HashUtils.methodOrdinal(i)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // The object array lists the field layout in order, with ProtoFields verifiers for
                // two enum fields and ConfigMessageItem as the element class of a message list.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoFields.MODE_VERIFIER, "", "", "", "", "", "", ConfigMessageItem.class, "", "", ProtoFields.KIND_VERIFIER, "", "", "", ""});
            case 3:
                return new ConfigMessage5();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The cache is checked once without a lock and again inside it, so at most one
                // DelegatingWrapper is built and stored.
                MessageParser parser = defaultInstanceCache;
                if (parser == null) {
                    synchronized (ConfigMessage5.class) {
                        parser = defaultInstanceCache;
                        if (parser == null) {
                            parser = new DelegatingWrapper(DEFAULT_INSTANCE);
                            defaultInstanceCache = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }
}
