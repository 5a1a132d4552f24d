package unnamed;

/**
 * The song recording's state on the transport bar (TransportStateHandler kind 1): hidden, finishing
 * (loading), armed, recording.
 */
public enum RecordingState {
    OFF,
    STOPPING,
    ARMED,
    RECORDING
}
