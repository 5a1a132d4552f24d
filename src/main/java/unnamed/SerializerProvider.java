package unnamed;

public final class SerializerProvider {

    public final Serializer serializer() {
        return ModelFile7Serializer.INSTANCE;
    }
}
