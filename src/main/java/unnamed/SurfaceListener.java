package unnamed;

/** Who the aurora surface (AuroraSurfaceView) reports to: the aurora fragment, whose model takes the levels. */
public interface SurfaceListener {
}
