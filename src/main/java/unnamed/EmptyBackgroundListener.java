/*
 * BackgroundListener that ignores every background-state change it is given.
 */
package unnamed;

public final class EmptyBackgroundListener implements BackgroundListener {
    @Override
    public final void onBackgroundStateChanged(boolean newState) {
    }
}
