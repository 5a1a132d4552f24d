package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion of MappingFile: its serializer. */
public final class MappingFileCompanion {
    public final KSerializer serializer() {
        return MappingFileSerializer.INSTANCE;
    }
}
