/*
 * Holds a ProtoSource together with a cached ProtoValue and an initialized flag, both of which
 * start empty.
 */
package unnamed;

public final class ProtoHolder {
    public boolean initialized;
    public ProtoValue cached;
    public final ProtoSource source;

    public ProtoHolder(ProtoSource source) {
        this.cached = null;
        this.source = source;
    }
}
