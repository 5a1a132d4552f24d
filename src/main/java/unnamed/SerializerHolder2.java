/*
 * Returns the ModelFile5Serializer singleton as a kotlinx.serialization KSerializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {
    public final KSerializer serializer() {
        return ModelFile5Serializer.INSTANCE;
    }
}
