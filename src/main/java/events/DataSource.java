package events;

/** A source of events that EventListeners subscribe to (the engine's state). */
public interface DataSource {
}
