package unnamed;

/**
 * One automation entry of a combinator pattern: the destination (index), the parameter (value) and
 * the automation sequence (time). Version 5 files call it a mapping, version 6 a layer param.
 */
public final class AutomationInfo {
    public final int index;
    public final int value;
    public final int time;

    public AutomationInfo(int index, int value, int time) {
        this.index = index;
        this.value = value;
        this.time = time;
    }
}
