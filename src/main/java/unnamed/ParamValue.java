package unnamed;

/** A MIDI CC mapping: the parameter (destination id and parameter id), its CC number and its name. */
public final class ParamValue {
    public final int destId;
    public final int paramId;
    public final int ccNumber;
    public final String paramName;

    public ParamValue(int destId, int paramId, int ccNumber, String paramName) {
        this.destId = destId;
        this.paramId = paramId;
        this.ccNumber = ccNumber;
        this.paramName = paramName;
    }
}
