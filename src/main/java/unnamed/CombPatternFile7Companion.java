package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion of CombPatternFile7: its serializer. */
public final class CombPatternFile7Companion {
    public final KSerializer serializer() {
        return CombPatternFile7Serializer.INSTANCE;
    }
}
