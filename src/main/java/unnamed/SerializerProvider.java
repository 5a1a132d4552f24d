/*
 * Returns the shared ModelFile7Serializer instance on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {

    public final KSerializer serializer() {
        return ModelFile7Serializer.INSTANCE;
    }
}
