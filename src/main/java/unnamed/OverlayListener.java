package unnamed;

/** Hears the option picked in a popup over the editor (the piano-roll selection's menu: DispatchHolder kind 13). */
public interface OverlayListener {
    void handleMenuAction(int action);
}
