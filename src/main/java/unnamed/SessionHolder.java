/*
 * Mutable holder for one SessionInfo reference; it stays null until assigned.
 */
package unnamed;

public final class SessionHolder {
    public SessionInfo sessionInfo;
}
