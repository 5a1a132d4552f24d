package unnamed;

/**
 * Out-object of NativeApi.GetEngineState: the engine's state as bytes, stored in the project
 * archive.
 */
public final class EngineState {
    public byte[] engineBytes;
}
