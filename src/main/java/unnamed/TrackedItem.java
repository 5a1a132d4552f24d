package unnamed;

/**
 * One knob parameter of a mixer strip: its request, the engine address (index) and parameter id
 * (flags) it sets, its names, its value as the engine last answered (progress) and whether it has
 * automation on the track (finished).
 */
public final class TrackedItem {
    public final ParamRequest kind;
    public final int index;
    public final byte flags;
    public final String title;
    public final String subtitle;
    public float progress;
    public boolean finished;

    public TrackedItem(ParamRequest kind, int index, int flags, String title, String subtitle) {
        this.kind = kind;
        this.index = index;
        this.flags = (byte) flags;
        this.title = title;
        this.subtitle = subtitle;
    }
}
