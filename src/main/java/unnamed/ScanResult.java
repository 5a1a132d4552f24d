package unnamed;

/** How DelegatingCallbacks.collectInRange ended: ScanStop or ScanEnd. */
public abstract class ScanResult {
}
