/*
 * Wraps another serializer so values may be null. serialize writes a null marker or delegates, and
 * deserialize checks the not-null flag before delegating. Equality and hash follow the wrapped
 * serializer, so wrappers around equal serializers compare equal.
 */
package unnamed;

public final class NullableSerializer implements Serializer {
    public final NullableDescriptor descriptor;
    public final Serializer serializer;

    public NullableSerializer(Serializer serializer) {
        this.serializer = serializer;
        // The nullable descriptor is derived once from the wrapped serializer's descriptor.
        this.descriptor = new NullableDescriptor(serializer.getDescriptor());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || NullableSerializer.class != other.getClass()) {
            return false;
        }
        return MiscUtils2.equalsNullSafe(this.serializer, ((NullableSerializer) other).serializer);
    }

    @Override
    public final Object deserialize(ModelDecoder decoder) {
        // The null flag is read first, so the stream must carry it in the same order that
        // serialize writes it.
        if (decoder.decodeNotNull()) {
            return decoder.decodeSerializable(this.serializer);
        }
        return null;
    }

    @Override
    public final Descriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public final int hashCode() {
        return this.serializer.hashCode();
    }

    @Override
    public final void serialize(ModelEncoder encoder, Object value) {
        if (value != null) {
            encoder.encodeSerializableValue(this.serializer, value);
        } else {
            encoder.encodeNull();
        }
    }
}
