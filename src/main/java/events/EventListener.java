package events;

/** Told of each event of a DataSource it subscribed to: its type and an optional extra. */
public interface EventListener {
    void onEngineEvent(DataSource source, int type, Object extra);
}
