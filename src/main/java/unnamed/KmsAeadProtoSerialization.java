/*
 * Builds four entries that map the KMS AEAD key and parameter model classes to serialization
 * functions, and the key's type URL to parsing functions. It also maps ResumeTokenKey variants to
 * VariantCode values. All four entries are built once, when the class initializes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class KmsAeadProtoSerialization
{
    public static final KeySerializerEntry KEY_SERIALIZER;
    public static final KeyParserEntry KEY_PARSER;
    public static final ParamsSerializerEntry PARAMS_SERIALIZER;
    public static final ParamsParserEntry PARAMS_PARSER;
    
    public static VariantCode serializeVariant(final ResumeTokenKey resumeTokenKey) {
        try {
            if (resumeTokenKey == ResumeTokenKey.PRIMARY) {
                return VariantCode.PRIMARY;
            }
            if (resumeTokenKey == ResumeTokenKey.ALTERNATE) {
                return VariantCode.ALTERNATE;
            }
            // Any other variant reaches this line, and so does null, which fails on .config with a
            // NullPointerException instead.
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(resumeTokenKey.config));
        } catch (Throwable thrown) {
            throw throwUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception propagates unchanged, while
        // the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
    
    static {
        final TypeUrlBytes typeUrl = TypeUrls.toBytes("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        KEY_SERIALIZER = new KeySerializerEntry(KmsAeadKeyModel.class, SerializationFunctions.SERIALIZE_KEY);
        KEY_PARSER = new KeyParserEntry(typeUrl, CounterBox.PARSE_KEY);
        PARAMS_SERIALIZER = new ParamsSerializerEntry(KmsAeadParamsModel.class, SerializationFunctions.SERIALIZE_PARAMS);
        PARAMS_PARSER = new ParamsParserEntry(typeUrl, CounterBox.PARSE_PARAMS);
    }
}
