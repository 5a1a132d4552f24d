package unnamed;

/** The five parameters of a mixer strip, by their parameter index in the strip's module. */
public enum ParamRequest {
    VOLUME(0),
    PAN(1),
    SEND1(2),
    SEND2(3),
    SEND3(4);

    public final byte index;

    ParamRequest(int index) {
        this.index = (byte) index;
    }
}
