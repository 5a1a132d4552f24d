package unnamed;

/** What a tap on stop leaves to do (FragmentTransportLauncher.onStopClicked). */
public enum TransportAction {
    NO_ACTION,
    NEED_SYNCHRO_STOP
}
