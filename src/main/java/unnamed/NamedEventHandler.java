/*
 * Adapts an EventHandler to Consumer2: each accepted value is cast to Payload and passed to the
 * handler along with the config's name.
 */
package unnamed;

public final class NamedEventHandler implements Consumer2 {
    public final EventHandler handler;
    public final HandlerConfig config;

    public NamedEventHandler(EventHandler handler, HandlerConfig config) {
        this.handler = handler;
        this.config = config;
    }

    @Override
    public final void accept(Object value) {
        EventHandler eventHandler = this.handler;
        String name = this.config.name;
        eventHandler.handle((Payload) value, name);
    }
}
