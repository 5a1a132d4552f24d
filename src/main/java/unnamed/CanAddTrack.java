package unnamed;

/** The track gate's answer: the track may be added. */
public final class CanAddTrack {
    public static final CanAddTrack INSTANCE = new CanAddTrack();

    private CanAddTrack() {
    }
}
