/*
 * Returns the single shared NoteSerializer instance whenever a serializer is requested.
 */
package unnamed;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return NoteSerializer.INSTANCE;
    }
}
