/*
 * Holds static Tink registry values for one key type: a key manager entry pairing the key format
 * and key proto classes at main priority, a key type descriptor with its type URL, and the RAW
 * output prefix. The static block builds them in a fixed order and calls TinkRegistrar.register
 * between the manager entry and the descriptor.
 */
package unnamed;

public abstract class TinkRegistryConfig {

    public static final KeyTypeDescriptor KEY_TYPE;

    public static final KeyManagerEntry KEY_MANAGER;

    public static final PrefixVariant OUTPUT_PREFIX;

    static {
        KEY_MANAGER = new KeyManagerEntry(
                KeyFormatProto.class
                , KeyProto.class
                , PriorityLevel.MAIN
        );
        TinkRegistrar.register();
        KEY_TYPE = new KeyTypeDescriptor(3, KeyProto.class, "type.googleapis.com/google.crypto.tink.AesEaxKey");
        OUTPUT_PREFIX = PrefixVariant.RAW;
    }
}
